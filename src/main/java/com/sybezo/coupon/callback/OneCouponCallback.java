/*
 * A one-method callback whose two values both arrive as strings.
 */
package com.sybezo.coupon.callback;

/**
 * Reports the list's total and the position of the row just bound.
 */
public interface OneCouponCallback {

    void onItemClick(String total, String position);
}
