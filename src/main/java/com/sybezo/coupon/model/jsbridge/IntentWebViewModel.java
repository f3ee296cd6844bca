/*
 * Settings for a WebViewActivity launch: URL, title, numeric type, decode flag, back-layout flag
 * and an optional goods id. BridgeImpl puts them into a Bundle with putSerializable.
 */
package com.sybezo.coupon.model.jsbridge;

import net.talretra.framework.rx.model.BaseModel;

public class IntentWebViewModel extends BaseModel {

    /**
     * Set from the page's jump_type in intentCommon, and fixed at 30000 in intentDetail.
     */
    private int type;
    private String url;
    private boolean isDecode;
    private String title;
    /**
     * Defaults to true, so any launch that never calls setNeedBackLayout, including both launches
     * in BridgeImpl, keeps this flag true.
     */
    private boolean isNeedBackLayout = true;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isDecode() {
        return isDecode;
    }

    public void setDecode(boolean decode) {
        isDecode = decode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isNeedBackLayout() {
        return isNeedBackLayout;
    }

    public void setNeedBackLayout(boolean needBackLayout) {
        isNeedBackLayout = needBackLayout;
    }

    private String goodsId;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }
}
