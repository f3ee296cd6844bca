/*
 * Base for sub-page list rows, with view type 0 and span size 2 by default; subclasses override
 * either value.
 */
package com.sybezo.coupon.model.good;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sybezo.coupon.callback.SpanSizeProvider;

import net.talretra.framework.rx.model.BaseModel;

/**
 * @desc 首页 二级界面基础 模型
 */
public class BaseIndexHomeSubModel extends BaseModel implements MultiItemEntity, SpanSizeProvider{
    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getSpanSize() {
        return 2;
    }
}
