/*
 * Loads the goods detail screen and converts coupon links. loadGoodsDetail signs two requests: the
 * detail by id and goodsId, and similar goods by id. It zips them into a GoodsTotalModel and gives
 * the view both that model and a list of multi-type rows. loadCouponChangeChain signs a request
 * with goodsId and pid to getCouponLink and returns the result to the view together with the
 * caller's couponLink. Both subscribe with a ProgressObserver built on getContext(), which must be
 * an RxHost.
 */
package com.sybezo.coupon.presenter;

import com.sybezo.coupon.App;
import com.sybezo.coupon.BasePresenter;
import com.sybezo.coupon.contract.GoodsDetailContract;
import com.sybezo.coupon.model.IntentGoodsDetailBean;
import com.sybezo.coupon.model.good.GoodsDetailBannerModel;
import com.sybezo.coupon.model.good.GoodsDetailImgModel;
import com.sybezo.coupon.model.good.GoodsDetailModel;
import com.sybezo.coupon.model.good.GoodsSimilarRecommendModel;
import com.sybezo.coupon.model.good.GoodsTotalModel;
import com.sybezo.coupon.model.good.ToadyRecommendGoodsTitleModel;
import com.sybezo.coupon.model.good.coupon.TaoKeCouponChangeChainModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import net.talretra.framework.rx.ProgressObserver;
import net.talretra.framework.rx.RxHost;

public class GoodsDetailPresenter extends BasePresenter<GoodsDetailContract.View> implements GoodsDetailContract.Presenter {

    GoodsDetailPresenter(App app) {
        this.app = app;
    }

    public void loadGoodsDetail(IntentGoodsDetailBean intentGoodsDetailBean) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("appKey", "YOUR_APP_KEY");
        // Each request map has its own version value and is signed on its own; only the detail
        // request sends goodsId.
        params.put("version", "v1.2.2");
        params.put("id", intentGoodsDetailBean.getId());
        params.put("goodsId", intentGoodsDetailBean.getGoodsId());
        params.put("sign", com.sybezo.coupon.utils.SignUtils.sign(params, "YOUR_APP_SECRET"));
        Observable<GoodsDetailModel> goodDetailObservable = couponApi.getGoodsDetail(params);

        TreeMap<String, Object> similarParams = new TreeMap<>();
        similarParams.put("appKey", "YOUR_APP_KEY");
        similarParams.put("version", "v1.2.2");
        similarParams.put("id", intentGoodsDetailBean.getId());
        similarParams.put("sign", com.sybezo.coupon.utils.SignUtils.sign(similarParams, "YOUR_APP_SECRET"));
        Observable<List<GoodsSimilarRecommendModel>> recommendGoodsObservable = couponApi.getSimilarGoods(similarParams);


        // On any error the similar-goods request falls back to an empty list, so a failure there
        // still lets the detail show. An error from the detail request ends the zip.
        Observable<GoodsTotalModel> goodsZipObservable = Observable.zip(goodDetailObservable, recommendGoodsObservable.onErrorResumeNext
                (new io.reactivex.functions.Function<Throwable, io.reactivex.ObservableSource<? extends List<GoodsSimilarRecommendModel>>>() {
                    @Override
                    public io.reactivex.ObservableSource<? extends List<GoodsSimilarRecommendModel>> apply(Throwable throwable) throws Exception {
                        return Observable.just(new ArrayList<GoodsSimilarRecommendModel>());
                    }
                }), new io.reactivex.functions.BiFunction<GoodsDetailModel, List<GoodsSimilarRecommendModel>, GoodsTotalModel>() {

            @Override
            public GoodsTotalModel apply(GoodsDetailModel goodsDetailModel, List<GoodsSimilarRecommendModel>
                    goodsSimilarRecommendModels) throws Exception {
                GoodsTotalModel goodsTotalModel = new GoodsTotalModel();
                goodsTotalModel.setGoodsSimilarRecommendModels(goodsSimilarRecommendModels);
                goodsTotalModel.setGoodsDetailModel(goodsDetailModel);
                return goodsTotalModel;
            }
        });

