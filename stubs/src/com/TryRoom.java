// Stand-in for com.TryRoom, not a published library: a plain no-op where the app's ad load/show calls were.
package com;

public final class TryRoom {
    private TryRoom() {
    }

    public static void DianePie() {
    }
}
