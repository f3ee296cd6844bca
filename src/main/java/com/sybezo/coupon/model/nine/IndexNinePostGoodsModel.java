/*
 * Models one page of 9.9 goods. Its rows reuse the shared goods fields and add only the item type
 * and span size that a two-column grid adapter needs.
 */
package com.sybezo.coupon.model.nine;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sybezo.coupon.callback.SpanSizeProvider;
import com.sybezo.coupon.model.PageModel;
import com.sybezo.coupon.model.good.GoodsItemModel;

/**
 * One page of 9.9 goods. pageId is the number of the next page.
 */
public class IndexNinePostGoodsModel extends PageModel<IndexNinePostGoodsModel.ListBean> {

    /**
     * A goods cell of the 9.9 grid: type 1, one of the two columns.
     */
    public static class ListBean extends GoodsItemModel implements MultiItemEntity, SpanSizeProvider {

        @Override
        public int getItemType() {
            return 1;
        }

        @Override
        public int getSpanSize() {
            // With the grid's two spans, 1 gives half the width, so two goods fit on each line.
            return 1;
        }
    }
}
