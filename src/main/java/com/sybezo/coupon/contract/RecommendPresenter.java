package com.sybezo.coupon.contract;

/**
 * Presenter marker; BaseView comes from BasePresenter.
 */
public interface RecommendPresenter {

}
