/*
 * Loads pages of activity goods for an ActivityGoodsContract view. Both loadMore and refreshList
 * take their parameters from one list proxy that is created on first use, sign them, call
 * couponApi.getActivityGoodsList and pass the result to an observer made by that same proxy.
 * loadMore uses the proxy's require builder and require-list observer. refreshList uses the
 * refresh builder and refresh-list observer.
 */
package com.sybezo.coupon.presenter;

import com.sybezo.coupon.App;
import com.sybezo.coupon.BasePresenter;
import com.sybezo.coupon.contract.ActivityGoodsContract;
import com.sybezo.coupon.model.IKeyAppListProxy;
import com.sybezo.coupon.model.activity.ActivityGoodsModel;

import java.util.TreeMap;

public class ActivityPresenter extends BasePresenter<ActivityGoodsContract.View> implements
        ActivityGoodsContract.Presenter {
    /**
     * Raw type. It is created on the first getListProxy call and reused after that, so every page
     * request from this presenter goes through the same proxy.
     */
    private IKeyAppListProxy listProxy;

    /**
     * get listProxy
     *
     * @return listProxy
     */
    private IKeyAppListProxy<ActivityGoodsModel.ListBean> getListProxy() {
        // The proxy gets whatever getView() returns at the first request; a view attached later is
        // not handed to it again here.
        if (listProxy == null) {
            listProxy = new IKeyAppListProxy<>(getView(), this);
        }
        return listProxy;
    }

    /**
     * constructor init ActivityPresenter
     *
     * @param app App
     */
    ActivityPresenter(App app) {
        this.app = app;
    }

    public void loadMore() {
        TreeMap<String, Object> params = getListProxy().setNeedReInitParams(true).getRequireBuild().build()
                .toRequestBody();
        //sign
        params.put("sign", com.sybezo.coupon.utils.SignUtils.sign(params, "YOUR_APP_SECRET"));

        net.talretra.framework.rx.RxHelper.subscribe(couponApi.getActivityGoodsList(params), getListProxy()
                .createRequireListDataObserver().setErrorUIReference
                        (getView()));
    }

    public void refreshList() {
        if (getView() != null) {
            // The view is touched only when one is attached, so a refresh started without a view
            // still sends the request.
            getView().showMessage("");
        }
        TreeMap<String, Object> params = getListProxy().setNeedReInitParams(true).getRefreshBuild().build()
                .toRequestBody();
        //sign
        params.put("sign", com.sybezo.coupon.utils.SignUtils.sign(params, "YOUR_APP_SECRET"));
        net.talretra.framework.rx.RxHelper.subscribe(couponApi.getActivityGoodsList(params), getListProxy()
                .createRefreshListDataObserver().setErrorUIReference(getView()));
    }
}
