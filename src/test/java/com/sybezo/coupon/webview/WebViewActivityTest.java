/*
 * Checks WebViewActivity under Robolectric by calling the web view's shadowed clients directly
 * instead of running real pages. The tests cover the URL loaded and the user agent, the page
 * title, back handling with the confirm dialog on the order page, a tel: link sent to the dialer,
 * and JSBridge prompt messages that open goods, open links or close the page. open builds each
 * activity from an IntentWebViewModel, and prompt feeds a message to onJsPrompt as a page's
 * prompt() call would. Each test opens its own activity.
 */
package com.sybezo.coupon.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.widget.TextView;

import com.sybezo.coupon.AppTestSupport;
import com.sybezo.coupon.R;
import com.sybezo.coupon.activity.goods.GoodsDetailNewActivity;
import com.sybezo.coupon.activity.webview.WebViewActivity;
import com.sybezo.coupon.model.jsbridge.IntentWebViewModel;
import com.sybezo.coupon.widget.CommonDialog;

import net.talretra.framework.rx.view.TitleModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /** Opens the page as BaseActivity.openWebView does. */
    private static WebViewActivity open(String url, int type, boolean decode) {
        // The model goes in whole under "serial_key"; decode true with type 30000 is the case the
        // first test checks for query encoding.
        IntentWebViewModel model = new IntentWebViewModel();
        model.setUrl(url);
        model.setType(type);
        model.setDecode(decode);
        return Robolectric.buildActivity(WebViewActivity.class, new Intent().putExtra("serial_key", model)).setup().get();
    }

    private static WebView webView(WebViewActivity activity) {
        return activity.findViewById(R.id.webView);
    }

    /** What a page's prompt() hands the web view, answered by the page's chrome client. */
    private static void prompt(WebView webView, String message) {
        shadowOf(webView).getWebChromeClient().onJsPrompt(webView, "https://m.example/", message, "", new JsPromptResult(r -> { }));
    }

    @Test
    public void loadsItsUrlWithTheAppUserAgent() {
        WebView webView = webView(open("https://m.example/a/b?c=1+2/3#d", 30000, true));
        // Everything after "c=" is encoded as one value: "+" becomes %2B rather than a space, "/"
        // becomes %2F and the "#d" fragment becomes %23d, while the path stays as given.
        assertEquals("https://m.example/a/b?c=1%2B2%2F3%23d", shadowOf(webView).getLastLoadedUrl());
        // version name and DTK_APPID "[YOUR_APP_ID]" less its brackets, from the manifest
        String agent = webView.getSettings().getUserAgentString();
        // The pattern needs the version twice and a trailing space after the uid; NetType may be
        // any token without spaces.
        assertTrue(agent, agent.matches(".+ dtkapp/1\\.0\\.0 dtkapp/1\\.0\\.0 NetType/\\S+ uid/YOUR_APP_ID "));
    }

    @Test
    public void takesThePageTitleAndGoesBackInItsHistory() {
        WebViewActivity activity = open("https://m.example/cart", 30001, false);
        WebView webView = webView(activity);
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "购物车");
        // The title lands in the centred text view of the framework toolbar, found by the
        // framework's own resource id.
        assertEquals("购物车", ((TextView) activity.findViewById(com.framework.resources.R.id.tvTitleCenter)).getText().toString());

        // a custom menu given again under its id takes the first one's place
        TitleModule bar = activity.findViewById(R.id.toolbar);
        ViewGroup menus = bar.findViewById(com.framework.resources.R.id.toolbar_right_area);
        int count = menus.getChildCount();
        bar.addCustomMenu(7, new TextView(activity));
        bar.addCustomMenu(7, new TextView(activity));
        // The count is taken first rather than assumed zero, since the toolbar may already hold
        // menus.
        assertEquals(count + 1, menus.getChildCount());

        shadowOf(webView).setCanGoBack(true);
        activity.onBackPressed();
        // With history to go back to, the back press goes back once in the web view.
        assertEquals(1, shadowOf(webView).getGoBackInvocations());

        // leaving the order page asks first; going on reloads the first page
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "确认订单");
        activity.onBackPressed();
        // Runs the pending work on the main looper so the dialog fragment is attached; get(0)
        // relies on it being the first fragment.
        ShadowLooper.idleMainLooper();
        CommonDialog dialog = (CommonDialog) activity.getSupportFragmentManager().getFragments().get(0);
        dialog.getView().findViewById(R.id.tvContinue).performClick();
        // Still 1: the second back press went through the dialog, not through goBack.
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertEquals("https://m.example/cart", shadowOf(webView).getLastLoadedUrl());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aPhoneLinkTheUserDidNotTapOpensTheDialer() {
        WebViewActivity activity = open("https://m.example/", 30000, false);
        WebView webView = webView(activity);
        // Called straight on the web view client with no user gesture; true means the web view
        // does not load the tel: URL itself.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "tel:10086"));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        // Action and data are joined into one string so a failure message shows both.
        assertEquals(Intent.ACTION_DIAL + " tel:10086", dial.getAction() + " " + dial.getDataString());
    }

    @Test
    public void bridgeOpensGoodsAndLinksAndClosesOnEmptyValue() throws Exception {
        // Set up before the activity, since the goods detail opened below is expected to show a
        // price drawn from the data.
        AppTestSupport.useApiStandIn();
        WebViewActivity activity = open("https://m.example/", 30000, false);
        WebView webView = webView(activity);

        // a goods: the detail opens by its id alone and loads it
        prompt(webView, "JSBridge://bridge:1/intentCommon?{\"jump_type\":1,\"jump_value\":\"10001\"}");
        GoodsDetailNewActivity detail = AppTestSupport.next(activity, GoodsDetailNewActivity.class);
        TextView price = detail.findViewById(R.id.buyPriceTxt);
        // ¥44.9 must match what CouponApiStandIn.actualPrice, original price less coupon rounded
        // to cents, gives for goods 10001 in coupon-data.json; the 10000 ms limit leaves room for
        // the detail to load.
        assertTrue(AppTestSupport.waitFor(() -> "¥44.9".equals(price.getText().toString()), 10000));

        // a link, from either handler: a new page on it
        prompt(webView, "JSBridge://bridge:2/intentCommon?{\"jump_type\":30001,\"jump_value\":\"https://m.example/x\"}");
        // jump_type 30001 carries a URL, which a new WebViewActivity loads unchanged.
        assertEquals("https://m.example/x", shadowOf(webView(AppTestSupport.next(activity, WebViewActivity.class))).getLastLoadedUrl());
        prompt(webView, "JSBridge://bridge:3/intentDetail?{\"type\":2,\"intentData\":\"https://m.example/y?z=/\"}");
        // intentDetail with type 2 also opens a new page, and its query value is encoded as in the
        // first test, "/" to %2F.
        assertEquals("https://m.example/y?z=%2F", shadowOf(webView(AppTestSupport.next(activity, WebViewActivity.class))).getLastLoadedUrl());

        prompt(webView, "JSBridge://bridge:4/intentCommon?{\"jump_type\":1,\"jump_value\":\"\"}");
        // An empty jump_value finishes this page.
        assertTrue(activity.isFinishing());
    }
}
