/*
 * Supplies Dagger with HomePresenter objects, one new object per get(). Construction uses the App
 * from appProvider, after which membersInjector sets the injected fields; nothing is kept between
 * calls.
 */
package com.sybezo.coupon.presenter;

import com.sybezo.coupon.App;

import dagger.MembersInjector;

public final class HomePresenterFactory implements dagger.internal.Factory<HomePresenter> {
   private final MembersInjector<HomePresenter> membersInjector;

   private final javax.inject.Provider<App> appProvider;

   public HomePresenterFactory(MembersInjector<HomePresenter> membersInjector, javax.inject.Provider<App> appProvider) {
      this.membersInjector = membersInjector;
      this.appProvider = appProvider;
   }

   @Override
   public HomePresenter get() {
      return createInstance();
   }
   
   public HomePresenter createInstance(){
      HomePresenter instance = new HomePresenter(appProvider.get());
      // Fields are injected only after the constructor has run.
      membersInjector.injectMembers(instance);
      return instance;
   }

   public static dagger.internal.Factory<HomePresenter> create(MembersInjector<HomePresenter> membersInjector, javax.inject.Provider<App> appProvider) {
      return new HomePresenterFactory(membersInjector, appProvider);
   }
}
