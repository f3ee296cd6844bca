/*
 * Holds the url of one detail image; being Serializable, lists of it can go into bundles or
 * intents.
 */
package com.sybezo.coupon.model.good;

import java.io.Serializable;

/**
 * One detail image of a goods.
 */
public class GoodsImagModel implements Serializable {

    private String url;

    public String getUrl() {
        return url;
    }
}
