/*
 * Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout), which no registry
 * serves here.
 */
package com.scwang.smartrefresh.layout.api;

/**
 * A header shown above the content while it is pulled down and while it refreshes.
 */
public interface RefreshHeader extends RefreshInternal {
}
