/*
 * Stand-in for FlycoTabLayout (com.flyco.tablayout), which no registry serves here.
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    /**
     * A tap on a tab other than the current one, which is now selected.
     */
    void onTabSelect(int position);

    /**
     * A tap on the tab that is already selected.
     */
    void onTabReselect(int position);
}
