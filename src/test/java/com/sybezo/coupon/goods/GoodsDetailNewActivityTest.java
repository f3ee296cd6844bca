/*
 * Drives GoodsDetailNewActivity and its share dialog against the API set up by useApiStandIn.
 * open() builds the detail with an IntentGoodsDetailBean in "serial_key", as the app does, and
 * returns once loading ends either way. The tests read the rendered prices and texts, the buy link
 * with and without the shop's app installed, the similar-goods rows, the banner's height reports,
 * the removed-goods path and the copied share code. The last test checks that three screens built
 * without extras finish at once.
 */
package com.sybezo.coupon.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sybezo.coupon.AppTestSupport;
import com.sybezo.coupon.R;
import com.sybezo.coupon.activity.dialog.DialogActivity;
import com.sybezo.coupon.activity.goods.GoodsCategorySubActivity;
import com.sybezo.coupon.activity.goods.GoodsDetailNewActivity;
import com.sybezo.coupon.activity.webview.WebViewActivity;
import com.sybezo.coupon.adapter.GoodsDetailAdapter;
import com.sybezo.coupon.model.IntentGoodsDetailBean;
import com.sybezo.coupon.model.good.GoodsSimilarRecommendModel;
import com.sybezo.coupon.model.good.coupon.KouLingModel;
import com.sybezo.coupon.model.jsbridge.IntentWebViewModel;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The goods detail against the API stand-in: goods 10001 of its data (original price 59.9, a
 * 15 yuan coupon), its coupon link and its share code.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailNewActivityTest {

    /** Opens the detail as BaseActivity.openGoodsDetail does and waits for the stand-in's answer. */
    private static GoodsDetailNewActivity open(String id, String goodsId) throws Exception {
        // Must run before the activity is built, because the activity starts its request during
        // setup.
        AppTestSupport.useApiStandIn();
        IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
        bean.setId(id);
        bean.setGoodsId(goodsId);
        GoodsDetailNewActivity activity = Robolectric.buildActivity(GoodsDetailNewActivity.class,
                new Intent().putExtra("serial_key", bean)).setup().get();
        // The wait ends when the progress bar is gone, on success, or when a toast appears, on
        // failure as in unknownGoodsShowsItIsRemoved. Its result is not asserted, so each test
        // checks the outcome itself.
        AppTestSupport.waitFor(() -> activity.findViewById(R.id.progressBar).getVisibility() == View.GONE
                || ShadowToast.getLatestToast() != null, 10000);
        return activity;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheGoodsAndBuysThroughItsLink() throws Exception {
        GoodsDetailNewActivity activity = open("10001", "600000010001");
        RecyclerView list = activity.findViewById(R.id.goodsRecyclerView);
        // Row 1 is the detail row, after the banner at 0.
        View detail = list.findViewHolderForAdapterPosition(1).itemView;
        // the short title is words 3 and 2 of "简木 阔腿裤 小巧 ..."
        assertEquals("小巧阔腿裤", text(detail, R.id.nameTxt));
        assertEquals("¥59.9", text(detail, R.id.catNubTxt));
        assertEquals("15元优惠券", text(detail, R.id.couponValueTxt));
        // The buy price is the 59.9 original price less the 15 coupon: 59.9 − 15 = 44.9.
        assertEquals("¥44.9", text(activity.getWindow().getDecorView(), R.id.buyPriceTxt));
        assertEquals("¥59.9", text(activity.getWindow().getDecorView(), R.id.originalPriceTxt));

        // no Taobao app here: the web page of the link the stand-in made for this goods
        activity.findViewById(R.id.buyLayout).performClick();
        // Peeks rather than pops, so the wait leaves the started intent in the queue for the next
        // line.
        assertTrue(AppTestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null, 10000));
        IntentWebViewModel page = (IntentWebViewModel) shadowOf(activity).getNextStartedActivity().getSerializableExtra("serial_key");
        assertEquals("https://uland.taobao.example/coupon?goodsId=600000010001&pid=YOUR_TAOBAO_PID", page.getUrl());
        // with it, the Taobao app views that link (the coupon has its times)
        PackageInfo taobao = new PackageInfo();
        taobao.packageName = "com.taobao.taobao";
        // Installing the package makes the second buy tap take the app path instead of the web
        // page.
        shadowOf(activity.getPackageManager()).installPackage(taobao);
        activity.findViewById(R.id.buyLayout).performClick();
        assertTrue(AppTestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null, 10000));
        Intent app = shadowOf(activity).getNextStartedActivity();
        // Action, package and link are joined so one assert compares them all.
        assertEquals(Intent.ACTION_VIEW + " com.taobao.taobao " + page.getUrl(), app.getAction() + " " + app.getComponent().getPackageName() + " " + app.getDataString());

        // a similar goods (row 4, after banner, detail, images and heading) opens that goods
        list.scrollToPosition(4);
        AppTestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(4) != null, 1000);
        // The buy tap came just before, so the tap guard is waited out first.
        AppTestSupport.waitOutTapGuard();
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        IntentGoodsDetailBean similar = (IntentGoodsDetailBean) shadowOf(activity).getNextStartedActivity().getSerializableExtra("serial_key");
        // Adapter position 4 is the same row that was tapped, so its ids must match the started
        // bean's.
        GoodsSimilarRecommendModel row = (GoodsSimilarRecommendModel) ((GoodsDetailAdapter) list.getAdapter()).getData().get(4);
        assertEquals(row.getId() + " " + row.getGoodsId(), similar.getId() + " " + similar.getGoodsId());
    }

    @Test
    public void aRowBoundAgainReportsItsHeightOncePerLayout() throws Exception {
        GoodsDetailNewActivity activity = open("10001", "600000010001");
        RecyclerView list = activity.findViewById(R.id.goodsRecyclerView);
        GoodsDetailAdapter adapter = (GoodsDetailAdapter) list.getAdapter();
        // scrolled down through the similar goods and back, the banner row is bound again
        for (int position : new int[]{10, adapter.getItemCount() - 1, 0}) {
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A one-element array serves as a counter the lambda can change.
        int[] reports = {0};
        // Only reports of type 0 are counted.
        adapter.setHeightListener((height, type) -> reports[0] += type == 0 ? 1 : 0);
        list.getViewTreeObserver().dispatchOnGlobalLayout();
        // One global layout must bring exactly one report, so binding again must not leave a
        // second listener.
        assertEquals(1, reports[0]);
    }

    @Test
    public void unknownGoodsShowsItIsRemoved() throws Exception {
        // The ids "1"/"1" name no goods the API knows, so open() returns on the toast.
        GoodsDetailNewActivity activity = open("1", "1");
        assertEquals("商品已下架", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.reloadBtn).isShown());
    }

    @Test
    public void shareDialogCopiesTheGoodsCode() throws Exception {
        GoodsDetailNewActivity activity = open("10001", "600000010001");
        activity.findViewById(R.id.shareBtn).performClick();
        // AppTestSupport.next gives the DialogActivity that the share tap started. The wait below
        // lets it load its text.
        DialogActivity dialog = AppTestSupport.next(activity, DialogActivity.class);
        AppTestSupport.waitFor(() -> text(dialog.getWindow().getDecorView(), R.id.showResultTxt).length() > 0, 10000);

        dialog.findViewById(R.id.copyBtn).performClick();
        String copied = ((ClipboardManager) dialog.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString();
        // the stand-in's code for 600000010001 (its goodsId in base 36)
        assertTrue(copied, copied.startsWith("简木 阔腿裤 小巧 ins风 正品 新款\n") && copied.contains("下单】￥7NMWIIOH￥"));
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());
        // Copying also finishes the dialog.
        assertTrue(dialog.isFinishing());

        // a '%' in the text shows as it is, and the code fills its slot
        KouLingModel model = new KouLingModel();
        model.setShare_text("100%可可 黑巧克力 %1$s");
        model.setGoodsId("600000010001");
        DialogActivity percent = Robolectric.buildActivity(DialogActivity.class, new Intent().putExtra("serial_key", model)).setup().get();
        assertTrue(AppTestSupport.waitFor(() -> text(percent.getWindow().getDecorView(), R.id.showResultTxt)
                .equals("100%可可 黑巧克力 ￥7NMWIIOH￥"), 10000));
    }

    @Test
    public void screensStartedWithoutTheirExtrasOnlyFinish() {
        for (Class<? extends Activity> screen : Arrays.asList(GoodsDetailNewActivity.class, GoodsCategorySubActivity.class, WebViewActivity.class)) {
            // Only create() runs; each screen must already be finishing without its extras.
            // destroy() then tears the controller down before the next screen.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).create();
            assertTrue(screen.getSimpleName(), controller.get().isFinishing());
            controller.destroy();
        }
    }
}
