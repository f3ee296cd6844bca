/*
 * Launch screen that starts the category request and a countdown together, then opens MainActivity
 * and finishes. Tapping the countdown label skips ahead. The jumped flag lets only the first of
 * countdown end and tap start MainActivity. The fetched categories are stored in App for
 * MainActivity to read.
 */
package com.sybezo.coupon.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sybezo.coupon.App;
import com.sybezo.coupon.R;
import com.sybezo.coupon.api.CouponApi;
import com.sybezo.coupon.model.category.CategoryModel;
import com.sybezo.coupon.utils.SignUtils;

import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import net.talretra.framework.app.ContentLayout;
import net.talretra.framework.rx.BaseObserver;
import net.talretra.framework.rx.RxHelper;

/**
 * 启动页
 */
@ContentLayout(R.layout.activity_splash)
public class SplashActivity extends BaseActivity {

    @BindView(R.id.tvCountDown)
    TextView tvCountDown;
    boolean jumped = false;

    @Override
    public void onPreInit() {
        super.onPreInit();
        // When the intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, this screen is finished right
        // away.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
    }

    @Override
    public void onInitData() {
        super.onInitData();
        // 加载分类
        loadCategories();

        // The jump happens in onRelease, so the end of the countdown stream leads to MainActivity,
        // subject to the jumped guard.
        RxHelper.subscribe(RxHelper.countDown(4, 1L, TimeUnit.SECONDS), new BaseObserver<Long>(this) {
            @Override
            protected void onRelease() {
                super.onRelease();
                jumpToMain();
            }

            @Override
            public void onNext(Long aLong) {
                super.onNext(aLong);
                // A value of 0 is never written, so the label keeps its previous text at that
                // point.
                if (aLong != 0) {
                    tvCountDown.setText(aLong + " 跳过");
                }
            }
        }.setShow(false));
    }

    private void jumpToMain() {
        // Guards against starting MainActivity twice when both the skip tap and the countdown's
        // release arrive.
        if (!jumped) {
            jumped = true;
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        tvCountDown.setOnClickListener(this::onSkipClicked);
    }

    private void onSkipClicked(View view) {
        jumpToMain();
    }

    /**
     * 加载分类
     */
    private void loadCategories() {
        // 接口验签
        TreeMap<String, Object> treeMap = new TreeMap<>();
        // A TreeMap keeps the parameters sorted by key name.
        treeMap.put("appKey", "YOUR_APP_KEY");
        treeMap.put("version", "v1.1.0");
        // The signature is computed over appKey and version before it is added, so it does not
        // cover itself.
        treeMap.put("sign", SignUtils.sign(treeMap, "YOUR_APP_SECRET"));
        // 订阅接口
        RxHelper.subscribe(CouponApi.getInstance().getCategories(treeMap), new BaseObserver<List<CategoryModel>>(this) {
            @Override
            public void onNext(List<CategoryModel> categories) {
                super.onNext(categories);
                // Stores the list app-wide; MainActivity reads it through
                // App.getInstance().getCategories().
                App.getInstance().setCategories(categories);
            }
        }.setShow(false).setErrorUIReference(this));
    }
}
