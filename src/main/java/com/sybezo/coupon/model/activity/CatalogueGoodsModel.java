/*
 * Models one page of a topic's goods; its rows add nothing to the shared goods row fields they
 * inherit.
 */
package com.sybezo.coupon.model.activity;

import com.sybezo.coupon.model.PageModel;
import com.sybezo.coupon.model.good.GoodsItemModel;

/**
 * One page of a topic's goods. pageId is the number of the next page.
 */
public class CatalogueGoodsModel extends PageModel<CatalogueGoodsModel.ListBean> {

    public static class ListBean extends GoodsItemModel {
    }
}
