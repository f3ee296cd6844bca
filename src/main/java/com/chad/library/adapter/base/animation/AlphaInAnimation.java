/*
 * Builds a BaseAnimation that drives one ObjectAnimator on the view's alpha property. The start
 * value is fixed when the object is made, so every view animated by one instance starts from the
 * same alpha.
 */
package com.chad.library.adapter.base.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Fades a view from the given alpha to fully opaque. The default starting alpha is 0.
 */
public class AlphaInAnimation implements BaseAnimation {
    private final float mFrom;

    public AlphaInAnimation() {
        this(0f);
    }

    public AlphaInAnimation(float from) {
        mFrom = from;
    }

    /**
     * A new array and a new animator are made on each call, so animators are not shared between
     * views.
     */
    @Override public Animator[] getAnimators(View view) {
        return new Animator[]{
            ObjectAnimator.ofFloat(view, "alpha", mFrom, 1f)
        };
    }
}
