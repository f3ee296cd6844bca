/*
 * Sub-page row with view type 2 and the base's span size of 2.
 */
package com.sybezo.coupon.model.good;

/**
 * @desc 首页 二级 界面标题
 */
public class IndexHomeSubTitleModel extends BaseIndexHomeSubModel {
    @Override
    public int getItemType() {
        return 2;
    }

    @Override
    public int getSpanSize() {
        return 2;
    }
}
