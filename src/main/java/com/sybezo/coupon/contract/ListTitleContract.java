/*
 * List view over MultiItemEntity rows that also accepts a hint string through showHint; the
 * presenter interface declares nothing.
 */
package com.sybezo.coupon.contract;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sybezo.coupon.model.IKeyAppListProxy;

public interface ListTitleContract {

    interface View extends IKeyAppListProxy.IAppListView<MultiItemEntity> {

        void showHint(String hint);

    }

    /**
     * Presenter marker; BaseView comes from BasePresenter.
     */
    interface Presenter {

    }

}
