/*
 * Loads the brand shop list. refresh asks a lazily built list proxy for refresh parameters, signs
 * them and subscribes the brand-list request to the proxy's refresh observer, with errors reported
 * to the view.
 */
package com.sybezo.coupon.presenter;

import com.sybezo.coupon.App;
import com.sybezo.coupon.BasePresenter;
import com.sybezo.coupon.contract.BrandListView;
import com.sybezo.coupon.contract.PresenterContract;
import com.sybezo.coupon.model.IKeyAppListProxy;
import com.sybezo.coupon.model.brand.BrandShopListDetailModel;
import com.sybezo.coupon.utils.SignUtils;

import net.talretra.framework.rx.RxHelper;

import java.util.TreeMap;

public class BrandListPresenter extends BasePresenter<BrandListView> implements PresenterContract {

    /**
     * Created on first use with the view attached at that moment, then reused for every later
     * request.
     */
    private IKeyAppListProxy<BrandShopListDetailModel> getListProxy() {
        if (listProxy == null) {
            listProxy = new IKeyAppListProxy<>(getView(), this);
        }
        return listProxy;
    }


    private IKeyAppListProxy listProxy;

    BrandListPresenter(App app) {
        super.app = app;
    }


    public void refresh() {
        TreeMap<String, Object> params = getListProxy().setNeedReInitParams(true).getRefreshBuild().build().toRequestBody();
        // The signature is computed over the map before the sign key is added, so it never covers
        // itself.
        params.put("sign", SignUtils.sign(params, "YOUR_APP_SECRET"));
        RxHelper.subscribe(couponApi.getBrandList(params), getListProxy().createRefreshListDataObserver()
                .setShow(false)
                .setErrorUIReference(getView()));
    }
}
