/*
 * Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout), which no registry
 * serves here.
 */
package com.scwang.smartrefresh.layout.api;

/**
 * Handed to a header in onInitialized. The app's header only receives it, so the stand-in gives
 * it no members.
 */
public interface RefreshKernel {
}
