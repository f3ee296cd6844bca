/*
 * Models one page of search results; its rows add nothing to the shared goods row fields they
 * inherit.
 */
package com.sybezo.coupon.model.search;

import com.sybezo.coupon.model.PageModel;
import com.sybezo.coupon.model.good.GoodsItemModel;

/**
 * One page of search results. pageId is the number of the next page.
 */
public class SearchProductDataModel extends PageModel<SearchProductDataModel.ListBean> {

    public static class ListBean extends GoodsItemModel {
    }
}
