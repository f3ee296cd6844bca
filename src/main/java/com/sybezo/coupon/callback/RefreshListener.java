package com.sybezo.coupon.callback;

public interface RefreshListener {

    /**
     * Single reload hook passed into setupRecycler.
     */
    void onReload2();

}
