package com.sybezo.coupon.contract;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sybezo.coupon.MvpView;
import com.sybezo.coupon.model.good.GoodsTotalModel;
import com.sybezo.coupon.model.good.coupon.TaoKeCouponChangeChainModel;

import java.util.List;

public interface GoodsDetailContract {

    /**
     * Detail page view. It is not a list proxy view, so the presenter pushes data through these
     * methods.
     */
    interface View extends MvpView {

        void showGoodsTotal(GoodsTotalModel goodsTotalModel);

        /**
         * The coupon link result comes with the goods coupon link it was requested for.
         */
        void showCouponChange(TaoKeCouponChangeChainModel chainModel, String couponLink);

        /**
         * Mixed rows, so each entry must carry its own item type.
         */
        void showList(List<MultiItemEntity> list);

        /**
         * Lets the presenter close the page.
         */
        void finish();

    }

    /**
     * Presenter marker; BaseView comes from BasePresenter.
     */
    interface Presenter {

    }
}
