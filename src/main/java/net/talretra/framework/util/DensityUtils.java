/*
 * Converts dp to pixels using the system display metrics.
 */
package net.talretra.framework.util;

import android.content.res.Resources;

public class DensityUtils {

    /**
     * dp to pixels at the screen density, rounded to the nearest pixel.
     */
    public static int dpToPx(float dp) {
        // Example: at density 2.0, 10.3 dp gives 20.6, which rounds to 21.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
