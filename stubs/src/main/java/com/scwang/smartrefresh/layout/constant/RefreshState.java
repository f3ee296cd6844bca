/*
 * Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout), which no registry
 * serves here.
 */
package com.scwang.smartrefresh.layout.constant;

/**
 * The states SmartRefreshLayout passes through. A pull goes None, PullDownToRefresh,
 * ReleaseToRefresh (past the threshold), RefreshReleased, Refreshing, RefreshFinish and back to
 * None; a pull let go short of the threshold goes through PullDownCanceled to None. A load goes
 * None, Loading, None.
 */
public enum RefreshState {
    /**
     * The library also has pull-up, LoadFinish and two-level states.
     */
    None,
    PullDownToRefresh,
    PullDownCanceled,
    ReleaseToRefresh,
    RefreshReleased,
    Refreshing,
    RefreshFinish,
    Loading
}
