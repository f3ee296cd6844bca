/*
 * Loads topic goods for a catalogue view in pages. refresh and loadMore each take parameters from
 * one lazily built list proxy and add a signature. They subscribe the same topic-goods request to
 * the proxy's refresh observer or its require observer respectively, with errors routed to the
 * view.
 */
package com.sybezo.coupon.presenter;

import com.sybezo.coupon.App;
import com.sybezo.coupon.BasePresenter;
import com.sybezo.coupon.contract.CatalogueContract;
import com.sybezo.coupon.model.IKeyAppListProxy;
import com.sybezo.coupon.model.activity.CatalogueGoodsModel;
import com.sybezo.coupon.utils.SignUtils;

import net.talretra.framework.rx.RxHelper;

import java.util.TreeMap;

public class CataloguePresenter extends BasePresenter<CatalogueContract.View> implements CatalogueContract.Presenter {

    /**
     * Built once, on the first call, with whatever view is attached then, and shared by refresh
     * and loadMore.
     */
    private IKeyAppListProxy<CatalogueGoodsModel.ListBean> getListProxy() {
        if (listProxy == null) {
            listProxy = new IKeyAppListProxy<>(getView(), this);
        }
        return listProxy;
    }


    private IKeyAppListProxy listProxy;

    CataloguePresenter(App app) {
        super.app = app;
    }

    public void loadMore() {
        TreeMap<String, Object> params = getListProxy().setNeedReInitParams(true).getRequireBuild().build().toRequestBody();
        // Sign is computed before it is inserted, so it covers all the other parameters but not
        // itself.
        params.put("sign", SignUtils.sign(params, "YOUR_APP_SECRET"));
        RxHelper.subscribe(couponApi.getTopicGoodsList(params), getListProxy().createRequireListDataObserver()
                .setErrorUIReference(getView()));
    }

    public void refresh() {
        if (getView() != null) {
            // Skipped when no view is attached, so refresh still sends the request.
            getView().showMessage("");
        }
        TreeMap<String, Object> params = getListProxy().setNeedReInitParams(true).getRefreshBuild().build().toRequestBody();
        params.put("sign", SignUtils.sign(params, "YOUR_APP_SECRET"));
        RxHelper.subscribe(couponApi.getTopicGoodsList(params), getListProxy().createRefreshListDataObserver()
                .setErrorUIReference(getView()));
    }
}
