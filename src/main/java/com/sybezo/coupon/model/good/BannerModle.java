/*
 * Groups a list of good-pick models into one adapter row of view type 0 that reports a span size
 * of 2. Callers fill the list through the setter, and it stays null until they do.
 */
package com.sybezo.coupon.model.good;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sybezo.coupon.callback.SpanSizeProvider;

import java.util.List;

public class BannerModle extends BaseGoodPickModel implements MultiItemEntity, SpanSizeProvider{

    private List<BaseGoodPickModel> goodList;

    public List<BaseGoodPickModel> getGoodList() {
        return goodList;
    }

    public void setGoodList(List<BaseGoodPickModel> goodList) {
        this.goodList = goodList;
    }

    @Override
    public int getItemType() {
        return 0;
    }


    @Override
    public int getSpanSize() {
        return 2;
    }
}
