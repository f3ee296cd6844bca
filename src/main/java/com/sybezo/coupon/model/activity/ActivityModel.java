/*
 * Holds one activity as parsed from the API: its id, its display name and a label image url. It
 * has only getters, so these values stay as they were parsed.
 */
package com.sybezo.coupon.model.activity;

import net.talretra.framework.rx.model.BaseModel;

/**
 * One hot activity of the catalogue.
 */
public class ActivityModel extends BaseModel {

    private String activityId;
    private String activityName;
    /**
     * Image url of the activity's label.
     */
    private String detailLabel;

    public String getActivityId() {
        return activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getDetailLabel() {
        return detailLabel;
    }
}
