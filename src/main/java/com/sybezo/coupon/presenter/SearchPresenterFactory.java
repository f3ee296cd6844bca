/*
 * Supplies SearchPresenter: it constructs one with the App from the provider, then injects its
 * members. Because it implements the raw Factory type, get returns Object, and a caller needing a
 * SearchPresenter must cast it or call createPresenter, which returns the typed instance. create
 * still hands back a Factory<SearchPresenter> through an unchecked conversion.
 */
package com.sybezo.coupon.presenter;

import com.sybezo.coupon.App;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new SearchPresenter on every get() call; nothing is kept between
 * calls.
 */
public final class SearchPresenterFactory implements Factory {
    private final MembersInjector<SearchPresenter> membersInjector;

    private final Provider<App> appProvider;

    public SearchPresenterFactory(MembersInjector<SearchPresenter> membersInjector,
                                  Provider<App> appProvider) {
        this.membersInjector = membersInjector;
        this.appProvider = appProvider;
    }

    @Override
    public Object get() {
        // Each call goes through createPresenter, so no instance is ever shared between two get
        // calls.
        return createPresenter();
    }

    public SearchPresenter createPresenter() {
        SearchPresenter instance = new SearchPresenter(appProvider.get());
        // Member injection runs after the constructor, so injected fields are not yet set while
        // the constructor runs.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<SearchPresenter> create(MembersInjector<SearchPresenter> membersInjector,
                                                  Provider<App> appProvider) {
        return new SearchPresenterFactory(membersInjector, appProvider);
    }
}
