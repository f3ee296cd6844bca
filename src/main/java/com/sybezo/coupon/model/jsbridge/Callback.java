/*
 * Sends a Java result back into the page that made a bridge call, by evaluating a JavaScript call
 * in that page's WebView.
 */
package com.sybezo.coupon.model.jsbridge;

import android.webkit.WebView;

import org.json.JSONObject;

/**
 * The answer channel of one page call: apply hands a result back to the page's
 * JSBridge.onFinish with the port the call came on.
 */
public class Callback {

    private WebView webView;
    private String port;

    public Callback(WebView webView, String port) {
        this.webView = webView;
        this.port = port;
    }

    public void apply(JSONObject jsonObject) {
        // The json goes in through JSONObject.toString and the port as plain text, so port 7 with
        // {"a":1} runs JSBridge.onFinish(7, {"a":1});.
        webView.loadUrl("javascript:JSBridge.onFinish(" + port + ", " + jsonObject + ");");
    }
}
