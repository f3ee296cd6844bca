/*
 * Shows the page described by an IntentWebViewModel passed as the "serial_key" extra. onPreInit
 * creates the JSBridge and reads the model, or finishes the activity when there are no extras.
 * onInitData then sets up the WebView's user agent, JavaScript, DOM storage and the "bridge"
 * registration, and installs a client that routes links and a chrome client that sets the title
 * and marks the order-confirmation page. That mark, isOrderConfirmPage, changes back presses into
 * an exit dialog. onDestroy unregisters the bridge and tears the WebView down.
 */
package com.sybezo.coupon.activity.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JsPromptResult;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.sybezo.coupon.R;
import com.sybezo.coupon.activity.BaseActivity;
import com.sybezo.coupon.model.jsbridge.BridgeImpl;
import com.sybezo.coupon.model.jsbridge.IntentWebViewModel;
import com.sybezo.coupon.model.jsbridge.JSBridge;
import com.sybezo.coupon.model.jsbridge.JSBridgeWebChromeClient;
import com.sybezo.coupon.utils.UserAgentUtil;
import com.sybezo.coupon.widget.CommonDialog;

import net.talretra.framework.app.ContentLayout;
import net.talretra.framework.rx.view.TitleManager;
import net.talretra.framework.rx.view.TitleModule;
import net.talretra.framework.util.Logger;

/**
 * 这里作为一个纯正的webview界面，不参杂任何逻辑判断，需要在
 * 其之前判断出各种条件，然后推给进来；
 */
