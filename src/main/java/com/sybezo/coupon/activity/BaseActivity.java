/*
 * Base activity that every screen here extends, running a fixed creation sequence. It picks the
 * layout from @ContentLayout or getLayoutId, sets it, binds views with ButterKnife, builds the
 * title bar and styles the status bar. It then calls the onInitData, onInitViews and bindListeners
 * hooks in that order. When a subclass enables the error page, the layout is wrapped with a hidden
 * error view that onError shows and onComplete hides. It also offers helpers that swap fragments
 * and start the web view and goods detail screens with a serializable model in the extras.
 */
package com.sybezo.coupon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sybezo.coupon.App;
import com.sybezo.coupon.R;
import com.sybezo.coupon.activity.goods.GoodsDetailNewActivity;
import com.sybezo.coupon.activity.webview.WebViewActivity;
import com.sybezo.coupon.callback.RxView;
import com.sybezo.coupon.model.IntentGoodsDetailBean;
import com.sybezo.coupon.model.jsbridge.IntentWebViewModel;
import com.sybezo.coupon.utils.StatusBarUtils;

import net.talretra.framework.activity.RxAppCompatActivity;
import net.talretra.framework.app.ContentLayout;
import net.talretra.framework.rx.view.TitleManager;
import net.talretra.framework.util.BackHandlerHelper;
import net.talretra.framework.util.Logger;

/**
 * 公用基础页面
 */
public class BaseActivity extends RxAppCompatActivity implements RxView {

    /**
     * Set in onCreate by ButterKnife.bind and released in onDestroy; the null check there covers
     * an activity torn down before binding.
     */
    protected Unbinder unbinder;

    /**
     * Activity标题设置
     */
    protected TitleManager titleManager;

    /**
     * 默认错误页面状态布局
     */
    private View errorView;
    /**
     * Set only when the default error layout is used; it stays null with a custom error view, so
     * onError then leaves the text alone.
     */
    private TextView errorText;

