/*
 * Contract between CataloguePresenter and its view: the view shows CatalogueGoodsModel.ListBean
 * pages and LoadCallback messages, and the presenter side is an empty marker.
 */
package com.sybezo.coupon.contract;

import com.sybezo.coupon.callback.LoadCallback;
import com.sybezo.coupon.model.IKeyAppListProxy;
import com.sybezo.coupon.model.activity.CatalogueGoodsModel;

/**
 * 活动分类
 */
public interface CatalogueContract {

    interface View extends IKeyAppListProxy.IAppListView<CatalogueGoodsModel.ListBean>, LoadCallback {

    }


    /**
     * Presenter marker; BaseView comes from BasePresenter.
     */
    interface Presenter {

    }

}
