/*
 * Exposes the coupon backend as RxJava Observables: one lazily created CouponApi builds a Retrofit
 * implementation of CouponService, and each public method calls the matching endpoint with the
 * caller's query map. It then maps the CernoHttpCommonResponse envelope to the payload the caller
 * wants. Many methods return the envelope's result as it is, several repack it into an AppList,
 * and getHotWords keeps a single field. Envelopes that are not OK are rejected with an exception
 * by JsonConverterFactory before map runs, so they reach subscribers as onError and the map
 * functions only see accepted responses. Callers get the object through getInstance, and no
 * request is sent until the returned Observable is subscribed.
 */
package com.sybezo.coupon.api;

import com.sybezo.coupon.model.AppList;
import com.sybezo.coupon.model.activity.ActivityGoodsModel;
import com.sybezo.coupon.model.activity.ActivityModel;
import com.sybezo.coupon.model.activity.CatalogueGoodsModel;
import com.sybezo.coupon.model.brand.BrandShopListDetailModel;
import com.sybezo.coupon.model.category.CategoryModel;
import com.sybezo.coupon.model.ddq.DdqGoodsTitleModel;
import com.sybezo.coupon.model.good.BannerBigModel;
import com.sybezo.coupon.model.good.CrazyGoodsRankModel;
import com.sybezo.coupon.model.good.GoodListModel;
import com.sybezo.coupon.model.good.GoodPickListModel;
import com.sybezo.coupon.model.good.GoodsDetailModel;
import com.sybezo.coupon.model.good.GoodsSimilarRecommendModel;
import com.sybezo.coupon.model.good.coupon.TaoKeCouponChangeChainModel;
import com.sybezo.coupon.model.nine.IndexNinePostGoodsModel;
import com.sybezo.coupon.model.search.SearchNewHotRecommendModel;
import com.sybezo.coupon.model.search.SearchProductDataModel;
import com.sybezo.coupon.model.search.SearchRelevancyModel;
import com.google.gson.GsonBuilder;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import net.talretra.framework.http.HttpClient;
import net.talretra.framework.rx.response.CernoHttpCommonResponse;

import retrofit2.Retrofit;

/**
 * 文 件 名: CouponApi
 */
public class CouponApi extends HttpClient {

    /**
     * The single shared instance; it stays null until the first getInstance call builds it.
     */
    private static CouponApi instance = null;

    /**
     * Retrofit-generated CouponService implementation, so every request made through this class
     * shares one base URL, one HTTP client from getClient and one set of converters.
     */
    private CouponService service;

