/*
 * Holds one banner of the pick feed. It extends BaseGoodPickModel, the same base as the feed's
 * goods rows, so banners and goods can share one list.
 */
package com.sybezo.coupon.model.good;

/**
 * One banner of the pick feed: the link it opens and the image it shows.
 */
public class BannerBigModel extends BaseGoodPickModel {

    private String activityLink;
    private String materialLink;

    public String getActivityLink() {
        return activityLink;
    }

    public String getMaterialLink() {
        return materialLink;
    }
}
