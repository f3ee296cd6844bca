/*
 * Wraps Toast.makeText with LENGTH_SHORT fixed, so callers pass only the context and text.
 */
package net.talretra.framework.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    /**
     * A short toast, not yet shown: the caller calls show().
     */
    public static Toast makeText(Context context, CharSequence text) {
        return Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }
}
