/*
 * Holds a topic's id and name; being Serializable is what lets it go into an Intent extra on its
 * way to CatalogueActivity.
 */
package com.sybezo.coupon.model.activity;

import java.io.Serializable;

/**
 * One topic, handed to CatalogueActivity under "serial_key".
 */
public class CatalogueModel implements Serializable {

    private String topicId;
    private String topicName;

    public String getTopicId() {
        return topicId;
    }

    public String getTopicName() {
        return topicName;
    }
}
