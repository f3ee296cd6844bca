/*
 * Carries a list of GoodsSimilarRecommendModel entries as a single row of view type 1 with span
 * size 2, so the whole recommendation set takes one position in the adapter data.
 */
package com.sybezo.coupon.model.good;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sybezo.coupon.callback.SpanSizeProvider;

import java.util.List;

import net.talretra.framework.rx.model.BaseModel;

/**
 * desc : 商品详情推荐模型
 */

public class GoodsDetailRecommendModel extends BaseModel implements MultiItemEntity, SpanSizeProvider {

    /**
     * Null until the setter runs. GoodsTotalModel holds a list of the same element type, so its
     * list can be passed straight in.
     */
    private List<GoodsSimilarRecommendModel> goodsSimilarRecommendModels;

    public List<GoodsSimilarRecommendModel> getGoodsSimilarRecommendModels() {
        return goodsSimilarRecommendModels;
    }

    public void setGoodsSimilarRecommendModels(List<GoodsSimilarRecommendModel> goodsSimilarRecommendModels) {
        this.goodsSimilarRecommendModels = goodsSimilarRecommendModels;
    }

    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public int getSpanSize() {
        return 2;
    }
}