    /**
     * 内容页面
     */
    private View contentView;
    /**
     * The window's android.R.id.content frame; the content view and the error view are both added
     * to it as siblings.
     */
    private FrameLayout contentContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Drops the support library's saved fragment state before super.onCreate, so fragments
            // are not restored from the saved bundle and subclasses rebuild them in their own init
            // hooks.
            savedInstanceState.putParcelable("android:support:fragments", null);
        }
        super.onCreate(savedInstanceState);
        int layoutId;
        // @ContentLayout wins over getLayoutId(), which returns 0 unless it is overridden.
        if (getClass().getAnnotation(ContentLayout.class) != null) {
            layoutId = getClass().getAnnotation(ContentLayout.class).value();
        } else {
            layoutId = getLayoutId();
        }
        // onPreInit runs before the layout is set, so views and @BindView fields are not yet
        // available there.
        onPreInit();
        setContentView(layoutId);
        // Binding right after setContentView makes @BindView fields non-null for every hook called
        // below.
        unbinder = ButterKnife.bind(this);
        TitleManager.Builder builder = buildTitleBar(new TitleManager.Builder().setActivity(this));
        // A subclass may return null from buildTitleBar; the fallback then builds a plain title
        // bar tied to this activity.
        if (builder == null) {
            builder = new TitleManager.Builder().setActivity(this);
        }
        try {
            titleManager = new TitleManager().build(builder);
        } catch (Exception ex) {
            Logger.error(ex.getMessage());
        }
        // Subclasses such as MainActivity and SettingActivity rely on views already being bound
        // inside onInitData.
        initStatusBar();
        onInitData();
        onInitViews();
        bindListeners();
    }

    @Override
    public void setContentView(int layoutResID) {
        // isErrorPageEnabled must give the same answer for the whole lifetime, because onError
        // and onComplete check it again and use errorView.
        if (!isErrorPageEnabled()) {
            super.setContentView(layoutResID);
            return;
        }
        contentContainer = findViewById(android.R.id.content);
        // getCustomErrorView is called a second time below, so an override should hand back the
        // same view on both calls.
        if (getCustomErrorView() == null) {
            errorView = LayoutInflater.from(this).inflate(R.layout.default_error_show_layout, contentContainer, false);
            errorText = errorView.findViewById(R.id.default_text_view);
            ((Button) errorView.findViewById(R.id.reloadBtn)).setOnClickListener(this::onReloadClicked);
        } else {
            errorView = getCustomErrorView();
        }
        // The content is inflated against the container without attaching, so it gets frame layout
        // params. It is added first and the error view after it, so the error view draws on top
        // when made visible.
        contentView = LayoutInflater.from(this).inflate(layoutResID, contentContainer, false);
        contentContainer.addView(contentView);
        contentContainer.addView(errorView);
        // The error view starts hidden; only onError makes it visible.
        errorView.setVisibility(View.GONE);
    }

    private void onReloadClicked(View view) {
        onReloadRequested();
    }

    protected void setActivityTitle(String title) {
        if (titleManager != null) {
            titleManager.getTitleModule().setTitle(title);
        }
    }

    /**
     * ButterKnife Remove views
     */
    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
        App.watch(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        onPageResume();
    }

    @Override
    public void onError(Throwable e) {
        if (!isErrorPageEnabled()) {
            return;
        }
        // errorText is null when a custom error view is in use, so that view keeps its own text.
        if (errorText != null) {
            errorText.setText("网络似乎不顺畅~");
        }
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onComplete() {
        if (!isErrorPageEnabled()) {
            return;
        }
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // The activity's default back handling runs only when BackHandlerHelper reports the press
        // as not handled.
        if (!BackHandlerHelper.handleBackPress(this)) {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Passes 0 as the enter animation and swipe_left_out as the exit animation of this closing
        // screen.
        overridePendingTransition(0, R.anim.swipe_left_out);
    }

    protected void initStatusBar() {
        StatusBarUtils.setStatusBarColor(this, false, R.color.black_2e2d34);
    }

    public void switchFragment(int containerViewId, Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment the container held before adding this one.
        transaction.replace(containerViewId, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        // commitAllowingStateLoss lets the switch go through even after state was saved, but the
        // change may then not survive a restore.
        transaction.commitAllowingStateLoss();
    }

    public void openWebView(String url, int from, boolean canShare) {
        Intent intent = new Intent(this, WebViewActivity.class);
        Bundle bundle = new Bundle();
        IntentWebViewModel model = new IntentWebViewModel();
        model.setUrl(url);
        model.setType(from);
        // canShare is stored through setDecode; the model travels as a Serializable under the
        // "serial_key" extra.
        model.setDecode(canShare);
        bundle.putSerializable("serial_key",model);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void openGoodsDetail(String id,String goodId) {
        Intent intent = new Intent(this, GoodsDetailNewActivity.class);
        Bundle bundle = new Bundle();
        IntentGoodsDetailBean model = new IntentGoodsDetailBean();
        model.setId(id);
        model.setGoodsId(goodId);
        // Uses the same "serial_key" extra key as openWebView, carrying the goods model instead.
        bundle.putSerializable("serial_key",model);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    // Override APIs
    public void onPageResume() {
    }

    protected int getLayoutId() {
        return 0;
    }

    protected void bindListeners() {
    }

    /**
     * Receives a builder already bound to this activity; overrides add settings to it and return
     * it.
     */
    protected TitleManager.Builder buildTitleBar(TitleManager.Builder builder) {
        return builder;
    }

    public void onPreInit() {

    }

    public void onInitData() {

    }

    public void onInitViews() {

    }

    /**
     * Read by setContentView, onError and onComplete. With the default false, no error view is
     * created and onError and onComplete return at once.
     */
    public boolean isErrorPageEnabled() {
        return false;
    }

    /**
     * Called when the default error layout's reload button is tapped; a custom error view must
     * wire its own clicks.
     */
    public void onReloadRequested() {

    }

    /**
     * Returning null selects the built-in default_error_show_layout.
     */
    protected View getCustomErrorView() {
        return null;
    }
}
