/*
 * Pull-to-refresh header for SmartRefreshLayout that shows one image and swaps its drawable as the
 * refresh state changes. The layout feeds drag progress to onMoving, which scales the image toward
 * full size, and state changes to onStateChanged, which shows a still frame while pulling and
 * starts a frame animation on release and during refresh. onFinish stops whichever animation is
 * still running, and the remaining callbacks do nothing.
 */
package com.sybezo.coupon.widget.refresh;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sybezo.coupon.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * SmartRefreshLayout 下刷新 Header
 */
public class AnimatedRefreshHeader extends LinearLayout implements RefreshHeader {
    private ImageView headerImage;

    /**
     * Both animations are read from the ImageView after setImageResource, so each stays null until
     * its state is first reached.
     */
    private AnimationDrawable pullEndAnimation;
    private AnimationDrawable refreshingAnimation;

    public AnimatedRefreshHeader(Context context) {
        this(context, null, 0);
    }

    public AnimatedRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflates the header layout into this LinearLayout; the layout must contain the
        // iv_refresh_header image.
        View refreshHeaderView = inflate(context, R.layout.m_refresh_header, this);
        headerImage = refreshHeaderView.findViewById(R.id.iv_refresh_header);
    }

    @Override
    public View getView() {
        return this;//真实的视图就是自己
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public void onInitialized(RefreshKernel refreshKernel, int height, int extendHeight) {
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // Percent is 1 at full header height; below that the image scales from 0 up toward full
        // size, and past it the last scale set is kept.
        if (percent < 1) {
            headerImage.setScaleX(percent);
            headerImage.setScaleY(percent);
        }
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        if (refreshingAnimation != null && refreshingAnimation.isRunning()) {
            refreshingAnimation.stop();
        }

        if (pullEndAnimation != null && pullEndAnimation.isRunning()) {
            pullEndAnimation.stop();
        }
        // Returning 0 asks the layout for no extra delay before it closes the header.
        return 0;
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // 下拉刷新状态改变
        switch (newState) {
            case PullDownToRefresh:
                headerImage.setImageResource(R.drawable.car_1);
                break;
            case Refreshing:
                headerImage.setImageResource(R.drawable.anim_pull_refreshing);
                // The cast needs anim_pull_refreshing to be an animation-list drawable; any other
                // drawable type throws ClassCastException here, as does anim_pull_end below.
                refreshingAnimation = (AnimationDrawable) headerImage.getDrawable();
                refreshingAnimation.start();
                break;
            case ReleaseToRefresh:
                headerImage.setImageResource(R.drawable.anim_pull_end);
                pullEndAnimation = (AnimationDrawable) headerImage.getDrawable();
                pullEndAnimation.start();
                break;
        }
    }
}
