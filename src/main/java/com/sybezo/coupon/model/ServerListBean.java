/*
 * Parsed page of list items together with the total row count across all pages.
 */
package com.sybezo.coupon.model;

import java.util.List;

import net.talretra.framework.rx.model.BaseModel;

/**
 * 商品列表的解析模型
 */
public class ServerListBean<T extends BaseModel> extends BaseModel
{
    private List<T> list;   //服务器json的data
    private int startPage;
    private int pageRow;
    private int totalRow;   //商品总数

    public int getTotalRow() {
        return totalRow;
    }

    public List<T> getList() {
        return list;
    }

    /**
     * Fills the bean from a local list: the page size is 100, the start page is 0 and totalRow
     * equals the list size; a null list throws.
     */
    public void testInit(List<T> list) {

        this.list = list;
        pageRow = 100;
        startPage = 0;
        totalRow = this.list.size();
    }
}
