package com.sybezo.coupon.contract;

import com.sybezo.coupon.BaseView;

/**
 * Presenter marker used by DdqPresenter; it adds nothing to BaseView.
 */
public interface CouponPresenter extends BaseView {

}
