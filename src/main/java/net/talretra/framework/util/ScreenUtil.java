/*
 * Reads the screen width from the system Resources rather than an activity's, so it needs no
 * Context.
 */
package net.talretra.framework.util;

import android.content.res.Resources;

public class ScreenUtil {

    /**
     * Screen width in pixels.
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
