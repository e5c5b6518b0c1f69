// Stand-in for com.PinkiePie, not a published library: a plain no-op where the app's ad load/show calls were.
package com;

public final class PinkiePie {
    private PinkiePie() {
    }

    public static void DianePie() {
    }
}
