/*
 * Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout), which no registry
 * serves here. Only the members the app calls are written.
 */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * The refresh layout as the header, the header creator and the listeners see it.
 */
public interface RefreshLayout {
    /**
     * Sets the header's primary colours from colour resource ids.
     */
    RefreshLayout setPrimaryColorsId(int... primaryColorId);

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    /**
     * Whether the content reaching its end starts a load by itself.
     */
    RefreshLayout setEnableAutoLoadMore(boolean enabled);

    RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    /**
     * Ends a running refresh after the given delay in milliseconds.
     */
    RefreshLayout finishRefresh(int delayed);

    /**
     * Ends a running load after the given delay in milliseconds.
     */
    RefreshLayout finishLoadMore(int delayed);

    RefreshLayout finishLoadMore();
}
