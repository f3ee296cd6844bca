package com.chad.library.adapter.base.a;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Fades a view from the given alpha to fully opaque. The default starting alpha is 0.
 */
public class a implements b {
    private final float aCU;

    public a() {
        this(0f);
    }

    public a(float from) {
        aCU = from;
    }

    @Override public Animator[] cz(View view) {
        return new Animator[]{
            ObjectAnimator.ofFloat(view, "alpha", aCU, 1f)
        };
    }
}
