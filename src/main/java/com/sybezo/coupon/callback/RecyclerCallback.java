/*
 * Hooks for configuring a RecyclerView with a RefreshListener, handling item clicks and reacting
 * to scroll-status changes.
 */
package com.sybezo.coupon.callback;

import android.support.v7.widget.RecyclerView;

public interface RecyclerCallback {

    void setupRecycler(RecyclerView recycler, boolean isScrollIdle, RefreshListener callback);

    void onItemClick(String total, String position);

    void onScrollStatusChanged(int status);

}
