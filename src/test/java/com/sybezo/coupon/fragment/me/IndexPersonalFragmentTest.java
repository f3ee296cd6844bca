/*
 * Opens the personal tab of MainActivity against the API set up by useApiStandIn and taps each row
 * in turn. For each tap it checks the started intent or the dialog. Every check reads the oldest
 * entry of ShadowActivity's started-activity queue. Because of that, the queue is cleared once
 * after startup and each row's start is consumed before the next tap. The helpers assertWebPage,
 * tapFeedback and resolveInfo read a web-page row's extra, tap feedback after the tap guard, and
 * make an intent resolvable in the shadow package manager.
 */
package com.sybezo.coupon.fragment.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sybezo.coupon.AppTestSupport;
import com.sybezo.coupon.HelpPages;
import com.sybezo.coupon.R;
import com.sybezo.coupon.activity.MainActivity;
import com.sybezo.coupon.activity.SettingActivity;
import com.sybezo.coupon.model.jsbridge.IntentWebViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class IndexPersonalFragmentTest {

    /**
     * Set in the test and used by the helpers, so they only work after the test has built it.
     */
    MainActivity main;

    @Test
    public void eachRowDoesItsAction() throws Exception {
        AppTestSupport.useApiStandIn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.tabLayout)).getChildAt(3).performClick();
        // Runs pending main-looper tasks so the personal fragment's views exist before they are
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity shadow = shadowOf(main);
        shadow.clearNextStartedActivities(); // the main screen's permission request

        main.findViewById(R.id.settingBtn).performClick();
        ShadowActivity.IntentForResult settings = shadow.getNextStartedActivityForResult();
        assertEquals(SettingActivity.class.getName(), settings.intent.getComponent().getClassName());
        // Support fragments put their own index in the upper 16 bits of the request code, so only
        // the low 16 bits hold the fragment's code 10004.
        assertEquals(10004, settings.requestCode & 0xffff);
        // The same start must also appear in the plain started-activity queue, which this call
        // empties before the web rows are checked.
        assertEquals(settings.intent, shadow.getNextStartedActivity());
        // Each row must open a web page whose "serial_key" model carries this url and this type
        // number.
        assertWebPage(R.id.myOrderTxt, "https://h5.m.taobao.com/mlapp/olist.html", 30002);
        assertWebPage(R.id.myShopCarTxt, "https://h5.m.taobao.com/mlapp/cart.html", 30001);
        assertWebPage(R.id.takeCouponHelpLayout, "http://about.example/index.php?r=index/about&app_id=YOUR_APP_ID", 30013);

        // feedback: the market app when it is there, else the store's web page
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.sybezo.coupon"));
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.sybezo.coupon"))
                .setPackage("com.android.vending");
        // At first only the web intent resolves, so feedback falls back to the web page.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(web, resolveInfo("com.android.browser"));
        assertEquals(web.getData(), tapFeedback().getData());
        // Once the market intent also resolves, feedback prefers it and sets its package.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(market, resolveInfo("com.android.vending"));
        Intent opened = tapFeedback();
        assertEquals(market.getData(), opened.getData());
        assertEquals("com.android.vending", opened.getPackage());

        // share: the bottom menu; 取消 only closes it, 分享 opens the chooser with the promo text
        main.findViewById(R.id.shareAppLayout).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        // Idling lets the menu's RecyclerView lay out its rows before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The list is the first child of the dialog's content root.
        RecyclerView rows = (RecyclerView) ((ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("分享", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_custom_buttom_item)).getText().toString());
        assertEquals("取消", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_custom_buttom_item)).getText().toString());
        rows.getChildAt(1).performClick();
        assertFalse(menu.isShowing());
        // Cancel must start nothing.
        assertNull(shadow.getNextStartedActivity());
        // The menu is opened again, but the rows from the first dialog are still tapped. This
        // expects the same dialog and list to be shown again.
        main.findViewById(R.id.shareAppLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        rows.getChildAt(0).performClick();
        assertFalse(menu.isShowing());
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(main.getString(R.string.app_name), chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the actual send intent in its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(HelpPages.ShareText.promoText, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Taps a row and reads the IntentWebViewModel from the "serial_key" extra of the next started
     * activity. If the queue holds an older start, that older start is read instead.
     */
    private void assertWebPage(int row, String url, int type) {
        main.findViewById(row).performClick();
        IntentWebViewModel page = (IntentWebViewModel) shadowOf(main).getNextStartedActivity().getSerializableExtra("serial_key");
        assertEquals(url, page.getUrl());
        assertEquals(type, page.getType());
    }

    /**
     * Runs waitOutTapGuard before each tap because feedback is tapped twice in a row.
     */
    private Intent tapFeedback() {
        AppTestSupport.waitOutTapGuard();
        main.findViewById(R.id.feekBackLayout).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Gives a ResolveInfo just a package and an activity name. That is all the shadow package
     * manager needs to make the registered intent resolve.
     */
    private static ResolveInfo resolveInfo(String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        return info;
    }
}
