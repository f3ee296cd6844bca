/*
 * Base for screens backed by a presenter. A subclass's injectComponent fills the presenter field,
 * and buildComponent assembles a Dagger component from the app-wide component and an
 * ActivityModule wrapping this activity. The presenter is attached to the view before the base
 * creation sequence and reset before the base teardown.
 */
package com.sybezo.coupon.activity;

import android.os.Bundle;

import com.sybezo.coupon.ActivityInjector;
import com.sybezo.coupon.ActivityModule;
import com.sybezo.coupon.App;
import com.sybezo.coupon.BaseView;
import com.sybezo.coupon.DaggerActivityComponent;
import com.sybezo.coupon.MvpView;

/**
 * 使用MVP模式的基础页面
 */
public abstract class BaseMvpActivity<T extends BaseView> extends BaseActivity implements MvpView {

    protected T presenter;

    protected ActivityInjector buildComponent() {
        return DaggerActivityComponent.builder().appComponent(App.getInstance().getAppComponent())
                .activityModule(createModule())
                .build();
    }

    protected final ActivityModule createModule() {
        return new ActivityModule(this);
    }

    /**
     * Injection runs before super.onCreate. The presenter is therefore attached before any init
     * hook runs. If injection leaves it null, attachView is skipped.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        injectComponent();
        if (presenter != null) {
            presenter.attachView(this);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Expected to assign presenter. It runs before super.onCreate, so no layout or bound views
     * exist yet.
     */
    protected abstract void injectComponent();

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            // reset runs before super.onDestroy, so the presenter is released while the bound
            // views still exist.
            presenter.reset();
        }
        super.onDestroy();
    }
}
