/*
 * Declares the backend's GET endpoints as paths relative to the Retrofit base URL. Every method
 * takes a @QueryMap, so each map entry becomes a query parameter. The return type tells
 * JsonConverterFactory which model to parse the envelope's result into. CouponApi is the only
 * caller shown, and getGoodsList and getPickGoodsList share one path while parsing it into
 * different models.
 */
package com.sybezo.coupon.api;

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

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import net.talretra.framework.rx.response.CernoHttpCommonResponse;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 文 件 名: CouponService
 */
public interface CouponService {
    /**
     * 获取所有的分类
     */
    @GET("category/get-super-category")
    Observable<CernoHttpCommonResponse<List<CategoryModel>>> getCategories(@QueryMap Map<String, Object> options);

    /**
     * 获取商品列表
     */
    @GET("goods/get-goods-list")
    Observable<CernoHttpCommonResponse<GoodListModel>> getGoodsList(@QueryMap Map<String, Object> options);


    /**
     * Goods detail; the result is a single GoodsDetailModel object rather than a list.
     */
    @GET("goods/get-goods-details")
    Observable<CernoHttpCommonResponse<GoodsDetailModel>> getGoodsDetail(@QueryMap Map<String, Object> options);

    /**
     * Similar-goods endpoint; the result is expected to be a JSON array of
     * GoodsSimilarRecommendModel.
     */
    @GET("goods/list-similer-goods-by-open")
    Observable<CernoHttpCommonResponse<List<GoodsSimilarRecommendModel>>> getSimilarGoods(@QueryMap Map<String, Object> options);

    /**
     * 获取淘宝优惠券转链接信息
     */
    @GET("tb-service/get-privilege-link")
    Observable<CernoHttpCommonResponse<TaoKeCouponChangeChainModel>> getCouponLink(@QueryMap Map<String, Object> options);

    /**
     * 获取9.9包邮商品列表
     */
    @GET("goods/nine/op-goods-list")
    Observable<CernoHttpCommonResponse<IndexNinePostGoodsModel>> getNineGoodsList(@QueryMap Map<String, Object> options);

    /**
     * 获取精选商品列表
     */
    @GET("goods/get-goods-list")
    Observable<CernoHttpCommonResponse<GoodPickListModel>> getPickGoodsList(@QueryMap Map<String, Object> options);


    /**
     * 获取疯抢榜列表
     */
    @GET("goods/get-ranking-list")
    Observable<CernoHttpCommonResponse<List<CrazyGoodsRankModel>>> getRankingList(@QueryMap Map<String, Object> options);

    /**
     * 获取品牌街列表
     */
    @GET("tb-service/get-brand-list")
    Observable<CernoHttpCommonResponse<List<BrandShopListDetailModel>>> getBrandList(@QueryMap Map<String, Object> options);

    /**
     * Hot search words. CouponApi.getHotWords keeps only getHotWords() from this model.
     */
    @GET("category/get-top100")
    Observable<CernoHttpCommonResponse<SearchNewHotRecommendModel>> getHotWords(@QueryMap Map<String, Object> options);

    /**
     * Search suggestions for the query in the map; the result is an array of SearchRelevancyModel.
     */
    @GET("goods/search-suggestion")
    Observable<CernoHttpCommonResponse<List<SearchRelevancyModel>>> getSearchSuggestions(@QueryMap Map<String, Object> options);

    /**
     * CouponApi.getSuperGoodsList adds a handler that hands any Throwable on to the observer.
     */
    @GET("goods/list-super-goods")
    Observable<CernoHttpCommonResponse<SearchProductDataModel>> getSuperGoodsList(@QueryMap Map<String, Object> options);

    /**
     * Topic goods page; the result carries list, totalNum and pageId, which CouponApi packs into
     * an AppList.
     */
    @GET("goods/topic/goods-list")
    Observable<CernoHttpCommonResponse<CatalogueGoodsModel>> getTopicGoodsList(@QueryMap Map<String, Object> map);

    /**
     * Activity catalogue; the result is an array of ActivityModel.
     */
    @GET("goods/activity/catalogue")
    Observable<CernoHttpCommonResponse<List<ActivityModel>>> getActivityCatalogue(@QueryMap Map<String, Object> map);

    /**
     * Activity goods page; the result carries list, totalNum and pageId, which CouponApi packs
     * into an AppList.
     */
    @GET("goods/activity/goods-list")
    Observable<CernoHttpCommonResponse<ActivityGoodsModel>> getActivityGoodsList(@QueryMap Map<String, Object> map);

    /**
     * 获取ddq商品列表
     */
    @GET("category/ddq-goods-list")
    Observable<CernoHttpCommonResponse<DdqGoodsTitleModel>> getDdqGoodsList(@QueryMap Map<String, Object> options);


    /**
     * 获取轮播大图
     */
    @GET("category/get-tb-topic-list")
    Observable<CernoHttpCommonResponse<List<BannerBigModel>>> getTbTopicList(@QueryMap Map<String, Object> map);

}
