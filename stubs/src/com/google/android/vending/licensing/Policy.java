// Stand-in for the Google Play Licensing library (LVL; not on Maven, not rebuilt). Its licensing service ALWAYS refuses.
package com.google.android.vending.licensing;

/** Decides from the service's responses whether the app may run. */
public interface Policy {
    int LICENSED = 0x0100;
    int NOT_LICENSED = 0x0231;
    int RETRY = 0x0123;

    void processServerResponse(int response);

    boolean allowAccess();
}
