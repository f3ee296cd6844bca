/*
 * Supplies ActivityPresenter instances to Dagger. Each get() builds a new presenter from the App
 * returned by appProvider, then has membersInjector fill its injected members. Nothing is cached,
 * so every call returns a separate presenter.
 */
package com.sybezo.coupon.presenter;

import com.sybezo.coupon.App;

import dagger.MembersInjector;

public final class ActivityPresenterFactory implements dagger.internal.Factory<ActivityPresenter> {
   private final MembersInjector<ActivityPresenter> membersInjector;

   private final javax.inject.Provider<App> appProvider;

   public ActivityPresenterFactory(MembersInjector<ActivityPresenter> membersInjector, javax.inject.Provider<App> appProvider) {
      this.membersInjector = membersInjector;
      this.appProvider = appProvider;
   }

   @Override
   public ActivityPresenter get() {
      return createInstance();
   }
   
   public ActivityPresenter createInstance(){
      ActivityPresenter instance = new ActivityPresenter(appProvider.get());
      // Injection runs after the constructor returns, so members set here cannot be used inside
      // the constructor.
      membersInjector.injectMembers(instance);
      return instance;
   }

   public static dagger.internal.Factory<ActivityPresenter> create(MembersInjector<ActivityPresenter> membersInjector, javax.inject.Provider<App> appProvider) {
      return new ActivityPresenterFactory(membersInjector, appProvider);
   }
}
