/*
 * Presenter that pages search results from couponApi.getSuperGoodsList through an
 * IKeyAppListProxy. The proxy builds the request parameters and observers for both refresh and
 * load-more. Each request map is signed before subscribing, and errors go to the current view.
 */
package com.sybezo.coupon.presenter;

import com.sybezo.coupon.App;
import com.sybezo.coupon.BasePresenter;
import com.sybezo.coupon.contract.SearchProductContract;
import com.sybezo.coupon.model.IKeyAppListProxy;
import com.sybezo.coupon.model.search.SearchProductDataModel;
import com.sybezo.coupon.utils.SignUtils;

import java.util.TreeMap;

import net.talretra.framework.rx.RxHelper;

public class SearchListPresenter extends BasePresenter<SearchProductContract.View>implements SearchProductContract.Presenter {

    private IKeyAppListProxy listProxy;

    SearchListPresenter(App app) {
        this.app = app;
    }

    private IKeyAppListProxy<SearchProductDataModel.ListBean> getListProxy() {
        // Created on first use with the view attached at that moment; a view attached later is not
        // passed to an existing proxy.
        if (listProxy == null) {
            listProxy = new IKeyAppListProxy<>(getView(), this);
        }
        return listProxy;
    }

    public void loadMore() {
        // Load-more takes its parameters from the proxy's next-page builder, while refresh uses
        // the refresh builder.
        TreeMap<String, Object> map = getListProxy().getRequireBuild().build().toRequestBody();
        // The signature is computed over the built parameters before the sign entry is added.
        map.put("sign", SignUtils.sign(map, "YOUR_SIGN_SECRET"));
        RxHelper.subscribe(couponApi.getSuperGoodsList(map), getListProxy().createRequireListDataObserver()
                .setErrorUIReference(getView()));
    }


    public void refresh() {
        // Clears any message shown on the view before the first page is requested again.
        if (getView() != null) getView().showMessage("");
        TreeMap<String, Object> map = getListProxy().getRefreshBuild().build().toRequestBody();
        map.put("sign", SignUtils.sign(map, "YOUR_SIGN_SECRET"));
        RxHelper.subscribe(couponApi.getSuperGoodsList(map), getListProxy().createRefreshListDataObserver().setErrorUIReference(getView()));
    }
}
