/*
 * Builds a fragment's view from a layout id and can wrap it in a frame with a hidden error view.
 * onCreate reads the lazy flag from the arguments and calls initData. onCreateView takes the
 * layout from @ContentLayout or getLayoutId. When showsErrorView() or lazyLoad is set, it inflates
 * a container that holds the content and an error view; otherwise it inflates the layout alone.
 * Both paths return through the base class's bindViews. Non-lazy fragments then run onFirstLoad,
 * initView and initListeners, while onError and onComplete swap the error and content views.
 */
package com.sybezo.coupon.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sybezo.coupon.R;
import com.sybezo.coupon.activity.goods.GoodsDetailNewActivity;
import com.sybezo.coupon.activity.webview.WebViewActivity;
import com.sybezo.coupon.model.IntentGoodsDetailBean;
import com.sybezo.coupon.model.jsbridge.IntentWebViewModel;

import net.talretra.framework.app.ContentLayout;
import net.talretra.framework.fragment.RxBaseFragment;
import net.talretra.framework.rx.callback.RequestCallback;
import net.talretra.framework.util.Logger;

public class BaseFragment extends RxBaseFragment implements RequestCallback {

    /**
     * Released in onDestroy when non-null, not in onDestroyView.
     */
    protected Unbinder unbinder;
    protected View contentView;
    /**
     * Filled in by BaseLazyFragment so that a later setUserVisibleHint can pass the same bundle to
     * initLazyView.
     */
    protected Bundle savedInstanceState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle argument = getArguments();
        if (argument != null) {
            // When the key is absent the field keeps its current value, false by default; a true
            // value defers content inflation and the three view hooks.
            lazyLoad = argument.getBoolean("intent_boolean_lazyLoad", lazyLoad);
            if (lazyLoad)
                Logger.log("isVisibleToUser " + this);
        }

