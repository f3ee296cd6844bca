/*
 * Pairs a list view over ActivityGoodsModel.ListBean items with an empty presenter marker; the
 * view also takes LoadCallback messages and empty notices.
 */
package com.sybezo.coupon.contract;

import com.sybezo.coupon.callback.LoadCallback;
import com.sybezo.coupon.model.IKeyAppListProxy;
import com.sybezo.coupon.model.activity.ActivityGoodsModel;

/**
 * 活动商品
 */
public interface ActivityGoodsContract {

    interface View extends IKeyAppListProxy.IAppListView<ActivityGoodsModel.ListBean>, LoadCallback {


    }


    /**
     * Presenter marker; BaseView comes from BasePresenter.
     */
    interface Presenter {

    }

}
