/*
 * Keeps at most one pending license check, together with the Activity that started it, in static
 * fields guarded by the class lock. checkLicense replaces any earlier check, and destroyService
 * releases it only once that Activity is leaving.
 */
package nl.weldatec.subtitle.downloader.license;

import android.app.Activity;
import android.content.Intent;

import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;
import com.google.android.vending.licensing.Policy;
import com.google.android.vending.licensing.StrictPolicy;

import nl.weldatec.subtitle.downloader.activities.LicenseErrorActivity;
import nl.weldatec.subtitle.downloader.activities.MainActivity;

/**
 * Asks the Play licensing service, asynchronously, whether this install is licensed. A refusal
 * opens LicenseErrorActivity with "error" = the policy's reason (561 not licensed, 291 retry) and
 * an "errorMessage", and finishes the calling screen, so leaving the error screen leaves the app.
 * A success during a retry (called from LicenseErrorActivity) goes back to MainActivity; a success
 * on the first check lets the app carry on. Only one check is kept; destroyService drops it once
 * the screen that started it is finishing or destroyed, so a restarted screen keeps its own check.
 */
public final class LicenseCheckerUtil {

    private static LicenseChecker checker;
    private static Activity owner;

    private LicenseCheckerUtil() {
    }

    public static synchronized void checkLicense(Activity activity, boolean retry) {
        if (checker != null) {
            // Shutting down the previous checker first keeps only one licensing service connection
            // open.
            checker.onDestroy();
        }
        owner = activity;
        // The application context keeps the checker from holding on to the screen. StrictPolicy
        // caches nothing, so every call asks the server, and a network failure arrives as
        // dontAllow with Policy.RETRY.
        checker = new LicenseChecker(activity.getApplicationContext(), new StrictPolicy());
        checker.checkAccess(new LicenseCheckerCallback() {
            @Override
            public void allow(int reason) {
                if (retry) {
                    // The callback can arrive off the main thread, so navigation is posted to the
                    // UI thread and skipped if the screen is already finishing.
                    activity.runOnUiThread(() -> {
                        if (activity.isFinishing()) {
                            return;
                        }
                        activity.startActivity(new Intent(activity, MainActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        activity.finish();
                    });
                }
            }

            @Override
            public void dontAllow(int reason) {
                // Any reason other than Policy.RETRY, such as not licensed, gets the unlicensed
                // message.
                String message = reason == Policy.RETRY
                        ? "The license could not be validated, please try again"
                        : "This application is not licensed";
                activity.runOnUiThread(() -> {
                    if (activity.isFinishing()) {
                        return;
                    }
                    activity.startActivity(new Intent(activity, LicenseErrorActivity.class)
                            .putExtra("error", reason)
                            .putExtra("errorMessage", message));
                    activity.finish();
                });
            }
        });
    }

    public static synchronized void destroyService() {
        // owner is set alongside every checker, so it is never null here. A check started by a
        // screen still in use survives a call from elsewhere.
        if (checker != null && (owner.isFinishing() || owner.isDestroyed())) {
            checker.onDestroy();
            checker = null;
        }
    }
}
