/*
 * Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout), which no registry
 * serves here.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    /**
     * Called when a pull past the threshold starts a refresh. End it with finishRefresh.
     */
    void onRefresh(RefreshLayout refreshLayout);
}
