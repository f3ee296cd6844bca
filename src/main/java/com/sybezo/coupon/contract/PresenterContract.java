package com.sybezo.coupon.contract;

/**
 * Shared presenter marker; BaseView comes from BasePresenter.
 */
public interface PresenterContract {

}
