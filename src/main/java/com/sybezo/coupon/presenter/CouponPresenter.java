/*
 * Presenter for a SimpleView that implements RecommendPresenter; it only stores the App it is
 * given and makes no requests of its own.
 */
package com.sybezo.coupon.presenter;

import com.sybezo.coupon.App;
import com.sybezo.coupon.BasePresenter;
import com.sybezo.coupon.contract.RecommendPresenter;
import com.sybezo.coupon.contract.SimpleView;

public class CouponPresenter extends BasePresenter<SimpleView> implements RecommendPresenter {

    /**
     * constructor init CouponPresenter
     *
     * @param app App
     */
    CouponPresenter(App app) {
        this.app = app;
    }


}
