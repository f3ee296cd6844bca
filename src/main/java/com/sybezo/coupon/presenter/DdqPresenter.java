/*
 * Loads the goods of one round. loadRounds builds and signs its own parameter map from the round's
 * time, maps the response into an AppList and feeds it to the list proxy's refresh observer. The
 * proxy is created lazily and shared by every round load.
 */
package com.sybezo.coupon.presenter;

import com.sybezo.coupon.App;
import com.sybezo.coupon.BasePresenter;
import com.sybezo.coupon.contract.CouponPresenter;
import com.sybezo.coupon.contract.DdqListView;
import com.sybezo.coupon.model.AppList;
import com.sybezo.coupon.model.IKeyAppListProxy;
import com.sybezo.coupon.model.ddq.DdqGoodsTitleModel;
import com.sybezo.coupon.utils.SignUtils;

import io.reactivex.functions.Function;

import net.talretra.framework.rx.RxHelper;

import java.util.TreeMap;

public class DdqPresenter extends BasePresenter<DdqListView> implements CouponPresenter {

    /**
     * The proxy is built on the first round load with the view attached then, and reused
     * afterwards.
     */
    private IKeyAppListProxy<DdqGoodsTitleModel.GoodsListBean> getListProxy() {
        if (listProxy == null) {
            listProxy = new IKeyAppListProxy<>(getView(), this);
        }
        return listProxy;
    }


    private IKeyAppListProxy listProxy;

    DdqPresenter(App app) {
        super.app = app;
    }

    public void loadRounds(DdqGoodsTitleModel.RoundsListBean roundsListBean) {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("appKey", "YOUR_APP_KEY");
        map.put("version", "v1.2.0");
        map.put("roundTime", roundsListBean.getDdqTime());
        // Covers only appKey, version and roundTime, because sign is inserted after its value is
        // calculated; TreeMap keeps these keys in sorted order.
        map.put("sign", SignUtils.sign(map, "YOUR_APP_SECRET"));
        RxHelper.subscribe(couponApi.getDdqGoodsList(map).map(new Function<DdqGoodsTitleModel, AppList<DdqGoodsTitleModel.GoodsListBean>>() {
            @Override
            public AppList<DdqGoodsTitleModel.GoodsListBean> apply(DdqGoodsTitleModel ddqGoodsTitleModel) throws Exception {
                return toAppList(ddqGoodsTitleModel);
            }

            private AppList<DdqGoodsTitleModel.GoodsListBean> toAppList(DdqGoodsTitleModel model) throws Exception {
                AppList<DdqGoodsTitleModel.GoodsListBean> appList = new AppList<>();
                // The total row count equals the received list size, so a round of 20 goods gives
                // totalRow 20 with 20 items; a null goods list makes size() throw, and RxJava's
                // map passes that on as an error.
                appList.setTotalRow(model.getGoodsList().size());
                appList.setList(model.getGoodsList());
                return appList;
            }
        }), getListProxy().createRefreshListDataObserver());
    }

    public void onRoundSelected(DdqGoodsTitleModel.RoundsListBean item) {

    }
}
