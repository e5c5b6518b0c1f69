// Stand-in for the Google Play Licensing library (LVL; not on Maven, not rebuilt). Its licensing service ALWAYS refuses.
package com.google.android.vending.licensing;

/** Allows access only while the last response was LICENSED; keeps nothing, so it needs no salt. */
public class StrictPolicy implements Policy {
    private int lastResponse = RETRY;

    @Override
    public synchronized void processServerResponse(int response) {
        lastResponse = response;
    }

    @Override
    public synchronized boolean allowAccess() {
        return lastResponse == LICENSED;
    }
}
