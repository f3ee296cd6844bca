/*
 * Good-pick row without data fields; its only behaviour is reporting view type 2.
 */
package com.sybezo.coupon.model.good;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 描述：五个图标引导模型
 */

public class GoodsFiveGuidanceModel extends BaseGoodPickModel implements MultiItemEntity {

    @Override
    public int getItemType() {
        return 2;
    }
}
