package com.sybezo.coupon.presenter;

import com.sybezo.coupon.App;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new SearchPresenter on every get() call; nothing is kept between
 * calls.
 */
public final class AppCacheFactory implements Factory {
    private final MembersInjector<SearchPresenter> cacheInjector;

    private final Provider<App> appProvider;

    public AppCacheFactory(MembersInjector<SearchPresenter> cacheInjector,
                           Provider<App> appProvider) {
        this.cacheInjector = cacheInjector;
        this.appProvider = appProvider;
    }

    @Override
    public Object get() {
        return provideCache();
    }

    public SearchPresenter provideCache() {
        SearchPresenter cache = new SearchPresenter(appProvider.get());
        // Member injection runs after the constructor, so injected fields are not yet set while
        // the constructor runs.
        cacheInjector.injectMembers(cache);
        return cache;
    }

    public static Factory<SearchPresenter> create(MembersInjector<SearchPresenter> cacheInjector,
                                                  Provider<App> appProvider) {
        return new AppCacheFactory(cacheInjector, appProvider);
    }
}
