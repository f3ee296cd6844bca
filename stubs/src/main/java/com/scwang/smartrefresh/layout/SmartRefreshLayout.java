/*
 * Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout), which no registry
 * serves here. Only the members the app calls are written: a pull-down refresh with the header
 * from the default header creator, and a load that starts when a RecyclerView content is scrolled
 * to its end. There is no footer view and no pull-up gesture.
 */
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.NestedScrollingParentHelper;
import android.support.v4.view.ScrollingView;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.LinkedList;

/**
 * Wraps one content view (its first child in XML). Pulling the content down past the header
 * height and letting go starts a refresh; a RecyclerView content scrolled to its end starts a
 * load. Both stay running until finishRefresh / finishLoadMore. While disabled (setEnabled(false))
 * it starts neither.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout, NestedScrollingParent,
        NestedScrollingChild {

    private static DefaultRefreshHeaderCreator sHeaderCreator;

    /** The content moves by this share of the finger's travel. */
    private static final float DRAG_RATE = 0.5f;
    /** The furthest pull, as a multiple of the header height. */
    private static final float MAX_DRAG_RATE = 2.5f;
    /** The tallest header, and the height of one that measures 0, in dp. */
    private static final int HEADER_HEIGHT_DP = 100;
    private static final int REBOUND_DURATION = 300;

    private View mRefreshContent;
    /** The view inside the content whose scroll position decides whether a pull may start. */
    private View mScrollableView;
    private RefreshHeader mRefreshHeader;
    private int mHeaderHeight;
    private boolean mHeaderInitialized;
    private int[] mPrimaryColors;
    /** Current pull distance in pixels. */
    private int mSpinner;
    private RefreshState mState = RefreshState.None;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mEnableAutoLoadMore = true;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private final int mTouchSlop;
    private float mTouchX;
    private float mTouchY;
    private boolean mIsBeingDragged;

    private final NestedScrollingParentHelper mNestedParentHelper;
    private final NestedScrollingChildHelper mNestedChildHelper;
    private final int[] mParentScrollConsumed = new int[2];
    private final int[] mParentOffsetInWindow = new int[2];
    private boolean mNestedScrollInProgress;
    /** Finger travel of a nested pull that the content and the parents did not use. */
    private float mTotalUnconsumed;

    private final RefreshKernel mKernel = new RefreshKernel() {
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mNestedParentHelper = new NestedScrollingParentHelper(this);
        mNestedChildHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    /**
     * Sets the creator of the header for every layout attached after this call.
     */
    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            // The first child is always taken as the content here. The library also accepts a
            // header or footer declared as XML children and picks the content from among them.
            mRefreshContent = getChildAt(0);
            mScrollableView = findScrollableView(mRefreshContent);
            if (mScrollableView instanceof RecyclerView) {
                ((RecyclerView) mScrollableView).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        // Scrolled on to the content's end: the next page is asked for.
                        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                            autoLoadMore();
                        }
                    }
                });
            }
        }
    }

    /**
     * The first scrolling view in the content, the content itself included, nearest first.
     */
    private static View findScrollableView(View content) {
        LinkedList<View> views = new LinkedList<>();
        views.add(content);
        while (!views.isEmpty()) {
            View view = views.poll();
            if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView) {
                return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    views.add(group.getChildAt(i));
                }
            }
        }
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRefreshHeader == null && sHeaderCreator != null) {
            mRefreshHeader = sHeaderCreator.createRefreshHeader(getContext(), this);
            addView(mRefreshHeader.getView(), 0,
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            // Colours set by the creator before the header existed.
            if (mPrimaryColors != null) {
                mRefreshHeader.setPrimaryColors(mPrimaryColors);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        int width = 0;
        int height = 0;
        if (mRefreshContent != null) {
            measureChild(mRefreshContent, widthMeasureSpec, heightMeasureSpec);
            width = mRefreshContent.getMeasuredWidth();
            height = mRefreshContent.getMeasuredHeight();
        }
        if (mRefreshHeader != null) {
            View header = mRefreshHeader.getView();
            int maxHeight = (int) (HEADER_HEIGHT_DP * getResources().getDisplayMetrics().density + 0.5f);
            header.measure(getChildMeasureSpec(widthMeasureSpec, horizontalPadding, LayoutParams.MATCH_PARENT),
                    MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
            mHeaderHeight = header.getMeasuredHeight() > 0 ? header.getMeasuredHeight() : maxHeight;
            if (!mHeaderInitialized) {
                mHeaderInitialized = true;
                mRefreshHeader.onInitialized(mKernel, mHeaderHeight, getMaxDragHeight());
            }
        }
        setMeasuredDimension(resolveSize(width + horizontalPadding, widthMeasureSpec),
                resolveSize(height + verticalPadding, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (mRefreshContent != null) {
            mRefreshContent.layout(left, top, left + mRefreshContent.getMeasuredWidth(),
                    top + mRefreshContent.getMeasuredHeight());
        }
        if (mRefreshHeader != null) {
            // Just above the content; the pull moves it into view.
            View header = mRefreshHeader.getView();
            header.layout(left, top - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top);
        }
    }

    private int getMaxDragHeight() {
        return (int) (mHeaderHeight * MAX_DRAG_RATE);
    }

    private boolean canContentScrollUp() {
        View view = mScrollableView != null ? mScrollableView : mRefreshContent;
        return view != null && view.canScrollVertically(-1);
    }

    private boolean canStartPull() {
        return isEnabled() && mEnableRefresh && mRefreshHeader != null && mRefreshContent != null
                && mState == RefreshState.None;
    }

    // ---- pulling with touch events (content without nested scrolling) ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mNestedScrollInProgress || !canStartPull() || canContentScrollUp()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchX = ev.getX();
                mTouchY = ev.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mNestedScrollInProgress) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child took the touch.
                if (!canStartPull() || canContentScrollUp()) {
                    return false;
                }
                mTouchX = ev.getX();
                mTouchY = ev.getY();
                mIsBeingDragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged) {
                    startDragIfPulled(ev);
                    if (!mIsBeingDragged) {
                        return true;
                    }
                }
                pullTo((ev.getY() - mTouchY) * DRAG_RATE);
                if (mRefreshHeader.isSupportHorizontalDrag() && getWidth() > 0) {
                    mRefreshHeader.onHorizontalDrag(ev.getX() / getWidth(), (int) ev.getX(), getWidth());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    release();
                }
                return false;
        }
        return mIsBeingDragged;
    }

    private void startDragIfPulled(MotionEvent ev) {
        float dy = ev.getY() - mTouchY;
        if (!mIsBeingDragged && dy > mTouchSlop && dy > Math.abs(ev.getX() - mTouchX)) {
            mIsBeingDragged = true;
            // The pull starts at the slop, so the content does not jump.
            mTouchY += mTouchSlop;
        }
    }

    // ---- pulling through nested scrolling (e.g. a RecyclerView content) ----

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        return canStartPull() && (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        mNestedParentHelper.onNestedScrollAccepted(child, target, axes);
        startNestedScroll(axes & ViewCompat.SCROLL_AXIS_VERTICAL);
        mTotalUnconsumed = 0;
        mNestedScrollInProgress = true;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // Scrolling back up while pulled first takes the pull back.
        if (dy > 0 && mTotalUnconsumed > 0) {
            if (dy > mTotalUnconsumed) {
                consumed[1] = (int) mTotalUnconsumed;
                mTotalUnconsumed = 0;
            } else {
                mTotalUnconsumed -= dy;
                consumed[1] = dy;
            }
            pullTo(mTotalUnconsumed * DRAG_RATE);
        }
        if (dispatchNestedPreScroll(dx - consumed[0], dy - consumed[1], mParentScrollConsumed, null)) {
            consumed[0] += mParentScrollConsumed[0];
            consumed[1] += mParentScrollConsumed[1];
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // The parents go first (e.g. an app bar expanding); what moved this layout down is theirs.
        mParentOffsetInWindow[1] = 0;
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, mParentOffsetInWindow);
        int dy = dyUnconsumed + mParentOffsetInWindow[1];
        if (dy < 0 && !canContentScrollUp()) {
            mTotalUnconsumed += -dy;
            pullTo(mTotalUnconsumed * DRAG_RATE);
        }
    }

    @Override
    public void onStopNestedScroll(View target) {
        mNestedParentHelper.onStopNestedScroll(target);
        mNestedScrollInProgress = false;
        mTotalUnconsumed = 0;
        if (mState == RefreshState.PullDownToRefresh || mState == RefreshState.ReleaseToRefresh) {
            release();
        }
        stopNestedScroll();
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public int getNestedScrollAxes() {
        return mNestedParentHelper.getNestedScrollAxes();
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        mNestedChildHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return mNestedChildHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return mNestedChildHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        mNestedChildHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return mNestedChildHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                                        int[] offsetInWindow) {
        return mNestedChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
                offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return mNestedChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return mNestedChildHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return mNestedChildHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    // ---- the state machine ----

    private void pullTo(float offset) {
        // The pull grows linearly and then stops hard at getMaxDragHeight. With DRAG_RATE 0.5, a
        // 100 dp header allows at most 500 dp of finger travel before the content stops. The
        // library instead slows the pull gradually as it nears the cap.
        int spinner = (int) Math.max(0, Math.min(offset, getMaxDragHeight()));
        setState(spinner >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        moveSpinner(spinner, true);
    }

    /**
     * The finger let go: past the threshold the refresh starts, short of it the content springs
     * back.
     */
    private void release() {
        if (mState == RefreshState.ReleaseToRefresh) {
            setState(RefreshState.RefreshReleased);
            mRefreshHeader.onReleased(this, mHeaderHeight, getMaxDragHeight());
            animSpinner(mHeaderHeight, new Runnable() {
                @Override
                public void run() {
                    setState(RefreshState.Refreshing);
                    mRefreshHeader.onStartAnimator(SmartRefreshLayout.this, mHeaderHeight, getMaxDragHeight());
                    if (mRefreshListener != null) {
                        mRefreshListener.onRefresh(SmartRefreshLayout.this);
                    }
                }
            });
        } else {
            setState(RefreshState.PullDownCanceled);
            animSpinner(0, new Runnable() {
                @Override
                public void run() {
                    setState(RefreshState.None);
                }
            });
        }
    }

    private void autoLoadMore() {
        if (isEnabled() && mEnableLoadMore && mEnableAutoLoadMore && mState == RefreshState.None
                && mLoadMoreListener != null) {
            setState(RefreshState.Loading);
            mLoadMoreListener.onLoadMore(this);
        }
    }

    private void setState(RefreshState state) {
        RefreshState oldState = mState;
        if (oldState != state) {
            mState = state;
            if (mRefreshHeader != null) {
                mRefreshHeader.onStateChanged(this, oldState, state);
            }
        }
    }

    private void moveSpinner(int spinner, boolean isDragging) {
        mSpinner = spinner;
        mRefreshContent.setTranslationY(spinner);
        mRefreshHeader.getView().setTranslationY(spinner);
        mRefreshHeader.onMoving(isDragging, mHeaderHeight > 0 ? (float) spinner / mHeaderHeight : 0,
                spinner, mHeaderHeight, getMaxDragHeight());
    }

    private void animSpinner(int to, final Runnable onEnd) {
        ValueAnimator animator = ValueAnimator.ofInt(mSpinner, to);
        animator.setDuration(REBOUND_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue(), false);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onEnd.run();
            }
        });
        animator.start();
    }

    // ---- RefreshLayout ----

    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorId) {
        int[] colors = new int[primaryColorId.length];
        for (int i = 0; i < primaryColorId.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        }
        mPrimaryColors = colors;
        if (mRefreshHeader != null) {
            mRefreshHeader.setPrimaryColors(colors);
        }
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
        return this;
    }

    /**
     * Does nothing unless a pull-started refresh is running when the delay has passed.
     */
    @Override
    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState != RefreshState.Refreshing) {
                    return;
                }
                int duration = mRefreshHeader.onFinish(SmartRefreshLayout.this, true);
                setState(RefreshState.RefreshFinish);
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animSpinner(0, new Runnable() {
                            @Override
                            public void run() {
                                setState(RefreshState.None);
                            }
                        });
                    }
                }, duration);
            }
        }, delayed);
        return this;
    }

    /**
     * Does nothing unless a load is running when the delay has passed.
     */
    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.Loading) {
                    setState(RefreshState.None);
                }
            }
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        // No wait is added here. The library's no-argument finishLoadMore makes a load last a
        // short minimum time, counted from when it started.
        return finishLoadMore(0);
    }
}
