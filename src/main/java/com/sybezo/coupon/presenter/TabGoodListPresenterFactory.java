/*
 * Dagger factory producing a new TabGoodListPresenter per get(): it constructs the presenter with
 * the provided App, then performs member injection.
 */
package com.sybezo.coupon.presenter;

import com.sybezo.coupon.App;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TabGoodListPresenterFactory implements Factory<TabGoodListPresenter> {
    public TabGoodListPresenterFactory(MembersInjector<TabGoodListPresenter> membersInjector, Provider<App> appProvider) {
        this.membersInjector = membersInjector;
        this.appProvider = appProvider;
    }

    @Override
    public TabGoodListPresenter get() {
        return createPresenter();
    }

    private final MembersInjector<TabGoodListPresenter> membersInjector;
    private final Provider<App> appProvider;

    public static Factory<TabGoodListPresenter> create(MembersInjector<TabGoodListPresenter> membersInjector,
                                                       Provider<App> appProvider) {
        return new TabGoodListPresenterFactory(membersInjector, appProvider);
    }

    /**
     * Injection happens after the constructor, so injected fields must not be used during
     * construction.
     */
    public TabGoodListPresenter createPresenter() {
        TabGoodListPresenter instance = new TabGoodListPresenter(appProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }
}
