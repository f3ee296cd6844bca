package com.sybezo.coupon.callback;

public interface RefreshListener {

    /**
     * Called when the list given to setupRecycler has been sent back to its top.
     */
    void onScrollToTop();

}
