/*
 * Raw-typed list view contract that BrandListPresenter drives through its list proxy.
 */
package com.sybezo.coupon.contract;

import com.sybezo.coupon.model.IKeyAppListProxy;

public interface BrandListView extends IKeyAppListProxy.IAppListView {

}
