package com.sybezo.coupon.contract;

import com.sybezo.coupon.BaseView;

/**
 * Shared presenter marker; it adds nothing to BaseView.
 */
public interface PresenterContract extends BaseView {

}
