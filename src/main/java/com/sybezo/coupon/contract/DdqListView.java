/*
 * Raw-typed list view that DdqPresenter feeds with round goods lists.
 */
package com.sybezo.coupon.contract;

import com.sybezo.coupon.model.IKeyAppListProxy;

public interface DdqListView extends IKeyAppListProxy.IAppListView {

}
