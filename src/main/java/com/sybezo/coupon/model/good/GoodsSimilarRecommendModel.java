/*
 * Adds no fields of its own: it only tags a shared goods row so that the detail grid's multi-type
 * adapter can place it.
 */
package com.sybezo.coupon.model.good;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sybezo.coupon.callback.SpanSizeProvider;

/**
 * A similar goods under the detail: type 3, one of the two columns.
 */
public class GoodsSimilarRecommendModel extends GoodsItemModel implements MultiItemEntity, SpanSizeProvider {

    @Override
    public int getItemType() {
        return 3;
    }

    @Override
    public int getSpanSize() {
        return 1;
    }
}
