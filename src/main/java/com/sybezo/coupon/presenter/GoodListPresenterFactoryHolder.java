/*
 * Dagger factory that returns a newly built GoodListPresenter on every get(): it constructs the
 * presenter with the provided App, then runs member injection.
 */
package com.sybezo.coupon.presenter;

import com.sybezo.coupon.App;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoodListPresenterFactoryHolder implements Factory<GoodListPresenter> {
    public GoodListPresenterFactoryHolder(MembersInjector<GoodListPresenter> membersInjector, Provider<App> appProvider) {
        this.membersInjector = membersInjector;
        this.appProvider = appProvider;
    }

    @Override
    public GoodListPresenter get() {
        return createPresenter();
    }

    private final MembersInjector<GoodListPresenter> membersInjector;
    private final Provider<App> appProvider;

    public static Factory<GoodListPresenter> create(MembersInjector<GoodListPresenter> membersInjector,
                                                    Provider<App> appProvider) {
        return new GoodListPresenterFactoryHolder(membersInjector, appProvider);
    }

    /**
     * Member injection follows construction, so the constructor can rely only on its App argument.
     */
    public GoodListPresenter createPresenter() {
        GoodListPresenter instance = new GoodListPresenter(appProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }
}
