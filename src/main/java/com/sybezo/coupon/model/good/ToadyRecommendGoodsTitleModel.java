/*
 * Built in code rather than parsed: the constructor takes the heading text. Its type and span size
 * let the detail adapter give the heading its own full-width layout.
 */
package com.sybezo.coupon.model.good;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sybezo.coupon.callback.SpanSizeProvider;

import net.talretra.framework.rx.model.BaseModel;

/**
 * The title row above the similar goods of the detail: type 4, full width.
 */
public class ToadyRecommendGoodsTitleModel extends BaseModel implements MultiItemEntity, SpanSizeProvider {

    private String title;

    public ToadyRecommendGoodsTitleModel(String title) {
        this.title = title;
    }

    @Override
    public int getItemType() {
        return 4;
    }

    @Override
    public int getSpanSize() {
        return 2;
    }
}
