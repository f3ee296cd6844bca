package com.sybezo.coupon.contract;

/**
 * Presenter marker used by DdqPresenter; BaseView comes from BasePresenter.
 */
public interface CouponPresenter {

}
