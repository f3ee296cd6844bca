/*
 * Models one page of activity goods; PageModel supplies the paging and the list, and each row adds
 * an original price to the shared goods row fields.
 */
package com.sybezo.coupon.model.activity;

import com.sybezo.coupon.model.PageModel;
import com.sybezo.coupon.model.good.GoodsItemModel;

/**
 * One page of an activity's goods. pageId is the number of the next page.
 */
public class ActivityGoodsModel extends PageModel<ActivityGoodsModel.ListBean> {

    public static class ListBean extends GoodsItemModel {

        private double originalPrice;

        public double getOriginalPrice() {
            return originalPrice;
        }
    }
}
