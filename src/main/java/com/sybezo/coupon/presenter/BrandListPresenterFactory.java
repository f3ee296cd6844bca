/*
 * Dagger factory that creates a new BrandListPresenter on every get(). It passes the provided App
 * into the package-private constructor and then runs member injection.
 */
package com.sybezo.coupon.presenter;

import com.sybezo.coupon.App;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class BrandListPresenterFactory implements Factory<BrandListPresenter> {
    public BrandListPresenterFactory(MembersInjector<BrandListPresenter> membersInjector, Provider<App> appProvider) {
        this.membersInjector = membersInjector;
        this.appProvider = appProvider;
    }

    @Override
    public BrandListPresenter get() {
        return createPresenter();
    }

    private final MembersInjector<BrandListPresenter> membersInjector;
    private final Provider<App> appProvider;

    public static Factory<BrandListPresenter> create(MembersInjector<BrandListPresenter> membersInjector,
                                                     Provider<App> appProvider) {
        return new BrandListPresenterFactory(membersInjector, appProvider);
    }

    /**
     * Order matters: injected fields are filled only after the constructor returns, so the
     * constructor may use only the App it receives.
     */
    public BrandListPresenter createPresenter() {
        BrandListPresenter instance = new BrandListPresenter(appProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }
}
