package com.sybezo.coupon.contract;

import com.sybezo.coupon.callback.LoadCallback;
import com.sybezo.coupon.model.IKeyAppListProxy;
import com.sybezo.coupon.model.good.GoodListModel;

/**
 * Contract for a paged goods list whose items are GoodListModel.ListBean.
 */
public interface GoodListContract {

    /**
     * List view plus LoadCallback, so it also gets messages, empty-state and fallback calls.
     */
    interface View extends IKeyAppListProxy.IAppListView<GoodListModel.ListBean>, LoadCallback {

    }


    /**
     * Marker for the presenter side; BaseView comes from BasePresenter.
     */
    interface Presenter {

    }

}
