/*
 * Read-only record of one brand as parsed from the API. Every field is a string and only getters
 * are exposed, so the values stay as parsed.
 */
package com.sybezo.coupon.model.brand;

import net.talretra.framework.rx.model.BaseModel;

/**
 * One brand of the brand street.
 */
public class BrandShopListDetailModel extends BaseModel {

    private String brandId;
    private String brandName;
    private String brandLogo;
    private String label;
    private String location;

    public String getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public String getLabel() {
        return label;
    }

    public String getLocation() {
        return location;
    }
}
