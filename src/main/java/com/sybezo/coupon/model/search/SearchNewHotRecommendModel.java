/*
 * Holds the hot search words as plain strings, in the order the response lists them.
 */
package com.sybezo.coupon.model.search;

import java.util.List;

import net.talretra.framework.rx.model.BaseModel;

/**
 * The hot search words.
 */
public class SearchNewHotRecommendModel extends BaseModel {

    private List<String> hotWords;

    public List<String> getHotWords() {
        return hotWords;
    }
}
