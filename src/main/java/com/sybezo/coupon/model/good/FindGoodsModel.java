/*
 * Good-pick row with no fields of its own, using view type 4.
 */
package com.sybezo.coupon.model.good;

public class FindGoodsModel extends BaseGoodPickModel {

    @Override
    public int getItemType() {
        return 4;
    }
}
