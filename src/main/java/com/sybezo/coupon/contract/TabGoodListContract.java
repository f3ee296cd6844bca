/*
 * View contract for TabGoodListPresenter: a GoodListModel.ListBean list view with its own
 * showMessage, which the presenter calls before each refresh.
 */
package com.sybezo.coupon.contract;

import com.sybezo.coupon.model.IKeyAppListProxy;
import com.sybezo.coupon.model.good.GoodListModel;

public interface TabGoodListContract {

    interface View extends IKeyAppListProxy.IAppListView<GoodListModel.ListBean> {

        void showMessage(String message);

    }

    /**
     * Presenter marker; BaseView comes from BasePresenter.
     */
    interface Presenter {

    }

}
