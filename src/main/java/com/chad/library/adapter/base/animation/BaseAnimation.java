package com.chad.library.adapter.base.animation;

import android.animation.Animator;
import android.view.View;

/**
 * Supplies the animators to run on a view, for example the fade in AlphaInAnimation.
 */
public interface BaseAnimation {
    /**
     * @param view 要执行动画的视图。
     * @return 为视图创建的动画。
     */
    Animator[] getAnimators(View view);
}
