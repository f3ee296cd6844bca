/*
 * Feeds the picked-goods list screen. loadMore signs a page request to getPickGoodsList and wraps
 * the response in an AppList holding total, rows and page id. refreshList runs that same request
 * together with a banner request to getTbTopicList and zips the two. It then rebuilds the first
 * page as a banner entry, a guidance entry, an optional coupon list of up to ten goods, a
 * find-goods entry, and the remaining goods. Both paths deliver to observers from one list proxy
 * created on first use by getListProxy.
 */
package com.sybezo.coupon.presenter;

import android.text.TextUtils;

import com.sybezo.coupon.App;
import com.sybezo.coupon.BasePresenter;
import com.sybezo.coupon.contract.ListTitleContract;
import com.sybezo.coupon.model.AppList;
import com.sybezo.coupon.model.IKeyAppListProxy;
import com.sybezo.coupon.model.good.BannerBigModel;
import com.sybezo.coupon.model.good.BannerModle;
import com.sybezo.coupon.model.good.BaseGoodPickModel;
import com.sybezo.coupon.model.good.CouponHzListModel;
import com.sybezo.coupon.model.good.FindGoodsModel;
import com.sybezo.coupon.model.good.GoodPickListModel;
import com.sybezo.coupon.model.good.GoodsFiveGuidanceModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

