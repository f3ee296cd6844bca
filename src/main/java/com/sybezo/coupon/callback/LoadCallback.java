/*
 * Callbacks a view implements for messages and empty results; onFallback does nothing unless
 * overridden.
 */
package com.sybezo.coupon.callback;

public interface LoadCallback {

    void showMessage(String message);

    void onEmpty();

    default void onFallback(String total, String position) {
    }

}
