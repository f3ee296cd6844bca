/*
 * Loads the nine-post goods list for a CategoryGoodsContract view. Both methods take parameters
 * from one list proxy created on first use, sign them and call couponApi.getNineGoodsList.
 * loadMore delivers to the proxy's require-list observer and refreshList to its refresh-list
 * observer, both with setShow(false).
 */
package com.sybezo.coupon.presenter;

import com.sybezo.coupon.App;
import com.sybezo.coupon.BasePresenter;
import com.sybezo.coupon.contract.CategoryGoodsContract;
import com.sybezo.coupon.model.AppList;
import com.sybezo.coupon.model.IKeyAppListProxy;
import com.sybezo.coupon.model.nine.IndexNinePostGoodsModel;

import io.reactivex.Observable;

import java.util.TreeMap;

public class NinePostPresenter extends BasePresenter<CategoryGoodsContract.View> implements CategoryGoodsContract
        .Presenter {
    private IKeyAppListProxy listProxy;

    /**
     * get listProxy
     *
     * @return listProxy
     */
    private IKeyAppListProxy<IndexNinePostGoodsModel.ListBean> getListProxy() {
        // The view is cast to IKeyAppListProxy.IAppListView, so the attached view must implement
        // it or the first request throws ClassCastException.
        if (listProxy == null) {
            listProxy = new IKeyAppListProxy<>((IKeyAppListProxy.IAppListView) getView(), this);
        }
        return listProxy;
    }

    /**
     * constructor init NinePostPresenter
     *
     * @param app App
     */
    NinePostPresenter(App app) {
        this.app = app;
    }

    public void loadMore() {
        TreeMap<String, Object> params = getListProxy().setNeedReInitParams(true).getRequireBuild().build().toRequestBody();
        //sign
        params.put("sign", com.sybezo.coupon.utils.SignUtils.sign(params, "YOUR_APP_SECRET"));
        net.talretra.framework.rx.RxHelper.subscribe(couponApi.getNineGoodsList(params), getListProxy().createRequireListDataObserver()
                .setErrorUIReference
                        (getView()).setShow(false));
    }

    public void refreshList() {
        if (getView() != null) {
            getView().showMessage("");
        }
        TreeMap<String, Object> params = getListProxy().getRefreshBuild().build()
                .toRequestBody();
        //sign
        params.put("sign", com.sybezo.coupon.utils.SignUtils.sign(params, "YOUR_APP_SECRET"));
        // The response is already typed as an AppList of ListBean rows, so it goes to the observer
        // without a mapping step.
        Observable<AppList<IndexNinePostGoodsModel.ListBean>> observable = couponApi.getNineGoodsList(params);
        net.talretra.framework.rx.RxHelper.subscribe(observable, getListProxy().createRefreshListDataObserver().setErrorUIReference
                (getView()).setShow(false));
    }
}
