/*
 * Generic wrapper for one page of a paged answer, with the item type T chosen per request. list,
 * totalNum and pageId can only be read, through getters.
 */
package com.sybezo.coupon.model;

import java.util.List;

import net.talretra.framework.rx.model.BaseModel;

/**
 * One page of a paged list answer. pageId is the number of the next page.
 */
public class PageModel<T> extends BaseModel {

    private List<T> list;
    private int totalNum;
    private String pageId;

    public List<T> getList() {
        return list;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public String getPageId() {
        return pageId;
    }
}
