/*
 * Shows a share text for one goods item in a dialog-styled page and lets the user copy it. The
 * KouLingModel arrives as the "serial_key" extra in onPreInit. onInitData then requests a
 * generated password for its goods id, and the request callback puts that password into the
 * model's share text on showResultTxt. Copying goes through copyToClipboard from either the copy
 * button or a long press, and every exit runs through the overridden finish so that the same
 * closing animation applies.
 */
package com.sybezo.coupon.activity.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.sybezo.coupon.App;
import com.sybezo.coupon.R;
import com.sybezo.coupon.activity.BaseActivity;
import com.sybezo.coupon.api.CouponApi;
import com.sybezo.coupon.model.good.coupon.KouLingModel;
import com.sybezo.coupon.model.good.coupon.TaoKeCouponChangeChainModel;
import com.sybezo.coupon.utils.SignUtils;

import java.util.TreeMap;

import net.talretra.framework.app.ContentLayout;
import net.talretra.framework.rx.RxHelper;
import net.talretra.framework.rx.RxHost;
import net.talretra.framework.rx.RxRequestCallback;
import net.talretra.framework.util.ToastUtils;

@ContentLayout(R.layout.activity_show_dialog_layout)
public class DialogActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.closeBtn)
    ImageButton closeBtn;
    @BindView(R.id.showResultTxt)
    TextView showResultTxt;
    @BindView(R.id.copyBtn)
    Button copyBtn;
    /**
     * Set in onPreInit and read again inside the request callback, so it must still be non-null
     * when the response arrives.
     */
    KouLingModel kouLingModel;

    @Override
    public void onPreInit() {
        super.onPreInit();
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Extras that lack this key leave the field null, and onInitData catches that.
            kouLingModel = (KouLingModel) getIntent().getExtras().getSerializable("serial_key");
        } else {
            finish();
        }
    }

    @Override
    public void onInitData() {
        super.onInitData();
        // Covers both a missing key and the case where onPreInit already called finish for missing
        // extras.
        if (kouLingModel == null) {
            finish();
        } else {
            requestShareCode(kouLingModel.getGoodsId());
        }
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        closeBtn.setOnClickListener(this);
        copyBtn.setOnClickListener(this);

        // Returning false reports the long press as not consumed, after the text has already been
        // copied.
        showResultTxt.setOnLongClickListener(view -> {
            copyToClipboard(showResultTxt.getText().toString().trim());
            return false;
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.closeBtn:
                finish();
                break;
            case R.id.copyBtn:
                // The copy and its toast happen before finish, so the page closes right after
                // confirming the copy.
                copyToClipboard(showResultTxt.getText().toString().trim());
                finish();
                break;
            default:
                break;
        }
    }

    private void copyToClipboard(String content) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("text", content));
        ToastUtils.makeText(App.getInstance(), getResources().getString(R.string.copy_success)).show();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after every finish, including the early ones in onPreInit and onInitData, so the
        // page always leaves by sliding out at the bottom, with no animation for the page
        // underneath.
        overridePendingTransition(0, R.anim.slide_out_bottom);
    }

    private void requestShareCode(String goodsId) {
        // A TreeMap iterates its parameters in key order, so the signing step always sees the
        // entries in the same order.
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("appKey", "YOUR_APP_KEY");
        treeMap.put("version", "v1.1.1");
        treeMap.put("goodsId", goodsId);
        treeMap.put("pid", "YOUR_PID");

        // The signature covers only the four entries above; "sign" is added afterwards, so it is
        // never part of its own input.
        String sign = SignUtils.sign(treeMap, "YOUR_APP_SECRET");
        treeMap.put("sign", sign);
        // The cast requires this page's context to be an RxHost, which the callback is tied to.
        RxHelper.subscribe(CouponApi.getInstance().getCouponLink(treeMap), new RxRequestCallback((RxHost) getContext()) {

            @Override
            public void onNext(Object obj) {
                // The result is cast without a check, so a response of any other type throws
                // ClassCastException here.
                showShareText((TaoKeCouponChangeChainModel) obj);
            }

            public void showShareText(TaoKeCouponChangeChainModel data) {
                super.onNext(data);
                // The generated password fills the share text's "%1$s" slot; the rest shows as it
                // is. A null text throws.
                showResultTxt.setText(kouLingModel.getShare_text().replace("%1$s", data.getTpwd()));
            }
        });
    }
}
