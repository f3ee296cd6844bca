/*
 * Adds visibility-driven loading on top of BaseFragment. When the lazy argument is set,
 * initLazyView inflates the content into the container only once the fragment is first visible,
 * triggered from onCreateView or setUserVisibleHint. Separately, tryLazyLoad calls lazyLoad() when
 * the view exists and the fragment is visible, at most once per created view unless forceLazyLoad
 * is set. The visible state comes from setUserVisibleHint and onHiddenChanged. onDestroyView
 * clears the view flags so the cycle starts over for the next view.
 */
package com.sybezo.coupon.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BaseLazyFragment extends BaseFragment {

    /**
     * viewCreated is true between onViewCreated and onDestroyView; userVisible tracks the last
     * visibility callback.
     */
    private boolean viewCreated;
    private boolean userVisible;
    /**
     * 是否有等待执行的lazyLoad()：onViewCreated时置为true，执行lazyLoad()后置为false
     */
    private boolean lazyLoadPending = true;

    /**
     * 为true时不论是否有等待执行的加载，都强制执行lazyLoad()
     */
    private boolean forceLazyLoad = false;


    /*
    是否初始化过
     */
    private boolean lazyViewInited = false;

    /**
     * Set on each start or stop callback, after the lazy content exists.
     */
    private boolean fragmentStarted = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // A page that is already visible when its view is built, such as the current pager page,
        // gets its content right away instead of waiting for a hint.
        if (lazyLoad && getUserVisibleHint() && !lazyViewInited && getRootView() != null) {//配置懒加载 处于可见情况 现在没有初始化
            this.savedInstanceState = savedInstanceState;
            initLazyView(savedInstanceState);
            lazyViewInited = true;
        }


        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Each new view re-arms the pending load, so lazyLoad() runs again after the view is
        // rebuilt.
        lazyLoadPending = true;

        viewCreated = true;
        // This runs before super.onViewCreated, so lazyLoad() can fire before BaseFragment's
        // onFirstLoad, initView and initListeners.
        tryLazyLoad();
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first visible hint after the root view exists inflates the content and calls
        // onResumeLazy.
        if (isVisibleToUser && !lazyViewInited && getRootView() != null) {
            initLazyView(savedInstanceState);
            lazyViewInited = true;
            onResumeLazy();
        }

        // Start and stop callbacks only fire once the lazy content has been inflated.
        if (lazyViewInited && getRootView() != null) {
            if (isVisibleToUser) {
                fragmentStarted = true;
                onFragmentStartLazy();
            } else {
                fragmentStarted = false;
                onFragmentStopLazy();
            }
        }

        // After super.setUserVisibleHint this equals isVisibleToUser.
        if (getUserVisibleHint()) {
            onUserVisible();
        } else {
            onUserInvisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onUserVisible();
        } else {
            onUserInvisible();
        }
    }

    protected void onUserVisible() {
        userVisible = true;
        tryLazyLoad();
    }

    protected void onUserInvisible() {
        userVisible = false;
        // The pending flag is left as is, so becoming visible again does not reload unless
        // forceLazyLoad is set.
        onBecomeInvisible();
    }

    protected void tryLazyLoad() {
        //isViewCreated-代表View已创建好可使用，关系到UI的操作
        //isUserVisible-代表该Fragment对用户可见
        //isLazyLoadPending-代表该Fragment有等待加载的数据，可以避免多次加载数据。
        if (isViewCreated()
                && isUserVisible()) {
            // Runs on every visible transition with a created view, even when nothing is pending.
            onBecomeVisible();
            if (forceLazyLoad || isLazyLoadPending()) {
                forceLazyLoad = false;
                // Both flags are cleared before lazyLoad() so that a nested tryLazyLoad from
                // inside it does not load twice.
                lazyLoadPending = false;
                lazyLoad();
            }
        }
    }

    /**
     * 视图已创建且Fragment对用户可见时调用
     */
    protected void onBecomeVisible() {

    }

    protected void onBecomeInvisible() {
    }

    /**
     * Needs the inflater and layoutId stored by BaseFragment.onCreateView, so it only works after
     * that has run.
     */
    public void initLazyView(@Nullable Bundle savedInstanceState) {
        if (lazyLoad && getRootView() != null) {
            lazyViewInited = true;
            if (contentView != null) {
                ((FrameLayout) rootView).removeView(contentView);
            }
            contentView = inflater.inflate(layoutId, ((ViewGroup) rootView), false);

            ((FrameLayout) rootView).addView(contentView);

        } else {
            // Outside lazy mode this only assigns a freshly inflated layout to rootView.
            rootView = inflater.inflate(layoutId, container, false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that tryLazyLoad waits for the next view, and its content is inflated again.
        viewCreated = false;
        lazyViewInited = false;
    }

    public boolean isViewCreated() {
        return viewCreated;
    }

    public boolean isLazyLoadPending() {
        return lazyLoadPending;
    }

    public boolean isUserVisible() {
        return userVisible;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    protected void onResumeLazy() {
        Log.d("TAG", "onResumeLazy() called with: ");
    }

    protected void onFragmentStartLazy() {
        Log.d("TAG", "onFragmentStartLazy() called with: ");
    }

    protected void onFragmentStopLazy() {
        Log.d("TAG", "onFragmentStopLazy() called with: ");
    }

    /**
     * 每次视图创建后，Fragment首次对用户可见时调用一次
     */
    public void lazyLoad() {
    }

}