    private CouponApi() {
        // The Gson behind the converter is lenient and registers the inherited adapters for
        // Boolean, primitive boolean, Number and String, so those fields in every response model
        // go through them. The call adapter makes each service method return an Observable. The
        // base URL comes from the api.base.url system property, or the built-in default when that
        // is unset. Retrofit only accepts a base URL that ends in a slash, which lets the relative
        // paths in CouponService resolve under it.
        service = new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base.url", "https://openapi.example/api/"))
                .client(getClient())
                .addConverterFactory(JsonConverterFactory.create(
                        new GsonBuilder().registerTypeAdapter(Boolean.class, BOOLEAN_ADAPTER)
                                .registerTypeAdapter(Boolean.TYPE, BOOLEAN_ADAPTER)
                                .registerTypeAdapter(Number.class, NUMBER_ADAPTER)
                                .registerTypeAdapter(String.class, STRING_ADAPTER)
                                .setLenient().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(CouponService.class);
    }

    /**
     * Builds the instance, and with it the Retrofit service, on the first call; later calls return
     * that same object.
     */
    public static CouponApi getInstance() {
        if (instance == null) {
            instance = new CouponApi();
        }
        return instance;
    }

    /**
     * Unchecked cast of the result to a raw List. Its elements are whatever the converter parsed
     * for the List<CategoryModel> declared in CouponService. A result that is not a List would
     * throw ClassCastException, which map emits as an error.
     */
    private static List extractCategories(CernoHttpCommonResponse cernoHttpCommonResponse) throws Exception {
        return (List) cernoHttpCommonResponse.getResult();
    }

    /**
     * Takes a raw Map, unlike the other methods. The map step only unwraps, because failed
     * envelopes never get past the converter.
     */
    public Observable<List<CategoryModel>> getCategories(Map map) {
        return service.getCategories(map).map(new Function<CernoHttpCommonResponse, List>() {
            @Override
            public List apply(CernoHttpCommonResponse cernoHttpCommonResponse) throws Exception {
                return extractCategories(cernoHttpCommonResponse);
            }
        });
    }

    /**
     * Paged goods list; toGoodsList does the repacking.
     */
    public Observable<AppList<GoodListModel.ListBean>> getGoodsList(Map<String, Object> options) {
        return service.getGoodsList(options).map(new Function<CernoHttpCommonResponse<GoodListModel>, AppList<GoodListModel.ListBean>>() {
            @Override
            public AppList<GoodListModel.ListBean> apply(CernoHttpCommonResponse<GoodListModel> goodListModelCernoHttpCommonResponse) throws Exception {
                return toGoodsList(goodListModelCernoHttpCommonResponse);
            }
        });
    }

    /**
     * Copies totalNum into totalRow, the page list into list, and pageId into the banner field. A
     * response with totalNum 120 gives totalRow 120. A null result makes the first getter throw
     * NullPointerException, which map turns into onError.
     */
    private static AppList toGoodsList(CernoHttpCommonResponse<GoodListModel> goodListModelCernoHttpCommonResponse) throws Exception {

        AppList list = new AppList();
        list.setTotalRow(goodListModelCernoHttpCommonResponse.getResult().getTotalNum());
        list.setList(goodListModelCernoHttpCommonResponse.getResult().getList());
        list.setBanner(goodListModelCernoHttpCommonResponse.getResult().getPageId());

        return list;
    }

    /**
     * Hands the detail model back unchanged. If the result is null, RxJava 2's map rejects the
     * null value and emits NullPointerException instead.
     */
    public Observable<GoodsDetailModel> getGoodsDetail(Map<String, Object> map) {
        return service.getGoodsDetail(map).map(new Function<CernoHttpCommonResponse<GoodsDetailModel>, GoodsDetailModel>() {
            @Override
            public GoodsDetailModel apply(CernoHttpCommonResponse<GoodsDetailModel> goodsDetailModelCernoHttpCommonResponse) throws Exception {
                return goodsDetailModelCernoHttpCommonResponse.getResult();
            }
        });
    }

    /**
     * Similar-goods recommendations, returned as the parsed list.
     */
    public Observable<List<GoodsSimilarRecommendModel>> getSimilarGoods(Map<String, Object> map) {
        return service.getSimilarGoods(map).map(new Function<CernoHttpCommonResponse<List<GoodsSimilarRecommendModel>>, List<GoodsSimilarRecommendModel>>() {
            @Override
            public List<GoodsSimilarRecommendModel> apply(CernoHttpCommonResponse<List<GoodsSimilarRecommendModel>> listCernoHttpCommonResponse) throws Exception {
                return listCernoHttpCommonResponse.getResult();
            }
        });
    }

    /**
     * Same unchecked cast as extractCategories, here to the single coupon-link model that
     * CouponService declares for this endpoint.
     */
    private static TaoKeCouponChangeChainModel extractCouponLink(CernoHttpCommonResponse cernoHttpCommonResponse) throws Exception {
        return (TaoKeCouponChangeChainModel) cernoHttpCommonResponse.getResult();
    }

    /**
     * Map is given a raw Function, which then delegates to extractCouponLink.
     */
    public Observable<TaoKeCouponChangeChainModel> getCouponLink(Map<String, Object> map) {
        return service.getCouponLink(map).map(new Function<CernoHttpCommonResponse, TaoKeCouponChangeChainModel>() {
            @Override
            public TaoKeCouponChangeChainModel apply(CernoHttpCommonResponse cernoHttpCommonResponse) throws Exception {
                return extractCouponLink(cernoHttpCommonResponse);
            }
        });
    }

    /**
     * Same packing as toGoodsList, written inline and typed: totalNum goes to totalRow and pageId
     * to banner.
     */
    public Observable<AppList<IndexNinePostGoodsModel.ListBean>> getNineGoodsList(Map<String, Object> options) {

        return service.getNineGoodsList(options).map(new Function<CernoHttpCommonResponse<IndexNinePostGoodsModel>, AppList<IndexNinePostGoodsModel.ListBean>>() {
            @Override
            public AppList<IndexNinePostGoodsModel.ListBean> apply(CernoHttpCommonResponse<IndexNinePostGoodsModel> indexNinePostGoodsModelCernoHttpCommonResponse) throws Exception {
                AppList<IndexNinePostGoodsModel.ListBean> list = new AppList<>();
                list.setList(indexNinePostGoodsModelCernoHttpCommonResponse.getResult().getList());
                list.setTotalRow(indexNinePostGoodsModelCernoHttpCommonResponse.getResult().getTotalNum());
                list.setBanner(indexNinePostGoodsModelCernoHttpCommonResponse.getResult().getPageId());
                return list;
            }
        });
    }

    /**
     * Calls the same path as getGoodsList, but the result is parsed as GoodPickListModel and
     * returned unwrapped rather than as an AppList.
     */
    public Observable<GoodPickListModel> getPickGoodsList(Map<String, Object> map) {
        return service.getPickGoodsList(map).map(new Function<CernoHttpCommonResponse<GoodPickListModel>, GoodPickListModel>() {
            @Override
            public GoodPickListModel apply(CernoHttpCommonResponse<GoodPickListModel> goodPickListModelCernoHttpCommonResponse) throws Exception {
                return goodPickListModelCernoHttpCommonResponse.getResult();
            }
        });
    }

    /**
     * Ranking list, returned exactly as parsed.
     */
    public Observable<List<CrazyGoodsRankModel>> getRankingList(Map<String, Object> map) {
        return service.getRankingList(map).map(new Function<CernoHttpCommonResponse<List<CrazyGoodsRankModel>>, List<CrazyGoodsRankModel>>() {
            @Override
            public List<CrazyGoodsRankModel> apply(CernoHttpCommonResponse<List<CrazyGoodsRankModel>> listCernoHttpCommonResponse) throws Exception {
                return listCernoHttpCommonResponse.getResult();
            }
        });
    }

    /**
     * This endpoint's result is a bare list with no count.
     */
    public Observable<AppList<BrandShopListDetailModel>> getBrandList(Map<String, Object> options) {

        return service.getBrandList(options).map(new Function<CernoHttpCommonResponse<List<BrandShopListDetailModel>>, AppList<BrandShopListDetailModel>>() {
            @Override
            public AppList<BrandShopListDetailModel> apply(CernoHttpCommonResponse<List<BrandShopListDetailModel>> listCernoHttpCommonResponse) throws Exception {
                AppList<BrandShopListDetailModel> list = new AppList<>();
                list.setList(listCernoHttpCommonResponse.getResult());
                // The total is fixed at 1 whatever the size: a response of 30 brands still reports
                // totalRow 1.
                list.setTotalRow(1);
                return list;
            }
        });
    }

    /**
     * Only the hotWords list of the model reaches the caller; its other fields are dropped. A null
     * result makes getHotWords throw NullPointerException inside map.
     */
    public Observable<List<String>> getHotWords(Map<String, Object> options) {

        return service.getHotWords(options).map(new Function<CernoHttpCommonResponse<SearchNewHotRecommendModel>, List<String>>() {
            @Override
            public List<String> apply(CernoHttpCommonResponse<SearchNewHotRecommendModel> searchNewHotRecommendModelCernoHttpCommonResponse) throws Exception {
                return searchNewHotRecommendModelCernoHttpCommonResponse.getResult().getHotWords();
            }
        });
    }

    /**
     * Suggestion list, returned as parsed.
     */
    public Observable<List<SearchRelevancyModel>> getSearchSuggestions(Map<String, Object> map) {
        return service.getSearchSuggestions(map).map(new Function<CernoHttpCommonResponse<List<SearchRelevancyModel>>, List<SearchRelevancyModel>>() {
            @Override
            public List<SearchRelevancyModel> apply(CernoHttpCommonResponse<List<SearchRelevancyModel>> listCernoHttpCommonResponse) throws Exception {
                return listCernoHttpCommonResponse.getResult();
            }
        });
    }

    /**
     * Success maps like toGoodsList. The second function below hands failures on to the observer.
     */
    public Observable<AppList<SearchProductDataModel.ListBean>> getSuperGoodsList(Map<String, Object> options) {

        // The envelope's totalNum, list and pageId go into totalRow, list and banner.
        return service.getSuperGoodsList(options).map(new Function<CernoHttpCommonResponse<SearchProductDataModel>, AppList<SearchProductDataModel.ListBean>>() {
            @Override
            public AppList<SearchProductDataModel.ListBean> apply(CernoHttpCommonResponse<SearchProductDataModel> searchProductDataModelCernoHttpCommonResponse) throws Exception {

                AppList<SearchProductDataModel.ListBean> list = new AppList<>();
                list.setList(searchProductDataModelCernoHttpCommonResponse.getResult().getList());
                list.setTotalRow(searchProductDataModelCernoHttpCommonResponse.getResult().getTotalNum());
                list.setBanner(searchProductDataModelCernoHttpCommonResponse.getResult().getPageId());
                return list;
            }
        }).onErrorResumeNext(new Function<Throwable, Observable<AppList<SearchProductDataModel.ListBean>>>() {
            @Override
            public Observable<AppList<SearchProductDataModel.ListBean>> apply(Throwable throwable) throws Exception {
                return Observable.error(throwable);
            }
        });
    }

    /**
     * Topic goods are packed into an AppList the same way as the other paged endpoints.
     */
    public Observable<AppList<CatalogueGoodsModel.ListBean>> getTopicGoodsList(Map<String, Object> options) {

        return service.getTopicGoodsList(options).map(new Function<CernoHttpCommonResponse<CatalogueGoodsModel>, AppList<CatalogueGoodsModel.ListBean>>() {
            @Override
            public AppList<CatalogueGoodsModel.ListBean> apply(CernoHttpCommonResponse<CatalogueGoodsModel> catalogueGoodsModelCernoHttpCommonResponse) throws Exception {

                AppList<CatalogueGoodsModel.ListBean> list = new AppList<>();
                list.setList(catalogueGoodsModelCernoHttpCommonResponse.getResult().getList());
                list.setTotalRow(catalogueGoodsModelCernoHttpCommonResponse.getResult().getTotalNum());
                list.setBanner(catalogueGoodsModelCernoHttpCommonResponse.getResult().getPageId());
                return list;
            }
        });
    }

    /**
     * Activity catalogue list, returned as parsed.
     */
    public Observable<List<ActivityModel>> getActivityCatalogue(Map<String, Object> map) {
        return service.getActivityCatalogue(map).map(new Function<CernoHttpCommonResponse<List<ActivityModel>>, List<ActivityModel>>() {
            @Override
            public List<ActivityModel> apply(CernoHttpCommonResponse<List<ActivityModel>> listCernoHttpCommonResponse) throws Exception {
                return listCernoHttpCommonResponse.getResult();
            }
        });
    }

    /**
     * Activity goods are packed into an AppList, with pageId going to banner.
     */
    public Observable<AppList<ActivityGoodsModel.ListBean>> getActivityGoodsList(Map<String, Object> map) {
        return service.getActivityGoodsList(map).map(new Function<CernoHttpCommonResponse<ActivityGoodsModel>, AppList<ActivityGoodsModel.ListBean>>() {
            @Override
            public AppList<ActivityGoodsModel.ListBean> apply(CernoHttpCommonResponse<ActivityGoodsModel> activityGoodsModelCernoHttpCommonResponse) throws Exception {
                AppList<ActivityGoodsModel.ListBean> list = new AppList<>();
                list.setList(activityGoodsModelCernoHttpCommonResponse.getResult().getList());
                list.setTotalRow(activityGoodsModelCernoHttpCommonResponse.getResult().getTotalNum());
                list.setBanner(activityGoodsModelCernoHttpCommonResponse.getResult().getPageId());
                return list;
            }
        });
    }

    /**
     * Returns the whole DdqGoodsTitleModel without extracting a list.
     */
    public Observable<DdqGoodsTitleModel> getDdqGoodsList(Map<String, Object> map) {
        return service.getDdqGoodsList(map).map(new Function<CernoHttpCommonResponse<DdqGoodsTitleModel>, DdqGoodsTitleModel>() {
            @Override
            public DdqGoodsTitleModel apply(CernoHttpCommonResponse<DdqGoodsTitleModel> ddqGoodsTitleModelCernoHttpCommonResponse) throws Exception {
                return ddqGoodsTitleModelCernoHttpCommonResponse.getResult();
            }
        });
    }

    /**
     * Banner topic list, returned as parsed.
     */
    public Observable<List<BannerBigModel>> getTbTopicList(Map<String, Object> map) {
        return service.getTbTopicList(map).map(new Function<CernoHttpCommonResponse<List<BannerBigModel>>, List<BannerBigModel>>() {
            @Override
            public List<BannerBigModel> apply(CernoHttpCommonResponse<List<BannerBigModel>> listCernoHttpCommonResponse) throws Exception {
                return listCernoHttpCommonResponse.getResult();
            }
        });
    }

}
