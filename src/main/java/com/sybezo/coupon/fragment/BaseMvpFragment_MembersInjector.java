/*
 * Members injector for BaseMvpFragment. It chains to the injector of the superclass
 * BaseLazyFragment and then fills the presenter field, so one call sets every injected field of
 * the fragment. Both dependencies are passed in once and kept final, and each injectMembers call
 * uses them again.
 */
package com.sybezo.coupon.fragment;

import com.sybezo.coupon.BaseView;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the BaseLazyFragment members first, then assigns the presenter from the provider once
 * per injectMembers call.
 */
public final class BaseMvpFragment_MembersInjector<T extends BaseView> implements MembersInjector<BaseMvpFragment<T>> {
    private final MembersInjector<BaseLazyFragment> supertypeInjector;
    /**
     * Asked for a value on each injectMembers call. The provider decides whether that is a new
     * presenter or a shared one.
     */
    private final Provider<T> presenterProvider;

    public BaseMvpFragment_MembersInjector(MembersInjector<BaseLazyFragment> supertypeInjector, Provider<T> presenterProvider) {
        this.supertypeInjector = supertypeInjector;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(BaseMvpFragment<T> instance) {
        // A null target is rejected before anything is injected.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        supertypeInjector.injectMembers(instance);
        instance.presenter = presenterProvider.get();
    }

    /**
     * Static factory that does the same as the constructor. Callers pass both dependencies
     * ready-made.
     */
    public static <T extends BaseView> MembersInjector<BaseMvpFragment<T>> create(MembersInjector<BaseLazyFragment> supertypeInjector, Provider<T> presenterProvider) {
        return new BaseMvpFragment_MembersInjector<>(supertypeInjector, presenterProvider);
    }
}
