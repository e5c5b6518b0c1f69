// Stand-in for the Google Play Licensing library (LVL; not on Maven, not rebuilt). Its licensing service ALWAYS refuses.
package com.google.android.vending.licensing;

public interface LicenseCheckerCallback {
    /** reason: Policy.LICENSED. */
    void allow(int reason);

    /** reason: Policy.NOT_LICENSED or Policy.RETRY. */
    void dontAllow(int reason);
}
