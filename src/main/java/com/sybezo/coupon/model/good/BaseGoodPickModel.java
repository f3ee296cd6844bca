/*
 * Base for the good-pick row models; subclasses override getItemType, which returns view type 0
 * here.
 */
package com.sybezo.coupon.model.good;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import net.talretra.framework.rx.model.BaseModel;

public class BaseGoodPickModel extends BaseModel implements MultiItemEntity {

    @Override
    public int getItemType() {
        return 0;
    }
}
