/*
 * Groups three unrelated static pieces: a complete HTML help page for account management,
 * share-text constants, and a helper that opens an item URL in the Taobao app. No per-instance
 * state is kept; everything is reached through the class or its nested classes.
 */
package com.sybezo.coupon;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class HelpPages {
    /**
     * Self-contained page meant for a web view. The viewport meta fixes the scale at 1.0 and
     * disables user zoom. The CSS gives every image inside an image-wrap 100% width so screenshots
     * fit the screen. The body holds a title and eight numbered sections: view, edit, delete and
     * create an account, then view, edit and delete an added account, and finally reset. Each
     * section has arrow-separated steps followed by screenshots loaded from a remote file endpoint
     * by fileId. Because the images are fetched over the network, they only appear when the device
     * is online.
     */
    public static String ACCOUNT_HELP_HTML = "<!DOCTYPE html><html lang=en><head><title>账号管理</title><meta charset=UTF-8>" +
            "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,maximum-scale=1.0,user-scalable=no\">" +
            "<style>*{margin: 0;padding: 0} html,body{height: auto;margin: 0;padding: 0;overflow: auto;-webkit-overflow-scrolling " +
            ": touch;}" +
            " .news-wrap{font-family: 'Helvetica Neue For Number,-apple-system,BlinkMacSystemFont,Segoe UI,Roboto,PingFang SC," +
            "Hiragino Sans GB,Microsoft YaHei,Helvetica Neue,Helvetica,Arial,sans-serif';" +
            "box-sizing: border-box; max-width: 100%; min-height: 100%;" +
            "overflow: hidden;} .news-wrap ol,.news-wrap ul{margin-left: 20px} .news-wrap p{margin-bottom: 10px;" +
            "line-height: normal;}.news-wrap blockquote{background-color: #ccc;padding-left: 10px;padding-right:10px;" +
            "border-left: 2px solid #999;} .news-wrap .image-wrap img{width: 100%} .media-wrap.image-wrap{margin-top: 16px}</style>" +
            "</head><body><div class='news-wrap'><div style='font-size: 24px;font-weight:bold;margin-top:40px;padding-bottom:16px;" +
            "border-bottom:1px dashed #EAEAEA;margin-bottom: 23px'>账号管理</div>" +
            "<h2><span style=\"font-size:16px;\"><strong>一、查看账号</strong></span></h2><p><span " +
            "style=\"font-size:16px;\">输入“用户名”</span> <span style=\"font-size:24px;\">→ </span><span " +
            "style=\"font-size:16px;\">点击“查询”</span> <span style=\"font-size:24px;\">→ </span><span " +
            "style=\"font-size:16px;\">点击“查看”即可。</span></p><div class=\"media-wrap image-wrap\"><img id=\"132J0PPTDGKVK02J\" " +
            "alt=\"图片\" src=\"http://files.example/find?fileId=132J0PPTDGKVK02J\"/></div><p></p>" +
            "<div class=\"media-wrap image-wrap\"><img id=\"131M08CBDNKVK0S1\" alt=\"图片\" " +
            "src=\"http://files.example/find?fileId=131M08CBDNKVK0S1\"/></div><p></p><div " +
            "class=\"media-wrap image-wrap\"><img id=\"131M08CD9OKVK0S3\" alt=\"图片\" " +
            "src=\"http://files.example/find?fileId=131M08CD9OKVK0S3\"/></div><p></p><div " +
            "class=\"media-wrap image-wrap\"><img id=\"131M08CF6HKVK0S5\" alt=\"图片\" " +
            "src=\"http://files.example/find?fileId=131M08CF6HKVK0S5\"/></div><p></p>" +
            "<p><span style=\"font-size:16px;\"><strong>二、修改账号</strong></span></p><p>" +
            "<span style=\"font-size:16px;\">点击此条账号右侧的“修改”</span> <span style=\"font-size:24px;\">→ </span><span " +
            "style=\"font-size:16px;\">修改明细。</span></p><div class=\"media-wrap image-wrap\">" +
            "<img id=\"131M08DMRUKVK0S7\" alt=\"图片\" " +
            "src=\"http://files.example/find?fileId=131M08DMRUKVK0S7\"/>" +
            "</div><p></p><div " +
            "class=\"media-wrap image-wrap\"><img id=\"131M08DP0OKVK0S9\" alt=\"图片\" " +
            "src=\"http://files.example/find?fileId=131M08DP0OKVK0S9\"/></div><p></p>" +
            "<h2><span style=\"font-size:16px;\"><strong>三、删除账号</strong></span></h2><p><span " +
            "style=\"font-size:16px;\">点击此条账号右侧的“删除”按钮</span> <span style=\"font-size:24px;\">→ " +
            "</span><span " +
            "style=\"font-size:16px;\">点击“确定”即可。</span></p><div class=\"media-wrap image-wrap\"><img " +
            "id=\"132J0PTHOBKVK02O\" alt=\"图片\" " +
            "src=\"http://files.example/find?fileId=132J0PTHOBKVK02O\"/></div><p></p><div " +
            "class=\"media-wrap image-wrap\"><img id=\"132J0Q6STIKVK02T\" alt=\"图片\" " +
            "src=\"http://files.example/find?fileId=132J0Q6STIKVK02T\"/></div>" +
            "<p></p><h2><span style=\"font-size:16px;\"><strong>四、新建账号</strong></span></h2><p><span " +
            "style=\"font-size:16px;\">点击“新增”按钮</span> <span " +
            "style=\"font-size:24px;\">→ " +
            "</span><span style=\"font-size:16px;\">输入“姓名”、“手机号码”，选择“角色名”" +
            "</span> <span " +
            "style=\"font-size:24px;\">→ </span><span style=\"font-size:16px;\">点击“保存”即可。</span>" +
            "</p><div " +
            "class=\"media-wrap image-wrap\"><img id=\"132J0Q7QE5KVK02V\" alt=\"图片\" " +
            "src=\"http://files.example/find?fileId=132J0Q7QE5KVK02V\"/></div><p></p><div " +
            "class=\"media-wrap image-wrap\"><img id=\"132J0Q910IKVK031\" alt=\"图片\" " +
            "src=\"http://files.example/find?fileId=132J0Q910IKVK031\"/></div><p></p>" +
            "<div class=\"media-wrap image-wrap\"><img id=\"132J0QCA2KKVK033\" alt=\"图片\" " +
            "src=\"http://files.example/find?fileId=132J0QCA2KKVK033\"/></div><p></p>" +
            "<h2><span style=\"font-size:16px;\"><strong>五、查看新增信息</strong></span></h2><p><span " +
            "style=\"font-size:16px;\">点击新增账号右侧“查看”按钮。</span></p><div " +
            "class=\"media-wrap image-wrap\"><img id=\"132J0QD7U4KVK035\" alt=\"图片\" " +
            "src=\"http://files.example/find?fileId=132J0QD7U4KVK035\"/></div><p></p><div " +
            "class=\"media-wrap image-wrap\"><img id=\"132J0QE6LLKVK037\" alt=\"图片\" " +
            "src=\"http://files.example/find?fileId=132J0QE6LLKVK037\"/></div><p></p>" +
            "<h2><span style=\"font-size:16px;\"><strong>六、修改新增账号</strong></span></h2><p>" +
            "<span style=\"font-size:16px;\">点击新增账号右侧“修改”按钮</span> <span style=\"font-size:24px;\">→ " +
            "</span><span style=\"font-size:16px;\">修改后点击“保存”按钮。</span></p><div class=\"media-wrap image-wrap\">" +
            "<img id=\"132J0QIUMOKVK03F\" alt=\"图片\" " +
            "src=\"http://files.example/find?fileId=132J0QIUMOKVK03F\"/></div><p></p><div " +
            "class=\"media-wrap image-wrap\"><img id=\"132J0QE6LLKVK037\" alt=\"图片\" " +
            "src=\"http://files.example/find?fileId=132J0QE6LLKVK037\"/></div>" +
            "<p></p><h2><span style=\"font-size:16px;\"><strong>七、删除新增账号</strong></span></h2><p>" +
            "<span style=\"font-size:16px;\">点击新增账号右侧“删除”按钮</span> <span style=\"font-size:24px;\">→ </span><span " +
            "style=\"font-size:16px;\">点击“确定”按钮。</span></p><div class=\"media-wrap image-wrap\">" +
            "<img id=\"132J0QFUINKVK039\" alt=\"图片\" " +
            "src=\"http://files.example/find?fileId=132J0QFUINKVK039\"/></div>" +
            "<p></p><div class=\"media-wrap image-wrap\"><img " +
            "id=\"132J0QKHKSKVK03J\" alt=\"图片\" " +
            "src=\"http://files.example/find?fileId=132J0QKHKSKVK03J\"/>" +
            "</div><p></p><h2><span style=\"font-size:16px;\"><strong>八、重置</strong></span></h2>" +
            "<p><span style=\"font-size:16px;\">点击“重置”，清空筛选条件，展示全部数据。</span></p>" +
            "<div class=\"media-wrap image-wrap\"><img id=\"132J0QHAVVKVK03D\" alt=\"图片\" " +
            "src=\"http://files.example/find?fileId=132J0QHAVVKVK03D\"/></div><p></p><p></p><p>" +
            "</p></div></body></html>";

    /**
     * Share-text constants built from static initializers.
     */
    public static class ShareText {
        /**
         * The promo is two lines joined by a newline, with the empty-text suffix appended. It
         * calls getEmptyText rather than reading emptyText because static fields initialize in
         * textual order. ShareText.emptyText, declared below, is still null at this point, so
         * reading it would append the four letters "null".
         */
        public static String promoText = "【优惠券】每日万款品质尖货，独家优惠券，抢到手软\n赶快下载畅享优惠吧\n" + ShareText.getEmptyText();

        /**
         * Gets its value from the same method, so it always matches the suffix used in promoText.
         */
        public static String emptyText = ShareText.getEmptyText();

        /**
         * Returning the value from a method lets any static initializer get it, regardless of
         * declaration order.
         */
        public static String getEmptyText() {
            return "";
        }

    }

    /**
     * Final holder for a static helper that launches the Taobao app.
     */
    public static final class TaobaoIntents {
        /**
         * Builds an ACTION_VIEW intent carrying the item URL and sends it to a named browser
         * activity inside the Taobao package, not to any handler the system would pick. If that
         * app or activity is missing, startActivity throws ActivityNotFoundException, which
         * callers must handle.
         */
        public static void openInTaobao(Context context, String itemUrl) {
            Intent intent = new Intent();
            // NEW_TASK lets a non-Activity context start the screen. CLEAR_TASK, which only takes
            // effect together with NEW_TASK, drops any activities already in the target task so
            // the item opens on a fresh stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(itemUrl);
            intent.setData(uri);
            // The explicit package and class make the intent skip the chooser.
            intent.setClassName("com.taobao.taobao", "com.taobao.browser.BrowserActivity");
            context.startActivity(intent);
        }
    }
}
