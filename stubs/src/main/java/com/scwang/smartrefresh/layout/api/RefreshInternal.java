/*
 * Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout), which no registry
 * serves here.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnStateChangedListener;

/**
 * What SmartRefreshLayout calls on its header while it is pulled, released, refreshing and done.
 */
public interface RefreshInternal extends OnStateChangedListener {
    /**
     * The view that the layout adds above its content.
     */
    View getView();

    SpinnerStyle getSpinnerStyle();

    /**
     * @param colors resolved colours (not resource ids), as given to setPrimaryColorsId
     */
    void setPrimaryColors(int... colors);

    /**
     * Called once, when the header height is first known.
     *
     * @param height        header height in pixels
     * @param maxDragHeight the furthest the content can be pulled, in pixels
     */
    void onInitialized(RefreshKernel kernel, int height, int maxDragHeight);

    /**
     * Called on every change of the pull distance, while dragging and while springing back.
     *
     * @param isDragging true while a finger pulls, false while the layout animates
     * @param percent    offset / height: 1 at the refresh threshold, more beyond it
     * @param offset     current pull distance in pixels
     */
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    /**
     * Called when the finger lets go past the threshold, before the layout settles at the header
     * height.
     */
    void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight);

    /**
     * Called when the refresh starts.
     */
    void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight);

    /**
     * Called when the refresh is finished.
     *
     * @return how long, in milliseconds, the layout waits before it springs back
     */
    int onFinish(RefreshLayout refreshLayout, boolean success);

    /**
     * Called while pulling when isSupportHorizontalDrag returns true.
     *
     * @param percentX x / width of the finger
     */
    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    boolean isSupportHorizontalDrag();
}
