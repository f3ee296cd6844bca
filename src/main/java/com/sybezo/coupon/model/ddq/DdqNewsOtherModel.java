/*
 * Marks a list row with no fields of its own; its adapter view type is always 1.
 */
package com.sybezo.coupon.model.ddq;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import net.talretra.framework.rx.model.BaseModel;

/**
 * @desc 限时淘抢购-今日上新-其他实体类
 */
public class DdqNewsOtherModel extends BaseModel implements MultiItemEntity{


    @Override
    public int getItemType() {
        return 1;
    }
}
