/*
 * Holds paging state (a 1-based page, a page size and an optional parameter map) and builds
 * KeyHttpPageRequest objects from it. Every with, firstPage and currentPage method passes through
 * configure, which clamps the values. nextPage advances the page between builds.
 */
package net.talretra.framework.rx.key.request;

import java.util.Map;

public class KeyPageRequestBuilder {

    /**分页页码*/
    private int startPage = 1;
    /**
     * Used whenever a caller does not pass a size.
     */
    private int pageRow = 50;//page size

    private Map<String,Object> map;

    /**
     * A page below 1 becomes 1, and a size above 9999 is capped; there is no lower bound on size.
     * A null map keeps the earlier map. For example, configure(20000, 0, null) leaves pageRow
     * 9999, startPage 1 and the map unchanged.
     */
    private KeyPageRequestBuilder configure(int pagesize, int page, Map map) {

        if (page < 1) {
            page = 1;
        }
        if (pagesize > 9999) {
            pagesize = 9999;
        }

        if(map != null)
            this.map = map;

        this.pageRow = pagesize;
        this.startPage = page;

        return this;
    }

    public KeyHttpPageRequest build() {
        KeyHttpPageRequest httpRequest = new KeyHttpPageRequest();
        // The page id is sent as a decimal string, e.g. "3".
        httpRequest.setPageId("" + startPage);
        httpRequest.setPageSize(pageRow);

        if(map != null)
            httpRequest.setMap(map);

        return httpRequest;
    }

    /**
     * Resets to page 1 and keeps the current size.
     */
    public KeyPageRequestBuilder withMap(Map map) {
        return withPageSize(pageRow, map);
    }

    public KeyPageRequestBuilder withPageSize(int pagesize, Map map) {
        return configure(pagesize, 1, map);
    }

    public KeyPageRequestBuilder firstPageWithMap(Map map) {
        return configure(pageRow, 1, map);
    }

    /**
     * Keeps the current page; after two nextPage calls from page 1, it stays on page 3.
     */
    public KeyPageRequestBuilder currentPageWithMap(Map map) {
        return configure(pageRow, startPage, map);
    }


    public void nextPage() {
        startPage++;
    }

    public boolean isFirstPage() {
        return startPage == 1;
    }
}
