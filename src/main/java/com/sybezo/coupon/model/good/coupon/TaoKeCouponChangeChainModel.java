/*
 * Holds the result of turning one goods into a privilege link, parsed from the API and exposed
 * through getters only.
 */
package com.sybezo.coupon.model.good.coupon;

import net.talretra.framework.rx.model.BaseModel;

/**
 * The privilege link of one goods: coupon url, item url, coupon times and the Taobao password.
 */
public class TaoKeCouponChangeChainModel extends BaseModel {

    private String couponClickUrl;
    private String itemUrl;
    /**
     * Empty or the text "null" when the goods has no coupon.
     */
    private String couponStartTime;
    private String couponEndTime;
    private String tpwd;

    public String getCouponClickUrl() {
        return couponClickUrl;
    }

    public String getItemUrl() {
        return itemUrl;
    }

    /**
     * Test for both the empty text and the text "null" before treating the goods as having a
     * coupon; checking for a null reference alone is not enough.
     */
    public String getCouponStartTime() {
        return couponStartTime;
    }

    public String getCouponEndTime() {
        return couponEndTime;
    }

    public String getTpwd() {
        return tpwd;
    }
}
