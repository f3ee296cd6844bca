/*
 * Plain data holder that pairs a goods id with share text, and can be passed wherever a BaseModel
 * is expected.
 */
package com.sybezo.coupon.model.good.coupon;

import net.talretra.framework.rx.model.BaseModel;

public class KouLingModel extends BaseModel {

    private String goodsId;
    private String share_text;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getShare_text() {
        return share_text;
    }

    public void setShare_text(String share_text) {
        this.share_text = share_text;
    }
}
