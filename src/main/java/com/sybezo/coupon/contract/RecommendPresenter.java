package com.sybezo.coupon.contract;

import com.sybezo.coupon.BaseView;

/**
 * Presenter marker; it adds nothing to BaseView.
 */
public interface RecommendPresenter extends BaseView {

}
