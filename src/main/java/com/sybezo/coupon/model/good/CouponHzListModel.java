/*
 * Good-pick row of view type 3 that holds a list of GoodPickListModel.ListBean items, read and
 * replaced whole through its accessors; it does not implement SpanSizeProvider.
 */
package com.sybezo.coupon.model.good;

import java.util.List;

/**
 * @desc 猜你喜欢-同款实体类
 */
public class CouponHzListModel extends BaseGoodPickModel{


    private List<GoodPickListModel.ListBean> goodList;

    public List<GoodPickListModel.ListBean> getGoodList() {
        return goodList;
    }

    public void setGoodList(List<GoodPickListModel.ListBean> goodList) {
        this.goodList = goodList;
    }

    @Override
    public int getItemType() {
        return 3;
    }
}
