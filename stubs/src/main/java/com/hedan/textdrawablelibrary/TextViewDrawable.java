/*
 * Stand-in for TextViewDrawable (com.hedan.textdrawablelibrary), which no registry serves here.
 * The app uses only what a TextView has, so it is a plain TextView; no XML attributes of its own
 * are read.
 */
package com.hedan.textdrawablelibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView shown with its compound drawables.
 */
public class TextViewDrawable extends TextView {

    public TextViewDrawable(Context context) {
        super(context);
    }

    public TextViewDrawable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewDrawable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
