/*
 * Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout), which no registry
 * serves here.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    /**
     * Called when the content has been scrolled to its end. End it with finishLoadMore.
     */
    void onLoadMore(RefreshLayout refreshLayout);
}
