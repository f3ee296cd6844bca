/*
 * Dagger members injector for presenter-based activities. It first runs the injector for
 * BaseActivity's members, then stores a presenter taken from the provider. A null instance is
 * refused with a NullPointerException before anything is injected.
 */
package com.sybezo.coupon.activity;

import com.sybezo.coupon.BaseView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MvpMembersInjector<T extends BaseView> implements MembersInjector<BaseMvpActivity<T>> {
    private final MembersInjector<BaseActivity> parentInjector;
    private final Provider<T> presenterProvider;

    public MvpMembersInjector(MembersInjector<BaseActivity> parentInjector, Provider<T> presenterProvider) {
        this.parentInjector = parentInjector;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(BaseMvpActivity<T> instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            this.parentInjector.injectMembers(instance);
            // get() is called on each injection, so each activity instance receives whatever the
            // provider returns at that time.
            instance.presenter = this.presenterProvider.get();
        }
    }

    /**
     * Static factory that only wraps the constructor.
     */
    public static <T extends BaseView> MembersInjector<BaseMvpActivity<T>> create(MembersInjector<BaseActivity> parentInjector, Provider<T> presenterProvider) {
        return new MvpMembersInjector<>(parentInjector, presenterProvider);
    }
}
