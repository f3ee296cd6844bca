/*
 * Sub-page row that replaces the base view type 0 with 3 and keeps span size 2.
 */
package com.sybezo.coupon.model.good;

/**
 * @desc 二级界面 recycler
 */
public class HomeSubRecyclerModel extends BaseIndexHomeSubModel {

    @Override
    public int getItemType() {
        return 3;
    }

    @Override
    public int getSpanSize() {
        return 2;
    }
}
