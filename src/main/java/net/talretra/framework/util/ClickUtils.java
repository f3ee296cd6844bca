/*
 * Global tap throttle: one static timestamp compared against elapsedRealtime across every caller.
 */
package net.talretra.framework.util;

import android.os.SystemClock;

/**
 * Repeated-tap guard shared by all click handlers.
 */
public class ClickUtils {

    private static final long CLICK_WINDOW_MS = 500;

    // Starts one window back, so the first click is never blocked.
    private static long lastClickTime = -CLICK_WINDOW_MS;

    /**
     * @return true when the previous click was less than CLICK_WINDOW_MS ago; every call records
     * its time as the last click
     */
    public static boolean isBlocked() {
        long now = SystemClock.elapsedRealtime();
        // Example: taps at 1000 and 1300 ms differ by 300, which is below 500, so the second is
        // blocked; taps at 1000 and 1500 differ by exactly 500, so it is allowed.
        boolean blocked = now - lastClickTime < CLICK_WINDOW_MS;
        // Set even for blocked taps, so steady taps 300 ms apart stay blocked.
        lastClickTime = now;
        return blocked;
    }
}
