package net.talretra.framework.rx.request;

import android.text.TextUtils;

/**
 * Keeps page state for paged requests; defaults are page 1 and 10 rows.
 */
public class PageRequestBuilder {

    private int startPage = 1;
    private int pageRow = 10;

    private String orderBy;
    private Object object;//请求参数实体类 Request parameter entity class

    /**
     * A page below 1 becomes 1, a size above 999 becomes 999, and a null object or a null or empty
     * orderBy becomes "". E.g. (2000, 0, null, null) gives 999 rows, page 1.
     */
    private PageRequestBuilder applyParams(int pagesize, int page, String orderBy, Object object) {

        if (page < 1) {
            page = 1;
        }
        if (pagesize > 999) {
            pagesize = 999;
        }

        if (object == null) {
            object = "";
        }

        if (TextUtils.isEmpty(orderBy)) {
            orderBy = "";
        }

        this.pageRow = pagesize;
        this.startPage = page;


        this.object = object;
        this.orderBy = orderBy;

        return this;
    }


    /**
     * Keeps the current row count and resets to page 1; the public methods always pass an empty
     * orderBy.
     */
    public PageRequestBuilder withObject(Object object) {
        return withPageRowAndObject(pageRow, object);
    }

    public PageRequestBuilder withPageRowAndObject(int pagesize, Object object) {
        return applyParams(pagesize, 1, "", object);
    }

    /**
     * 跳到第一页，将当前实体对象与页码初始化
     * Jump to the first page and initialize the current entity object and page number
     *
     * @param object 请求参数实体类 Request parameter entity class
     */
    public PageRequestBuilder withObjectFirstPage(Object object) {
        return applyParams(pageRow, 1, "", object);
    }

    //增加页码
    //increase the page
    public void nextPage() {
        startPage++;
    }

    //判断请求的是不是第一页
    //Determine if the request is the first page

    public boolean isFirstPage() {
        return startPage == 1;
    }
}
