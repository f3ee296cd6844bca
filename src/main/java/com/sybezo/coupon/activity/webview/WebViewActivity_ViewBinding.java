/*
 * Binds WebViewActivity's WebView and title bar from a source view by id, and clears both on
 * unbind. Each lookup fails if the view is missing or has another type.
 */
package com.sybezo.coupon.activity.webview;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybezo.coupon.R;

import net.talretra.framework.rx.view.TitleModule;

public class WebViewActivity_ViewBinding implements Unbinder {
    private WebViewActivity target;

    public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
        this.target = target;

        target.webView =  Utils.findRequiredViewAsType(source, R.id.webView, "field \'webView\'", WebView.class);
        target.toolbar =  Utils.findRequiredViewAsType(source, R.id.toolbar, "field \'toolbar\'", TitleModule.class);
    }

    @Override
    public void unbind() {
        WebViewActivity target = this.target;
        // Unbinding works once. The target is dropped before the fields are nulled, so a second
        // call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.toolbar = null;
    }
}
