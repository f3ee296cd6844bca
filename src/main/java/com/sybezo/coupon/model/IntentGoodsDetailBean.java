/*
 * Serializable holder of one goods item's display fields, with plain getters and setters and no
 * other logic; fromType and origin start with fixed defaults that a setter can override.
 */
package com.sybezo.coupon.model;

import java.io.Serializable;
import java.util.List;

/**
 * 商品详情 Bean
 */
public class IntentGoodsDetailBean implements Serializable
{
    /**
     * A fixed serialVersionUID keeps existing serialized instances readable after compatible
     * changes to the class.
     */
    private static final long serialVersionUID = 5103676367657890024L;
    private String brandImage;  //店铺Logo
    private String brandName;  //店铺名称
    /**
     * Id and goodsId are separate fields with separate accessors, and setting one never changes
     * the other.
     */
    private String Id;         //商品id
    private String goodsId;
    private String image;       //原图
    private String goodsName;  //标题
    /**
     * Price, coupon amount and sales count are kept as strings exactly as given; no parsing or
     * validation happens here.
     */
    private String price; // 价格
    private String coupon_value; //优惠券金额
    private String sell_num;         //销量
    private String goodsTagNew;
    private String goodsEditRecomm;
    private List<String> goodsEditTag;
    private String fromTag;
    /**
     * Defaults apply to newly constructed instances; a deserialized instance keeps whatever values
     * were serialized.
     */
    private int fromType = 20008;
    private String origin = "dtk";
    private String errorDefaultUrl;

    public String getErrorDefaultUrl() {
        return errorDefaultUrl;
    }

    public void setErrorDefaultUrl(String errorDefaultUrl) {
        this.errorDefaultUrl = errorDefaultUrl;
    }

    public String getBrandImage()
    {
        return brandImage;
    }

    public String getBrandName()
    {
        return brandName;
    }

    public String getCoupon_value()
    {
        return coupon_value;
    }

    public String getFromTag()
    {
        return fromTag;
    }

    public int getFromType()
    {
        return fromType;
    }

    public String getGoodsEditRecomm()
    {
        return goodsEditRecomm;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this bean.
     */
    public List<String> getGoodsEditTag()
    {
        return goodsEditTag;
    }

    public String getGoodsName()
    {
        return goodsName;
    }

    public String getGoodsTagNew()
    {
        return goodsTagNew;
    }

    public String getId()
    {
        return Id;
    }

    public String getImage()
    {
        return image;
    }

    public String getOrigin()
    {
        return origin;
    }

    public String getPrice()
    {
        return price;
    }

    public String getSell_num()
    {
        return sell_num;
    }

    public void setBrandImage(String brandImage)
    {
        this.brandImage = brandImage;
    }

    public void setBrandName(String brandName)
    {
        this.brandName = brandName;
    }

    public void setCoupon_value(String coupon_value)
    {
        this.coupon_value = coupon_value;
    }

    public void setFromTag(String fromTag)
    {
        this.fromTag = fromTag;
    }

    public void setFromType(int fromType)
    {
        this.fromType = fromType;
    }

    public void setGoodsEditRecomm(String goodsEditRecomm)
    {
        this.goodsEditRecomm = goodsEditRecomm;
    }

    public void setGoodsEditTag(List<String> goodsEditTag)
    {
        this.goodsEditTag = goodsEditTag;
    }

    public void setGoodsName(String goodsName)
    {
        this.goodsName = goodsName;
    }

    public void setGoodsTagNew(String goodsTagNew)
    {
        this.goodsTagNew = goodsTagNew;
    }

    /**
     * The parameter is lowercase id but the field is Id, so the assignment needs no this
     * qualifier.
     */
    public void setId(String id)
    {
        Id = id;
    }

    public void setImage(String image)
    {
        this.image = image;
    }

    public void setOrigin(String origin)
    {
        this.origin = origin;
    }

    public void setPrice(String price)
    {
        this.price = price;
    }

    public void setSell_num(String sell_num)
    {
        this.sell_num = sell_num;
    }

    public String getGoodsId()
    {
        return goodsId;
    }

    public void setGoodsId(String goodsId)
    {
        this.goodsId = goodsId;
    }
}
