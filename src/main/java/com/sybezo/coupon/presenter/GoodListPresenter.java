/*
 * Loads goods lists in pages for a goods-list view. refresh and loadMore share one lazily created
 * list proxy. Each builds signed parameters from it and subscribes the goods-list request to the
 * proxy's refresh observer or its require observer, with errors routed to the view.
 */
package com.sybezo.coupon.presenter;

import com.sybezo.coupon.App;
import com.sybezo.coupon.BasePresenter;
import com.sybezo.coupon.contract.GoodListContract;
import com.sybezo.coupon.model.IKeyAppListProxy;
import com.sybezo.coupon.model.good.GoodListModel;
import com.sybezo.coupon.utils.SignUtils;

import net.talretra.framework.rx.RxHelper;

import java.util.TreeMap;

public class GoodListPresenter extends BasePresenter<GoodListContract.View> implements GoodListContract.Presenter {

    /**
     * Created on first use with the view attached then; both request paths reuse it.
     */
    private IKeyAppListProxy<GoodListModel.ListBean> getListProxy() {
        if (listProxy == null) {
            listProxy = new IKeyAppListProxy<>(getView(), this);
        }
        return listProxy;
    }


    private IKeyAppListProxy listProxy;

    GoodListPresenter(App app) {
        super.app = app;
    }

    public void loadMore() {
        TreeMap<String, Object> params = getListProxy().setNeedReInitParams(true).getRequireBuild().build().toRequestBody();
        // The signature is calculated from every parameter already present, before sign itself is
        // inserted.
        params.put("sign", SignUtils.sign(params, "YOUR_APP_SECRET"));
        RxHelper.subscribe(couponApi.getGoodsList(params), getListProxy().createRequireListDataObserver()
                .setErrorUIReference(getView()));
    }

    public void refresh() {
        if (getView() != null) {
            // Guarded so a detached view does not stop the request from being sent.
            getView().showMessage("");
        }
        TreeMap<String, Object> params = getListProxy().setNeedReInitParams(true).getRefreshBuild().build().toRequestBody();
        params.put("sign", SignUtils.sign(params, "YOUR_APP_SECRET"));
        RxHelper.subscribe(couponApi.getGoodsList(params), getListProxy().createRefreshListDataObserver()
                .setErrorUIReference(getView()));
    }
}
