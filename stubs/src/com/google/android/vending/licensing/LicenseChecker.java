// Stand-in for the Google Play Licensing library (LVL; not on Maven, not rebuilt). Its licensing service ALWAYS refuses.
// The stand-in service needs no public key: it answers every check with NOT_LICENSED, asynchronously on the main
// thread; the policy then decides, and the callback hears allow or dontAllow. onDestroy drops unanswered checks.
package com.google.android.vending.licensing;

import android.content.Context;
import android.os.Handler;

public class LicenseChecker {
    private final Policy policy;
    private final Handler handler;

    public LicenseChecker(Context context, Policy policy) {
        this.policy = policy;
        this.handler = new Handler(context.getMainLooper());
    }

    public synchronized void checkAccess(LicenseCheckerCallback callback) {
        handler.post(() -> {
            // No service is bound, unlike the real checker: every check, even one a policy already
            // allows, is answered NOT_LICENSED.
            policy.processServerResponse(Policy.NOT_LICENSED);
            if (policy.allowAccess()) {
                callback.allow(Policy.LICENSED);
            } else {
                callback.dontAllow(Policy.NOT_LICENSED);
            }
        });
    }

    public synchronized void onDestroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
