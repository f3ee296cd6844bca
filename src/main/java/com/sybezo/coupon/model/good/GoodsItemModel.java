/*
 * Base row that most goods lists extend: it declares the fields they share, and each subclass adds
 * its own extra fields or its adapter item type. All fields are private and have no setters, so
 * subclasses and callers reach them only through these getters. Gson fills private fields directly
 * by reflection, so the missing setters do not stop parsing. A field that a response omits keeps
 * its default: null for the texts, 0 for the numbers.
 */
package com.sybezo.coupon.model.good;

import net.talretra.framework.rx.model.BaseModel;

/**
 * The fields of a goods row that the goods lists share; each list's row adds its own.
 */
public class GoodsItemModel extends BaseModel {

    private String id;
    private String goodsId;
    private String title;
    private String dtitle;
    private String mainPic;
    private double actualPrice;
    private int monthSales;
    private int couponPrice;
    /**
     * 1 is Tmall; tchaoshi 1 is Tmall supermarket, haitao 1 is overseas.
     */
    private int shopType;
    private int tchaoshi;
    private int haitao;
    /**
     * 2 is 淘抢购 and 3 is 聚划算.
     */
    private int activityType;
    private int goldSellers;
    private int hotPush;

    public String getId() {
        return id;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getTitle() {
        return title;
    }

    public String getDtitle() {
        return dtitle;
    }

    public String getMainPic() {
        return mainPic;
    }

    public double getActualPrice() {
        return actualPrice;
    }

    public int getMonthSales() {
        return monthSales;
    }

    public int getCouponPrice() {
        return couponPrice;
    }

    public int getShopType() {
        return shopType;
    }

    public int getTchaoshi() {
        return tchaoshi;
    }

    public int getHaitao() {
        return haitao;
    }

    public int getActivityType() {
        return activityType;
    }

    public int getGoldSellers() {
        return goldSellers;
    }

    public int getHotPush() {
        return hotPush;
    }
}
