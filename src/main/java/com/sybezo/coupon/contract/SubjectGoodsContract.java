/*
 * Defines a list view over MultiItemEntity rows that also implements LoadCallback, alongside an
 * empty presenter marker interface.
 */
package com.sybezo.coupon.contract;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sybezo.coupon.callback.LoadCallback;
import com.sybezo.coupon.model.IKeyAppListProxy;

public interface SubjectGoodsContract {

    interface View extends IKeyAppListProxy.IAppListView<MultiItemEntity>, LoadCallback {


    }


    /**
     * Presenter marker; BaseView comes from BasePresenter.
     */
    interface Presenter {

    }

}
