/*
 * Supplies SearchListPresenter to the dependency graph. Each request constructs one with the App
 * from the provider, then lets the members injector fill its injected fields. create is the static
 * way to build this factory from those two inputs.
 */
package com.sybezo.coupon.presenter;

import com.sybezo.coupon.App;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds SearchListPresenter with the app from the provider.
 */
public final class SearchListPresenterFactory implements Factory<SearchListPresenter> {
    public SearchListPresenterFactory(MembersInjector<SearchListPresenter> membersInjector, Provider<App> appProvider) {
        this.membersInjector = membersInjector;
        this.appProvider = appProvider;
    }

    /**
     * Every call builds a new instance; nothing is cached.
     */
    @Override
    public SearchListPresenter get() {
        return createPresenter();
    }

    /**
     * Both are final and set once in the constructor. Neither is checked for null, so a null one
     * fails only when a presenter is built.
     */
    private final MembersInjector<SearchListPresenter> membersInjector;
    private final Provider<App> appProvider;

    /**
     * Static entry point that wraps the two providers.
     */
    public static Factory<SearchListPresenter> create(MembersInjector<SearchListPresenter> membersInjector,
                                                      Provider<App> appProvider) {
        return new SearchListPresenterFactory(membersInjector, appProvider);
    }

    /**
     * Members are injected after construction, so injected fields are not yet set inside the
     * constructor.
     */
    public SearchListPresenter createPresenter() {
        // The App is fetched on every call, so the provider's own scope decides whether the
        // presenters share one App.
        SearchListPresenter instance = new SearchListPresenter(appProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }
}
