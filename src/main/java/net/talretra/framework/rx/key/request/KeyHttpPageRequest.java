/*
 * Paging request holder; toRequestBody merges the page fields with the extra parameters into one
 * key-sorted map.
 */
package net.talretra.framework.rx.key.request;

import java.util.Map;
import java.util.TreeMap;

/**
 * One page request of the key stack, made by KeyPageRequestBuilder.build().
 */
public class KeyHttpPageRequest {

    private String pageId;
    private int pageSize;
    private Map<String, Object> map;

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setMap(Map<String, Object> map) {
        this.map = map;
    }

    /**
     * pageId and pageSize, overridden by the map's entries where it has the same keys; sorted by
     * key for signing.
     */
    public TreeMap<String, Object> toRequestBody() {
        // TreeMap iterates in ascending key order.
        TreeMap<String, Object> body = new TreeMap<>();
        body.put("pageId", pageId);
        // 0 when setPageSize was never called.
        body.put("pageSize", pageSize);
        if (map != null) {
            // Runs after the page fields are put. Example: pageId "p1", pageSize 20 and map
            // {pageSize=50, type=2} give {pageId=p1, pageSize=50, type=2}.
            body.putAll(map);
        }
        return body;
    }
}