        // Runs before any view exists, so overrides must not touch views; HomePageFragment creates
        // its category list here.
        initData();
    }

    protected void initData() {

    }

    /**
     * Set by the container branch of onCreateView or by BaseLazyFragment.initLazyView;
     * BaseLazyFragment reads a null value as "no container yet".
     */
    protected View rootView;
    protected boolean lazyLoad;


    /**
     * Inflater and container are kept so BaseLazyFragment can inflate the content later, outside
     * onCreateView.
     */
    protected ViewGroup container;
    protected LayoutInflater inflater;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;

        // @ContentLayout takes precedence over getLayoutId(), which returns 0 unless overridden.
        if (getClass().getAnnotation(ContentLayout.class) != null) {
            layoutId = getClass().getAnnotation(ContentLayout.class).value();
        } else {
            layoutId = getLayoutId();
        }

        // A lazy fragment always gets the container, even when showsErrorView() is false, because
        // its content is added into it later.
        if (showsErrorView() || lazyLoad) {//需要显示错误界面处理

            // The content view is set below, or for lazy fragments in
            // BaseLazyFragment.initLazyView.
            contentView = null;
            // The root of this layout is cast to FrameLayout below and in BaseLazyFragment, so it
            // must stay a FrameLayout.
            rootView = inflater.inflate(R.layout.fragment_error_container_layout, container, false);

            if (!lazyLoad) {
                // A subclass must supply @ContentLayout or override getLayoutId, since layoutId is
                // 0 otherwise.
                contentView = inflater.inflate(layoutId, container, false);
                ((FrameLayout) rootView).addView(contentView);
            }

            // getCustomErrorView is called twice here, to test it and then to take it, so an
            // override should return the same non-null view both times.
            if (getCustomErrorView() == null) {
                // Only the default error view sets errorTextView and wires its reload button to
                // onReload; a custom view must handle reloading itself.
                errorView = LayoutInflater.from(getHostActivity()).inflate(R.layout.default_error_show_layout, container, false);
                errorTextView = errorView.findViewById(R.id.default_text_view);
                Button reloadBtn = errorView.findViewById(R.id.reloadBtn);
                reloadBtn.setOnClickListener(this::onReloadClick);

            } else
                errorView = getCustomErrorView();

            ((FrameLayout) rootView).addView(errorView);

            // The error view starts hidden and is shown by onError.
            errorView.setVisibility(View.GONE);
            // The error view is added after the content, so the FrameLayout draws it on top.
            return super.bindViews(inflater, rootView, savedInstanceState);

        } else {//默认显示
            return super.bindViews(inflater, inflater.inflate(layoutId, container, false), savedInstanceState);
        }

    }

    private View errorView;
    private TextView errorTextView;

    public int getLayoutId() {
        return 0;
    }

    /**
     * Kept after onCreateView so BaseLazyFragment can inflate the same layout when the page first
     * becomes visible.
     */
    protected int layoutId;

    private void onReloadClick(View view) {
        onReload();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Lazy fragments skip all three hooks here.
        if (!lazyLoad) {
            // onFirstLoad runs before initView and initListeners, so data setup can't rely on
            // listeners being registered yet.
            onFirstLoad();
            initView();
            initListeners();
        }
    }

    protected void onFirstLoad() {
    }

    protected void initView() {

    }

    protected void initListeners() {

    }

    @Override
    public void onError(Throwable throwable) {
        // Fragments without the container ignore errors; errorView would be null for them anyway.
        if (!showsErrorView()) return;
        // Only the default error view gets this message; a custom view keeps its own content.
        if (errorTextView != null)
            errorTextView.setText("网络似乎不顺畅~");

        Logger.log("showErrorView = " + (errorView != null));
        if (errorView != null)
            errorView.setVisibility(View.VISIBLE);
        if (contentView != null)
            contentView.setVisibility(View.GONE);
    }

    @Override
    public void onComplete() {
        // Reverses onError by hiding the error view and showing the content again.
        if (!showsErrorView()) return;
        if (errorView != null)
            errorView.setVisibility(View.GONE);
        if (contentView != null)
            contentView.setVisibility(View.VISIBLE);
    }

    protected View getCustomErrorView() {
        return null;
    }

    @Override
    public void onDestroy() {
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroy();
    }

    public void onReload() {

    }

    public View getRootView() {
        return rootView;
    }

    /**
     * 在根布局（错误界面容器）中查找视图，内容视图为空时返回 null
     */
    public View findRootViewById(@IdRes int id) {
        if (contentView != null)
            return rootView.findViewById(id);
        else
            return null;
    }

    /**
     * 是否显示内置错误界面
     */
    public boolean showsErrorView() {
        // Overridden to return true by fragments that want the container and the error/content
        // switching.
        return false;
    }


    /**
     * Packs both ids into an IntentGoodsDetailBean stored as a Serializable extra under
     * "serial_key".
     */
    public void openGoodsDetail(String id, String goodsId) {
        Intent intent = new Intent(getHostActivity(), GoodsDetailNewActivity.class);
        Bundle bundle = new Bundle();
        IntentGoodsDetailBean goodsDetailBean = new IntentGoodsDetailBean();
        goodsDetailBean.setId(id);
        goodsDetailBean.setGoodsId(goodsId);
        bundle.putSerializable("serial_key", goodsDetailBean);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Same pattern as openGoodsDetail: url, type and decode flag go into an IntentWebViewModel
     * under "serial_key".
     */
    public void openWebView(String url, int type, boolean isDecode) {
        Intent intent = new Intent(getHostActivity(), WebViewActivity.class);
        Bundle mBundle = new Bundle();
        IntentWebViewModel webViewModel = new IntentWebViewModel();
        webViewModel.setUrl(url);
        webViewModel.setType(type);
        webViewModel.setDecode(isDecode);
        mBundle.putSerializable("serial_key", webViewModel);
        intent.putExtras(mBundle);
        startActivity(intent);
    }
}
