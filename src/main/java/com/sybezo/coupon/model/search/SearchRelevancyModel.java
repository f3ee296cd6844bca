/*
 * Holds one suggested keyword as parsed from the API; it can be read but not changed.
 */
package com.sybezo.coupon.model.search;

import net.talretra.framework.rx.model.BaseModel;

/**
 * One search suggestion.
 */
public class SearchRelevancyModel extends BaseModel {

    private String kw;

    public String getKw() {
        return kw;
    }
}
