/*
 * Loads the home goods list for a SubjectGoodsContract view through one list proxy created on
 * first use. loadMore and refreshList both sign parameters built by the proxy and call
 * couponApi.getGoodsList. refreshList also inserts two header rows, a HomeSubRecyclerModel and an
 * IndexHomeSubTitleModel, at the top of the first page before it reaches the refresh observer.
 */
package com.sybezo.coupon.presenter;

import com.sybezo.coupon.App;
import com.sybezo.coupon.BasePresenter;
import com.sybezo.coupon.contract.SubjectGoodsContract;
import com.sybezo.coupon.model.AppList;
import com.sybezo.coupon.model.IKeyAppListProxy;
import com.sybezo.coupon.model.good.BaseIndexHomeSubModel;
import com.sybezo.coupon.model.good.HomeSubRecyclerModel;
import com.sybezo.coupon.model.good.IndexHomeSubTitleModel;

import io.reactivex.Observable;

import java.util.List;
import java.util.TreeMap;

public class HomePresenter extends BasePresenter<SubjectGoodsContract.View> implements SubjectGoodsContract
        .Presenter {

    private IKeyAppListProxy listProxy;

    /**
     * get listProxy
     *
     * @return listProxy
     */
    private IKeyAppListProxy<BaseIndexHomeSubModel> getListProxy() {
        if (listProxy == null) {
            // The view is cast to IKeyAppListProxy.IAppListView, so the attached view must
            // implement it.
            listProxy = new IKeyAppListProxy<>((IKeyAppListProxy.IAppListView) getView(), this);
        }
        return listProxy;
    }

    /**
     * constructor init HomePresenter
     *
     * @param app App
     */
    HomePresenter(App app) {
        this.app = app;
    }

    public void loadMore() {
        TreeMap<String, Object> params = getListProxy().setNeedReInitParams(true).getRequireBuild().build()
                .toRequestBody();
        //sign
        params.put("sign", com.sybezo.coupon.utils.SignUtils.sign(params, "YOUR_APP_SECRET"));

        // The result is cast to a raw Observable before it is subscribed, so its element type is
        // not checked at compile time here.
        net.talretra.framework.rx.RxHelper.subscribe((Observable) couponApi.getGoodsList(params), getListProxy().createRequireListDataObserver()
                .setErrorUIReference(getView()));
    }


    public void refreshList() {
        if (getView() != null) {
            getView().showMessage("");
        }

        TreeMap<String, Object> params = getListProxy().setNeedReInitParams(true).getRefreshBuild().build()
                .toRequestBody();
        //sign
        params.put("sign", com.sybezo.coupon.utils.SignUtils.sign(params, "YOUR_APP_SECRET"));

        Observable<AppList<BaseIndexHomeSubModel>> observable = ((Observable) couponApi.getGoodsList(params)).map(new io.reactivex.functions.Function<AppList<BaseIndexHomeSubModel>,
                AppList<BaseIndexHomeSubModel>>() {
            @Override
            public AppList<BaseIndexHomeSubModel> apply(AppList<BaseIndexHomeSubModel> baseIndexHomeSubModelAppList)
                    throws Exception {
                // rows is the response's own list, changed in place; a null list makes add throw,
                // and map turns that exception into an error for the observer.
                List<BaseIndexHomeSubModel> rows = baseIndexHomeSubModelAppList
                        .getList();
                // Example: a page of 20 goods becomes 22 rows, with the recycler header at 0 and
                // the title at 1; later pages from loadMore get no headers.
                rows.add(0, new HomeSubRecyclerModel());
                rows.add(1, new IndexHomeSubTitleModel());
                return baseIndexHomeSubModelAppList;
            }
        });

        net.talretra.framework.rx.RxHelper.subscribe(observable, getListProxy().createRefreshListDataObserver().setErrorUIReference
                (getView()));
    }
}
