/*
 * Static handlers that turn a JSON request from a web page into navigation. Each handler reads its
 * fields with optInt or optString, then starts either the goods detail screen or WebViewActivity,
 * passing a model under the "serial_key" extra. intentCommon and intentDetail both send detail
 * requests through intentDetailActivity, which sets the bean's goodsId just before the bean is
 * serialized. Neither handler returns anything to the page, and neither uses the callback.
 */
package com.sybezo.coupon.model.jsbridge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.sybezo.coupon.App;
import com.sybezo.coupon.HelpPages;
import com.sybezo.coupon.activity.goods.GoodsDetailNewActivity;
import com.sybezo.coupon.activity.webview.WebViewActivity;
import com.sybezo.coupon.model.IntentGoodsDetailBean;

import net.talretra.framework.util.AppUtils;
import net.talretra.framework.util.Logger;

import org.json.JSONObject;

public class BridgeImpl implements IBridge {

    /**
     * js调用java--jump_type 1跳转商品详情/10已安装手淘时打开淘宝链接/其他打开浏览器界面
     */
    public static void intentCommon(Activity activity, WebView webView, JSONObject object, Callback callback) {
        Logger.log("JSBridgeWebChromeClient " + object + "," + (activity == null));
        // For a missing key, optInt gives 0 and optString gives "". So an absent jump_type falls
        // to the final web-view branch, and an absent jump_value ends in the early finish below.
        int type = object.optInt("jump_type");
        String intentData = object.optString("jump_value");
        String title = object.optString("title");
        // An empty target closes the calling activity and does not navigate, so activity must be
        // non-null on this path.
        if (TextUtils.isEmpty(intentData)) {
            activity.finish();
            return;
        }

        // Type 1 treats jump_value as the goods id and tags it with from-type 20011, the same
        // value intentDetail uses.
        if (type == 1) {
            IntentGoodsDetailBean intentGoodsDetailBean = new IntentGoodsDetailBean();
            intentGoodsDetailBean.setId(intentData);
            intentGoodsDetailBean.setFromType(20011);
            intentDetailActivity(activity, intentGoodsDetailBean);
        } else if (type == 10 && !TextUtils.isEmpty(intentData) && intentData.contains("click.taobao.com") && AppUtils.isAppInstalled("com.taobao.taobao")) {
            //打开手淘
            HelpPages.TaobaoIntents.openInTaobao(App.getInstance(), intentData);
        } else {

            // Reached for every other type, including 10 when the link lacks the checked host or
            // the checked package is not installed. The raw type is forwarded in the model
            // unchanged.
            IntentWebViewModel intentWebViewModel = new IntentWebViewModel();

            intentWebViewModel.setType(type);
            intentWebViewModel.setUrl(intentData);
            intentWebViewModel.setTitle(title);

            // When the activity is finishing or destroyed, the request is dropped without starting
            // anything.
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                Intent intent = new Intent(activity, WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("serial_key", intentWebViewModel);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }

        }
    }

    /**
     * js调用java--type 1跳转商品详情/2打开浏览器界面/其他跳转商品详情
     */
    public static void intentDetail(Activity activity, WebView webView, JSONObject object, Callback callback) {
        Logger.log("JSBridgeWebChromeClient " + object);
        // Missing keys give "" for the strings and 0 for type. Type 0 falls to the final else,
        // which opens the detail screen just as type 1 does.
        String id = object.optString("id");
        String intentData = object.optString("intentData");
        int type = object.optInt("type");//type 1 商品详情 2 浏览器界面

        Logger.log("JSBridgeWebChromeClient" + type + "," + intentData + "," + id);

        // When no WebView is passed, nothing happens at all, whatever the type.
        if (webView != null) {

            if (type == 1) {
                IntentGoodsDetailBean intentGoodsDetailBean = new IntentGoodsDetailBean();
                intentGoodsDetailBean.setId(id);
                intentGoodsDetailBean.setFromType(20011);
                intentDetailActivity(activity, intentGoodsDetailBean);
            } else if (type == 2) {

                // Type 2 uses intentData as the URL, sets the decode flag and the fixed type
                // 30000, and sets no title.
                Intent intent = new Intent(activity, WebViewActivity.class);
                Bundle bundle = new Bundle();
                IntentWebViewModel intentWebViewModel = new IntentWebViewModel();
                intentWebViewModel.setUrl(intentData);
                intentWebViewModel.setDecode(true);
                intentWebViewModel.setType(30000);
                bundle.putSerializable("serial_key", intentWebViewModel);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            } else {

                // Any type other than 1 or 2 reuses the detail flow, so an unknown type still
                // opens the goods id.
                IntentGoodsDetailBean intentGoodsDetailBean = new IntentGoodsDetailBean();
                intentGoodsDetailBean.setId(id);
                intentGoodsDetailBean.setFromType(20011);
                intentDetailActivity(activity, intentGoodsDetailBean);
            }

        }

    }

    /**
     * 跳转到详情
     */
    public static void intentDetailActivity(Activity activity, IntentGoodsDetailBean intentGoodsDetailBean) {
        // Both handlers share this method. It changes the caller's bean in place before putting it
        // into the extras.
        Intent intent = new Intent(activity, GoodsDetailNewActivity.class);
        Bundle bundle = new Bundle();
        // A page gives only the id; the detail request cannot carry a null goodsId.
        intentGoodsDetailBean.setGoodsId("");
        bundle.putSerializable("serial_key", intentGoodsDetailBean);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }


}