        // getContext() is cast to RxHost, so a context that does not implement it throws
        // ClassCastException here.
        net.talretra.framework.rx.RxHelper.subscribe(goodsZipObservable, new ProgressObserver<GoodsTotalModel>((RxHost) getContext()) {

            @Override
            public void onNext(GoodsTotalModel goodsTotalModel) {
                super.onNext(goodsTotalModel);
                // Rows are built only while a view is attached; otherwise the result is dropped.
                if (getView() != null) {
                    getView().showGoodsTotal(goodsTotalModel);
                    // Row order: a banner of the images, the detail model itself, a detail-images
                    // row when that list is non-empty, then a title row and every similar item
                    // when there are any. Example: 3 detail images and 4 similar goods give
                    // banner, detail, images row, title and 4 items, 8 rows.
                    List<com.chad.library.adapter.base.entity.MultiItemEntity> mGoodsDetailModels = new ArrayList<com.chad.library.adapter.base.entity.MultiItemEntity>();
                    // banner
                    GoodsDetailBannerModel mGoodsDetailBannerModel = new GoodsDetailBannerModel();
                    mGoodsDetailBannerModel.setImgs(goodsTotalModel.getGoodsDetailModel().getImgs());
                    mGoodsDetailModels.add(mGoodsDetailBannerModel);
                    mGoodsDetailModels.add(goodsTotalModel.getGoodsDetailModel());
                    // details imgs
                    if (goodsTotalModel.getGoodsDetailModel() != null && goodsTotalModel.getGoodsDetailModel()
                            .getDetailImgList
                                    () != null && goodsTotalModel.getGoodsDetailModel().getDetailImgList().size() > 0) {
                        mGoodsDetailModels.add(new GoodsDetailImgModel(goodsTotalModel.getGoodsDetailModel()
                                .getDetailImgList()));
                    }
                    // similar recommend
                    if (goodsTotalModel.getGoodsSimilarRecommendModels() != null && goodsTotalModel
                            .getGoodsSimilarRecommendModels().size() > 0) {
                        // The title text comes from the like_recommend string resource, read
                        // through the App instance.
                        mGoodsDetailModels.add(new ToadyRecommendGoodsTitleModel(App.getInstance()
                                .getResources().getString(com.sybezo.coupon.R.string.like_recommend)));
                        mGoodsDetailModels.addAll(goodsTotalModel.getGoodsSimilarRecommendModels());
                    }
                    getView().showList(mGoodsDetailModels);
                }
            }
        }.setShow(false).setErrorUIReference(getView()));
    }

    /**
     * couponLink is final because the observer below reads it. It goes back to the view
     * unchanged, together with the result.
     */
    public void loadCouponChangeChain(String goodId, final String couponLink) {
        // Only goodsId and pid are sent. couponLink is not part of the request; it is handed back
        // to the view with the result.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("appKey", "YOUR_APP_KEY");
        params.put("version", "v1.1.1");
        params.put("goodsId", goodId);
        params.put("pid", "YOUR_TAOBAO_PID");
        params.put("sign", com.sybezo.coupon.utils.SignUtils.sign(params, "YOUR_APP_SECRET"));
        Observable<TaoKeCouponChangeChainModel> couponLinkObservable = couponApi.getCouponLink(params);

        net.talretra.framework.rx.RxHelper.subscribe(couponLinkObservable, new ProgressObserver<TaoKeCouponChangeChainModel>((RxHost) getContext()) {

            @Override
            public void onNext(TaoKeCouponChangeChainModel taoKeCouponChangeChainModel) {
                super.onNext(taoKeCouponChangeChainModel);
                if (getView() != null) {
                    getView().showCouponChange(taoKeCouponChangeChainModel, couponLink);
                    // For this link value the view is finished right after the result has been
                    // shown.
                    if ("tao_bao_no_id_world_lsj".equals(couponLink)) {
                        getView().finish();
                    }
                }
            }
        });

    }


    public void addToCollection(String goodsId) {
    }

    public void removeFromCollection(String goodsId) {
    }
}
