/*
 * Routes JavaScript prompt() calls from a WebView into a JSBridge: the prompt message is treated
 * as the call, and its result is returned as the prompt's answer.
 */
package com.sybezo.coupon.model.jsbridge;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import net.talretra.framework.util.Logger;

public class JSBridgeWebChromeClient extends WebChromeClient {


    private JSBridge jsBridge;

    public JSBridgeWebChromeClient(JSBridge jsBridge) {
        this.jsBridge = jsBridge;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        Logger.log("JSBridgeWebChromeClient");
        String res = jsBridge.callJava(view, message);
        result.confirm(res);
        // Returning true tells the WebView that the prompt has been handled, so no native prompt
        // dialog is shown.
        return true;
    }
}
