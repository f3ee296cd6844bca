/*
 * Holds one ranked goods entry for a multi-type list as plain fields with getter and setter pairs,
 * and always reports view type 0. Most accessors pass values straight through. getMainPic is the
 * exception: it normalises an image address that has no scheme the first time it is read, and
 * stores the result back. Prices and the commission rate are doubles, while coupon amounts,
 * counts, sales figures and type fields are ints. All times and the image fields stay as unparsed
 * strings.
 */
package com.sybezo.coupon.model.good;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import net.talretra.framework.rx.model.BaseModel;

public class CrazyGoodsRankModel extends BaseModel implements MultiItemEntity {

    private String id;
    private String goodsId;
    /**
     * Rank position as delivered; nothing in this class orders entries by it or checks its range.
     */
    private int ranking;
    private String dtitle;
    /**
     * actualPrice, originalPrice and commissionRate are stored as doubles with no rounding or
     * range check in this class.
     */
    private double actualPrice;
    private double commissionRate;
    /**
     * A whole-number amount, unlike the double prices; the class enforces no relation between it
     * and those prices.
     */
    private int couponPrice;
    /**
     * The received and total coupon counts are stored independently, and the class does not relate
     * one to the other.
     */
    private int couponReceiveNum;
    private int couponTotalNum;
    /**
     * The three sales counters are set separately and are never derived from one another here.
     */
    private int monthSales;
    private int twoHoursSales;
    private int dailySales;
    private int hotPush;
    /**
     * Raw image address as set; read it through getMainPic, which may rewrite this field.
     */
    private String mainPic;
    private String title;
    private String desc;
    private double originalPrice;
    private String couponLink;
    /**
     * Coupon and creation times are kept as strings with no parsing or format check, so callers
     * must parse them themselves.
     */
    private String couponStartTime;
    private String couponEndTime;
    private int commissionType;
    private String createTime;
    private int activityType;
    /**
     * Raw imgs string, kept as is; unlike GoodsDetailBannerModel, this class does not split it
     * into a list.
     */
    private String imgs;
    private String guideName;
    private int shopType;
    private String couponConditions;

    private int newRankingGoods;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public String getDtitle() {
        return dtitle;
    }

    public void setDtitle(String dtitle) {
        this.dtitle = dtitle;
    }

    public double getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(double actualPrice) {
        this.actualPrice = actualPrice;
    }

    public double getCommissionRate() {
        return commissionRate;
    }

    public void setCommissionRate(double commissionRate) {
        this.commissionRate = commissionRate;
    }

    public int getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(int couponPrice) {
        this.couponPrice = couponPrice;
    }

    public int getCouponReceiveNum() {
        return couponReceiveNum;
    }

    public void setCouponReceiveNum(int couponReceiveNum) {
        this.couponReceiveNum = couponReceiveNum;
    }

    public int getCouponTotalNum() {
        return couponTotalNum;
    }

    public void setCouponTotalNum(int couponTotalNum) {
        this.couponTotalNum = couponTotalNum;
    }

    public int getMonthSales() {
        return monthSales;
    }

    public void setMonthSales(int monthSales) {
        this.monthSales = monthSales;
    }

    public int getTwoHoursSales() {
        return twoHoursSales;
    }

    public void setTwoHoursSales(int twoHoursSales) {
        this.twoHoursSales = twoHoursSales;
    }

    public int getDailySales() {
        return dailySales;
    }

    public void setDailySales(int dailySales) {
        this.dailySales = dailySales;
    }

    public int getHotPush() {
        return hotPush;
    }

    public void setHotPush(int hotPush) {
        this.hotPush = hotPush;
    }

    public String getMainPic() {

        // TextUtils.isEmpty is true for both null and "", so neither value is prefixed or
        // dereferenced. A value starting with "http" (which includes "https") is returned
        // unchanged. A value starting with "//" comes back with "https:" in front of it.
        if (!TextUtils.isEmpty(mainPic)&&!mainPic.startsWith("http")){

            // Writes back to the field, so this getter has a side effect. After the first call the
            // stored value starts with "https:", and later calls return it unchanged. A later
            // setMainPic stores the raw value again.
            mainPic = "https:" + mainPic;

        }

        return mainPic;
    }

    public void setMainPic(String mainPic) {
        this.mainPic = mainPic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getCouponLink() {
        return couponLink;
    }

    public void setCouponLink(String couponLink) {
        this.couponLink = couponLink;
    }

    public String getCouponStartTime() {
        return couponStartTime;
    }

    public void setCouponStartTime(String couponStartTime) {
        this.couponStartTime = couponStartTime;
    }

    public String getCouponEndTime() {
        return couponEndTime;
    }

    public void setCouponEndTime(String couponEndTime) {
        this.couponEndTime = couponEndTime;
    }

    public int getCommissionType() {
        return commissionType;
    }

    public void setCommissionType(int commissionType) {
        this.commissionType = commissionType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getGuideName() {
        return guideName;
    }

    public void setGuideName(String guideName) {
        this.guideName = guideName;
    }

    public int getShopType() {
        return shopType;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    public String getCouponConditions() {
        return couponConditions;
    }

    public void setCouponConditions(String couponConditions) {
        this.couponConditions = couponConditions;
    }

    public int getNewRankingGoods() {
        return newRankingGoods;
    }

    public void setNewRankingGoods(int newRankingGoods) {
        this.newRankingGoods = newRankingGoods;
    }

    /**
     * Fixed view type 0 for every entry, whatever its fields hold.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
