/*
 * Helpers for goods-list tags and store navigation. getFlagType maps shop flags to a tag code from
 * 1 to 4, and setFlagText draws a TextView's title with a matching image in front. openAppMarket
 * opens this app's store page and falls back to the web store page.
 */
package com.sybezo.coupon.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.widget.TextView;

import com.sybezo.coupon.App;
import com.sybezo.coupon.R;
import com.sybezo.coupon.widget.CenteredImageSpan;

import net.talretra.framework.util.AppUtils;

public class FlagUtil {

    public static void setFlagText(Context context, TextView textView, int type, String title, int pos) {
        // Starts as the raw type, so a type outside 1 to 4 is passed to decodeResource unchanged
        // as a resource id.
        int resId = type;

        // The tag under this id must hold the row position as an Integer. If the view has since
        // been bound to another position, the call does nothing, and a missing tag throws while
        // unboxing.
        if ((int) textView.getTag(R.id.statusbarutil_fake_status_bar_view) != pos) {
            return;
        }

        switch (type) {

            case 1:
                resId = R.drawable.sky_cat_flag;
                break;
            case 2:
                resId = R.drawable.tao_bao_flag;
                break;
            case 3:
                resId = R.drawable.sky_cat_markett;
                break;
            case 4:
                resId = R.drawable.over_sea_flag_;
                break;
        }

        // The plain title is shown first and is replaced by the spanned version below.
        textView.setText(title);

        // The two leading spaces give the image a character to cover at index 0 and leave one
        // space between the image and the title.
        SpannableString spannableString = new SpannableString("  " + title);

        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);

        CenteredImageSpan span = new CenteredImageSpan(App.getInstance(), bitmap);

        // The image covers only the first character (range 0 to 1). Exclusive ends keep text
        // inserted beside it out of the span.
        spannableString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(spannableString);
    }

    /**
     * 跳转到应用市场详情页
     */
    public static void openAppMarket(Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + AppUtils.getAppPackageName()));
            // Limiting the intent to the store package makes resolveActivity return null when that
            // app is absent, which triggers the browser fallback.
            intent.setPackage("com.android.vending");
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            } else {
                //试试看调起浏览器进商店
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                browserIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + AppUtils.getAppPackageName()));
                // If neither intent resolves, nothing opens and no error is raised.
                if (browserIntent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(browserIntent);
                }
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 优惠券标签展示（1=天猫，2=淘宝，3=超市，4=全球购）
     * 第三个参数为1时返回4，否则第二个参数为1时返回3，否则按shop_type店铺类型（0=淘宝，1=天猫）返回2或1
     */
    public static int getFlagType(int shopType, int isTmallSupermarket, int isOverseas) {

        // Priority runs overseas, then supermarket, then shop type. For example, (shopType 1,
        // supermarket 1, overseas 0) gives 3, and (0, 0, 0) gives 2. Only shopType 1 keeps the
        // default 1; any other value gives 2.
        int tag = 1;
        if (isOverseas == 1) {
            tag = 4;
        } else if (isTmallSupermarket == 1) {
            tag = 3;
        } else if (shopType != 1) {
            tag = 2;
        }
        return tag;
    }

}