public class GoodPickPresenter extends BasePresenter<ListTitleContract.View> implements ListTitleContract
        .Presenter {
    /**
     * Raw type, created lazily and shared by loadMore and refreshList.
     */
    private IKeyAppListProxy listProxy;

    /**
     * get listProxy
     *
     * @return listProxy
     */
    private IKeyAppListProxy<BaseGoodPickModel> getListProxy() {
        if (listProxy == null) {
            // The view is cast to IKeyAppListProxy.IAppListView, so the attached view must
            // implement it or the first request throws ClassCastException.
            listProxy = new IKeyAppListProxy<>((IKeyAppListProxy.IAppListView) getView(), this);
        }

        return listProxy;
    }


    /**
     * constructor init GoodPickPresenter
     *
     * @param app App
     */
    GoodPickPresenter(App app) {
        this.app = app;
    }

    public void loadMore() {
        TreeMap<String, Object> params = getListProxy().setNeedReInitParams(true).getRequireBuild().build()
                .toRequestBody();
        //sign
        params.put("sign", com.sybezo.coupon.utils.SignUtils.sign(params, "YOUR_APP_SECRET"));
        net.talretra.framework.rx.RxHelper.subscribe(couponApi.getPickGoodsList(params)
                .map(new io.reactivex.functions.Function<GoodPickListModel, AppList<BaseGoodPickModel>>() {
                    @Override
                    public AppList<BaseGoodPickModel> apply(GoodPickListModel goodPickListModel) throws Exception {
                        // Copies the response into an AppList, with the page id passed to
                        // setBanner; rows are added as they come, without the header entries that
                        // refreshList inserts.
                        AppList appList = new AppList<BaseGoodPickModel>();
                        appList.setTotalRow(goodPickListModel.getTotalNum());
                        appList.setList(goodPickListModel.getList());
                        appList.setBanner(goodPickListModel.getPageId());
                        return appList;

                    }
                }), getListProxy()
                .createRequireListDataObserver().setErrorUIReference
                        (getView()));
    }

    public void refreshList() {
        if (getView() != null) {
            getView().showHint("1");
        }

        TreeMap<String, Object> params = getListProxy().setNeedReInitParams(true).getRefreshBuild().build()
                .toRequestBody();
        //sign
        params.put("sign", com.sybezo.coupon.utils.SignUtils.sign(params, "YOUR_APP_SECRET"));
        Observable<GoodPickListModel> goodPickListModelObservable = couponApi.getPickGoodsList(params);

        // The banner request has its own fixed parameters and is signed separately, so its
        // signature does not depend on the list parameters.
        TreeMap<String, Object> bannerParams = new TreeMap<>();
        bannerParams.put("appKey", "YOUR_APP_KEY");
        bannerParams.put("version", "v1.2.0");
        bannerParams.put("pageId", "1");
        bannerParams.put("type", 2);
        bannerParams.put("sign", com.sybezo.coupon.utils.SignUtils.sign(bannerParams, "YOUR_APP_SECRET"));
        Observable<List<BannerBigModel>> bannerBigModelListModelObservable = couponApi.getTbTopicList(bannerParams);

        // zip waits for one item from each request. An error from either one ends the combined
        // stream with that error, so a failed banner request also fails the list refresh.
        Observable<AppList<BaseGoodPickModel>> listObservable = Observable.zip(goodPickListModelObservable,
                bannerBigModelListModelObservable, new io.reactivex.functions.BiFunction<GoodPickListModel, List<BannerBigModel>, AppList<BaseGoodPickModel>>() {
                    @Override
                    public AppList<BaseGoodPickModel> apply(GoodPickListModel goodPickListModel, List<BannerBigModel>
                            bannerBigModels) throws
                            Exception {
                        AppList<BaseGoodPickModel> appList = new AppList<BaseGoodPickModel>();
                        List<BaseGoodPickModel> subModel = new ArrayList<BaseGoodPickModel>();
                        // Rows are copied into a new list, so the reordering below leaves the
                        // response's own list untouched.
                        subModel.addAll(goodPickListModel.getList());
                        // banner
                        BannerModle bannerModle = new BannerModle();
                        // Emptiness is tested before the empty-link filter below, so a banner list
                        // whose links are all empty gives an empty banner rather than a moved
                        // good.
                        if (bannerBigModels.size() <= 0) {
                            // With zero or one good nothing is moved, and the banner entry gets no
                            // good list.
                            if (subModel.size() > 1) {
                                //没有banner时，将首个商品移入banner轮播图
                                List<BaseGoodPickModel> saveBaseGoodPickModels = new ArrayList<BaseGoodPickModel>();
                                List<BaseGoodPickModel> firstGoods = subModel.subList(0, 1);
                                // A moved ListBean gets an empty main picture before it becomes
                                // the banner item.
                                if (firstGoods.get(0) instanceof GoodPickListModel.ListBean) {
                                    ((GoodPickListModel.ListBean) firstGoods.get(0)).setMainPic("");
                                }
                                saveBaseGoodPickModels.addAll(firstGoods);
                                bannerModle.setGoodList(saveBaseGoodPickModels);
                                // removeAll drops every row equal to the moved good. Example: 15
                                // goods leave 14 in subModel.
                                subModel.removeAll(saveBaseGoodPickModels);
                            }

                        } else {
                            List<BaseGoodPickModel> bannerBaseGoodPickModels = new ArrayList<BaseGoodPickModel>();
                            //过滤activityLink，剔除空数据
                            Iterator<BannerBigModel> it = bannerBigModels.iterator();
                            while (it.hasNext()) {
                                // Entries whose activityLink is null or empty are removed in place
                                // from the response list; TextUtils.isEmpty treats null as empty.
                                String activityLink = it.next().getActivityLink();
                                if (TextUtils.isEmpty(activityLink)) {
                                    it.remove();
                                }
                            }

                            // At most 10 banners are kept after filtering. Example: 12 entries
                            // with 3 empty links leave 9, and all 9 are used; 14 valid entries are
                            // cut to the first 10.
                            if (bannerBigModels.size() < 10) {
                                bannerBaseGoodPickModels.addAll(bannerBigModels);
                            } else {
                                bannerBaseGoodPickModels.addAll(bannerBigModels.subList(0, 10));
                            }
                            bannerModle.setGoodList(bannerBaseGoodPickModels);
                        }

                        // first 10 goods
                        List<BaseGoodPickModel> mGoodPickListModels = new ArrayList<BaseGoodPickModel>();
                        // Takes the first min(10, size) rows. Example: with 14 rows the first 10
                        // are taken and 4 stay in subModel.
                        mGoodPickListModels.addAll(subModel.subList(0, Math.min(10, subModel.size())));
                        subModel.removeAll(mGoodPickListModels);

                        // coupon list
                        CouponHzListModel couponHzListModel = new CouponHzListModel();
                        List<GoodPickListModel.ListBean> recommendGoods = new ArrayList<GoodPickListModel.ListBean>();
                        // Only ListBean rows go into the coupon list. Other row types among the
                        // first ten are not shown on this page, because removeAll has already
                        // taken them out of subModel.
                        for (BaseGoodPickModel baseGoodPickModel : mGoodPickListModels) {
                            if (baseGoodPickModel instanceof GoodPickListModel.ListBean) {
                                recommendGoods.add((GoodPickListModel.ListBean) baseGoodPickModel);
                            }
                        }
                        if (recommendGoods.size() > 0) {
                            couponHzListModel.setGoodList(recommendGoods);
                        }
                        // Header entries go to fixed positions: banner at 0, guidance at 1, the
                        // coupon list at 2 when present, and find-goods at 3 or 2. Example: 15
                        // goods and no banners give banner (1 good), guidance, coupon list (10),
                        // find-goods and the 4 remaining goods, 8 rows in all.
                        subModel.add(0, bannerModle);
                        subModel.add(1, new GoodsFiveGuidanceModel());
                        boolean hasCoupon = false;
                        if (couponHzListModel.getGoodList() != null && couponHzListModel.getGoodList().size() > 0) {
                            subModel.add(2, couponHzListModel);
                            hasCoupon = true;
                        }
                        if (hasCoupon) {
                            subModel.add(3, new FindGoodsModel());
                        } else {
                            subModel.add(2, new FindGoodsModel());
                        }
                        appList.setList(subModel);
                        appList.setTotalRow(goodPickListModel.getTotalNum());
                        // Total and page id come from the goods response, so the inserted entries
                        // are not counted in the total.
                        appList.setBanner(goodPickListModel.getPageId());
                        return appList;
                    }
                });

        // Refresh results go to the proxy's refresh observer, which is separate from the require
        // observer that loadMore uses.
        net.talretra.framework.rx.RxHelper.subscribe(listObservable, getListProxy().createRefreshListDataObserver().setErrorUIReference
                (getView()));
    }
}
