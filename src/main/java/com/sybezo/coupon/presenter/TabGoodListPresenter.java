/*
 * Loads goods lists in pages for a tab view. refresh and loadMore share one lazily created list
 * proxy and sign the parameters it builds. They subscribe the goods-list request to the proxy's
 * refresh observer or its require observer. Both pass setShow(false) and route errors to the view.
 */
package com.sybezo.coupon.presenter;

import com.sybezo.coupon.App;
import com.sybezo.coupon.BasePresenter;
import com.sybezo.coupon.contract.TabGoodListContract;
import com.sybezo.coupon.model.IKeyAppListProxy;
import com.sybezo.coupon.model.good.GoodListModel;
import com.sybezo.coupon.utils.SignUtils;

import net.talretra.framework.rx.RxHelper;

import java.util.TreeMap;

public class TabGoodListPresenter extends BasePresenter<TabGoodListContract.View> implements TabGoodListContract.Presenter {

    /**
     * Built once, on the first request, with the view attached then.
     */
    private IKeyAppListProxy<GoodListModel.ListBean> getListProxy() {
        if (listProxy == null) {
            listProxy = new IKeyAppListProxy<>(getView(), this);
        }
        return listProxy;
    }


    private IKeyAppListProxy listProxy;

    TabGoodListPresenter(App app) {
        super.app = app;
    }

    public void loadMore() {
        TreeMap<String, Object> params = getListProxy().setNeedReInitParams(true).getRequireBuild().build().toRequestBody();
        // Sign is computed over the existing parameters before being added to the same map.
        params.put("sign", SignUtils.sign(params, "YOUR_APP_SECRET"));
        RxHelper.subscribe(couponApi.getGoodsList(params), getListProxy().createRequireListDataObserver()
                .setErrorUIReference(getView())
                .setShow(false));
    }

    public void refresh() {
        if (getView() != null) {
            // Called only when a view is attached; the request goes out either way.
            getView().showMessage("1");
        }
        TreeMap<String, Object> params = getListProxy().setNeedReInitParams(true).getRefreshBuild().build().toRequestBody();
        params.put("sign", SignUtils.sign(params, "YOUR_APP_SECRET"));
        RxHelper.subscribe(couponApi.getGoodsList(params), getListProxy().createRefreshListDataObserver()
                .setErrorUIReference(getView())
                .setShow(false));
    }
}
