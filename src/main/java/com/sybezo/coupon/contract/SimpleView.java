/*
 * Adds nothing to MvpView; it gives a view that needs only the base contract a named type.
 */
package com.sybezo.coupon.contract;

import com.sybezo.coupon.MvpView;

public interface SimpleView extends MvpView {

}
