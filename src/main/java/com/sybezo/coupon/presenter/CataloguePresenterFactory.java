/*
 * Dagger factory producing a fresh CataloguePresenter per get(): it builds the presenter with the
 * provided App, then runs member injection on it.
 */
package com.sybezo.coupon.presenter;

import com.sybezo.coupon.App;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CataloguePresenterFactory implements Factory<CataloguePresenter> {
    public CataloguePresenterFactory(MembersInjector<CataloguePresenter> membersInjector, Provider<App> appProvider) {
        this.membersInjector = membersInjector;
        this.appProvider = appProvider;
    }

    @Override
    public CataloguePresenter get() {
        return createPresenter();
    }

    private final MembersInjector<CataloguePresenter> membersInjector;
    private final Provider<App> appProvider;

    public static Factory<CataloguePresenter> create(MembersInjector<CataloguePresenter> membersInjector,
                                                     Provider<App> appProvider) {
        return new CataloguePresenterFactory(membersInjector, appProvider);
    }

    /**
     * Injection runs after construction, so injected fields are not yet set while the constructor
     * body executes.
     */
    public CataloguePresenter createPresenter() {
        CataloguePresenter instance = new CataloguePresenter(appProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }
}
