/*
 * Wires a Dagger-built FragmentComponent and a presenter of type T into the lazy fragment
 * lifecycle. Before each view is created, the subclass injects dependencies and any presenter that
 * is set gets this fragment attached as its view. When the view is destroyed, the presenter is
 * reset before the base teardown.
 */
package com.sybezo.coupon.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybezo.coupon.App;
import com.sybezo.coupon.BaseView;
import com.sybezo.coupon.DaggerFragmentComponent;
import com.sybezo.coupon.FragmentComponent;
import com.sybezo.coupon.FragmentModule;
import com.sybezo.coupon.MvpView;

import net.talretra.framework.util.Logger;

public abstract class BaseMvpFragment<T extends BaseView> extends BaseLazyFragment implements MvpView {

    protected T presenter;

    protected FragmentComponent createComponent() {
        // Logs whether the application component is null; the builder below passes it as the
        // parent component.
        Logger.log("App.getInstance().getAppComponent() "+(App.getInstance().getAppComponent() == null));
        return DaggerFragmentComponent.builder()
                .appComponent(App.getInstance().getAppComponent())
                .fragmentModule(createModule()).build();
    }

    protected FragmentModule createModule() {
        return new FragmentModule(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection and attaching run before super, so the presenter is ready before lazyLoad() or
        // the view hooks can use it; they repeat on every view creation.
        initPresenter();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    protected void initPresenter() {
        injectDependencies();
        if (presenter != null) presenter.attachView(this);
    }

    /**
     * Implementations set presenter here; if they leave it null, attaching and resetting are
     * skipped.
     */
    protected abstract void injectDependencies();

    @Override
    public void onDestroyView() {
        // Reset before super.onDestroyView, while the view flags of BaseLazyFragment are still
        // set.
        if (presenter != null)
            presenter.reset();
        super.onDestroyView();
    }
}