@ContentLayout(R.layout.activity_goods_detail_webview)
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;

    /**
     * Stays null when the activity was started without extras, which onDestroy checks for.
     */
    JSBridge jsBridge;

    @BindView(R.id.toolbar)
    TitleModule toolbar;

    // 是否拿到过点击测试结果；
    boolean hasHitTest = false;
    /**
     * Source of the start URL, the toolbar choice, the title rule and the encoding choice. It is
     * read again when the exit dialog reloads the page.
     */
    IntentWebViewModel webViewModel;

    boolean isDetailPage = false;
    /**
     * Set when the received title marks the confirmation page, and cleared only by the exit
     * dialog's continue button.
     */
    boolean isLoadingRedirect = false;
    // 地址是否是确定订单地址
    boolean isOrderConfirmPage = false;

    public WebViewActivity() {
        jsBridge = null;
        webViewModel = null;
    }

    @Override
    protected TitleManager.Builder buildTitleBar(TitleManager.Builder builder) {
        return super.buildTitleBar(builder);
    }

    @Override
    public void onPreInit() {
        super.onPreInit();
        // 进行数据的判断和转化；这里其实需要强制使用webViewModel；
        if (getIntent() != null && getIntent().getExtras() != null) {
            jsBridge = new JSBridge();
            // The extra must hold an IntentWebViewModel under "serial_key".
            webViewModel = (IntentWebViewModel) getIntent().getExtras().getSerializable("serial_key");
        } else {
            finish();
        }
    }

    @Override
    public void onInitData() {
        super.onInitData();
        // Without extras onPreInit finished the page, and nothing is built.
        if (isFinishing()) return;
        // Pages whose model does not need the back layout hide the toolbar completely.
        if (!webViewModel.isNeedBackLayout()) {
            toolbar.setVisibility(View.GONE);
        }
        final WebSettings settings = webView.getSettings();
        // The custom agent is built from the WebView's default string, so it extends that string
        // rather than replacing it.
        settings.setUserAgentString(UserAgentUtil.buildUserAgent(settings.getUserAgentString()));
        // The bridge is registered before the first loadUrl, so the page can use it from the
        // start.
        jsBridge.register(this, "bridge", BridgeImpl.class);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);  // 设置可以使用localStorage()

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // js交互用户点击判断；JS有hittest
                WebView.HitTestResult hitTestResult = view.getHitTestResult();
                // A known hit-test type means the navigation came from a tap on the page.
                // Returning false then lets the WebView load the URL itself.
                if (hitTestResult != null && hitTestResult.getType() != WebView.HitTestResult.UNKNOWN_TYPE) {
                    hasHitTest = true;
                    Logger.log("decoString " + view.getUrl());
                    if (view.getUrl().startsWith("https://h5.m.taobao.com/awp/core/detail.htm")
                            || view.getUrl().startsWith("https://detail.m.tmall.com/item.htm")) {
                        if (!isDetailPage) {
                        }
                    }
                    return false;
                } else {
                    // 判断一些，打电话
                    if (url.startsWith("tel:")) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                        try {
                            WebViewActivity.this.startActivity(intent);
                            return true;
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                            Logger.log("WebViewAcAdPresenter_initWebView_shouldOverrideUrlLoading--throwable-->" + view.toString());
                            return true;
                        }
                    } else {
                        Logger.log("JSBridgeWebChromeClient " + url + "," + (url == null));
                        // Any other non-http(s) scheme is handed to the system with ACTION_VIEW. A
                        // failure still returns true, which keeps the unsupported scheme out of
                        // the WebView.
                        if (!url.startsWith("http:") && !url.startsWith("https:")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            Logger.log("WebViewAcAdPresenter_initWebView_shouldOverrideUrlLoading-intent-scheme-->" + intent.getScheme());
                            try {
                                WebViewActivity.this.startActivity(intent);
                                return true;
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                                Logger.log("WebViewAcAdPresenter_initWebView_shouldOverrideUrlLoading--throwable-->" + view.toString());
                                return true;
                            }
                        } else {
                            // http(s) URLs are loaded explicitly, and returning true stops the
                            // WebView from loading them a second time.
                            view.loadUrl(url);
                            return true;
                        }
                    }
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });
        webView.setWebChromeClient(new JSBridgeWebChromeClient(jsBridge) {

            @Override
            public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
                return super.onJsPrompt(webView, url, message, defaultValue, jsPromptResult);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                // For model type 30013 the page title is ignored and the take_coupon_help string
                // is shown instead.
                if (webViewModel.getType() == 30013) {
                    setActivityTitle(getResources().getString(R.string.take_coupon_help));
                } else {
                    setActivityTitle(title);
                }

                // The flag is set only on an exact title match. Titles received later do not clear
                // it.
                if ("确认订单".equals(title) && !isOrderConfirmPage) {
                    isOrderConfirmPage = true;
                }
            }
        });
        Logger.log("intent_type " + webViewModel.getUrl());
        // Only models flagged with isDecode go through encodeUrlQuery, and the rest load
        // unchanged.
        if (webViewModel.isDecode()) {
            webView.loadUrl(encodeUrlQuery(webViewModel.getUrl()));
        } else {
            webView.loadUrl(webViewModel.getUrl());
        }
    }

    // 对url的query中的一些特殊字符进行urlencode转义
    private String encodeUrlQuery(String url) {
        if (url.contains("?")) {
            String[] split = url.split("\\?", 2);
            split[1] = split[1].replaceAll("\\+", "%2B");
            split[1] = split[1].replaceAll("/", "%2F");
            split[1] = split[1].replaceAll("\\?", "%3F");
            split[1] = split[1].replaceAll("#", "%23");
            split[1] = split[1].replaceAll("&amp", "%26");

            return split[0] + "?" + split[1];
        } else {
            return url;
        }
    }

    @Override
    protected void onDestroy() {
        // 处理一些关闭动作
        Logger.log("JSBridgeWebChromeClient ");
        // jsBridge is only made when there were extras.
        if (jsBridge != null) jsBridge.logoutRegister();
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // On the confirmation page, back always asks first. Elsewhere it walks the WebView
        // history, and only closes the activity when there is no history left.
        if (isOrderConfirmPage) {
            showExitDialog();
        } else {
            if (!isOrderConfirmPage && !webView.canGoBack()) {
                super.onBackPressed();
            } else {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    super.onBackPressed();
                }
            }
        }
    }

    /**
     * 退出，关闭订单确认etc 对话框
     */
    public void showExitDialog() {
        // The cancel button only dismisses the dialog, so the page and the flag stay as they are.
        View contentView = LayoutInflater.from(getBaseContext()).inflate(R.layout.dialog_delete_foot_print_common, null);
        final CommonDialog exitDialog = new CommonDialog(contentView, R.style.common_dialog_style);
        ((TextView) contentView.findViewById(R.id.tvCancel)).setOnClickListener(v -> exitDialog.dismiss());
        TextView tvContinue = contentView.findViewById(R.id.tvContinue);
        TextView subTitle = contentView.findViewById(R.id.deleteTxt);
        subTitle.setText(getResources().getString(R.string.exit_deal));
        // Continue clears the flag and reloads the model's start URL. History is cleared 1000 ms
        // later, giving the reload time to start so that back does not lead to the confirmation
        // page again.
        tvContinue.setOnClickListener(v -> {
            exitDialog.dismiss();
            isOrderConfirmPage = false;
            webView.loadUrl(webViewModel.getUrl());
            webView.postDelayed(() -> clearHistory(), 1000);
        });
        exitDialog.show(getSupportFragmentManager(), "");
    }

    private void clearHistory() {
        webView.clearHistory();
    }
}
