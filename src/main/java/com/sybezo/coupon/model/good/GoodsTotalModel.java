/*
 * Pairs one GoodsDetailModel with a list of similar-recommendation models in a single object, with
 * no list-row type. Both fields stay null until their setters run.
 */
package com.sybezo.coupon.model.good;

import java.util.List;

import net.talretra.framework.rx.model.BaseModel;

public class GoodsTotalModel extends BaseModel {


    private GoodsDetailModel goodsDetailModel;
    /**
     * Has the same element type as GoodsDetailRecommendModel's list, which can take this list
     * through its setter.
     */
    private List<GoodsSimilarRecommendModel> goodsSimilarRecommendModels;

    public GoodsDetailModel getGoodsDetailModel() {
        return goodsDetailModel;
    }

    public void setGoodsDetailModel(GoodsDetailModel goodsDetailModel) {
        this.goodsDetailModel = goodsDetailModel;
    }

    public List<GoodsSimilarRecommendModel> getGoodsSimilarRecommendModels() {
        return goodsSimilarRecommendModels;
    }

    public void setGoodsSimilarRecommendModels(List<GoodsSimilarRecommendModel> goodsSimilarRecommendModels) {
        this.goodsSimilarRecommendModels = goodsSimilarRecommendModels;
    }
}
