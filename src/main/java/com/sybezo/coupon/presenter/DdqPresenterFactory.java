/*
 * Dagger factory that creates a new DdqPresenter per get() call from the provided App, then
 * applies member injection to it.
 */
package com.sybezo.coupon.presenter;

import com.sybezo.coupon.App;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DdqPresenterFactory implements Factory<DdqPresenter> {
    public DdqPresenterFactory(MembersInjector<DdqPresenter> membersInjector, Provider<App> appProvider) {
        this.membersInjector = membersInjector;
        this.appProvider = appProvider;
    }

    @Override
    public DdqPresenter get() {
        return createPresenter();
    }

    private final MembersInjector<DdqPresenter> membersInjector;
    private final Provider<App> appProvider;

    public static Factory<DdqPresenter> create(MembersInjector<DdqPresenter> membersInjector,
                                               Provider<App> appProvider) {
        return new DdqPresenterFactory(membersInjector, appProvider);
    }

    /**
     * Construct first, then inject; injected fields are unavailable to the constructor.
     */
    public DdqPresenter createPresenter() {
        DdqPresenter instance = new DdqPresenter(appProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }
}
