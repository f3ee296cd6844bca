/*
 * Search result contract: the view lists SearchProductDataModel.ListBean entries and handles
 * LoadCallback messages, empty results and fallbacks, while the presenter marker is empty.
 */
package com.sybezo.coupon.contract;

import com.sybezo.coupon.callback.LoadCallback;
import com.sybezo.coupon.model.IKeyAppListProxy;
import com.sybezo.coupon.model.search.SearchProductDataModel;

/**
 * 搜索结果
 */
public interface SearchProductContract {

    interface View extends IKeyAppListProxy.IAppListView<SearchProductDataModel.ListBean>, LoadCallback {


    }


    /**
     * Presenter marker; BaseView comes from BasePresenter.
     */
    interface Presenter {

    }

}
