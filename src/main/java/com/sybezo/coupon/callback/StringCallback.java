/*
 * Single-method callback that hands a hint string to its implementer.
 */
package com.sybezo.coupon.callback;

public interface StringCallback {

    void showHint(String str);

}
