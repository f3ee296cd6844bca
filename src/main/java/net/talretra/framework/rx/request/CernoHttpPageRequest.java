/*
 * Page request fields (parameter object, sort order, start page and page size), written to JSON by
 * JsonBodyRequest's Gson-based toRequestBody.
 */
package net.talretra.framework.rx.request;

public class CernoHttpPageRequest extends JsonBodyRequest {

    public Object object;
    public String orderBy;
    int startPage;
    int pageRow;

    public Object getObject() {
        return object;
    }

    public int getPageRow(){
        return pageRow;
    }

    public int getStartPage() {
        return startPage;
    }
}
