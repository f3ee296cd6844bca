/*
 * Gives Dagger a new GoodPickPresenter on each get(). The App from appProvider goes to the
 * constructor, and membersInjector then fills the injected members. No caching takes place, so
 * callers never share a presenter through this factory.
 */
package com.sybezo.coupon.presenter;

import com.sybezo.coupon.App;

import dagger.MembersInjector;

public final class GoodPickPresenterFactory implements dagger.internal.Factory<GoodPickPresenter> {
   private final MembersInjector<GoodPickPresenter> membersInjector;

   private final javax.inject.Provider<App> appProvider;

   public GoodPickPresenterFactory(MembersInjector<GoodPickPresenter> membersInjector, javax.inject.Provider<App> appProvider) {
      this.membersInjector = membersInjector;
      this.appProvider = appProvider;
   }

   @Override
   public GoodPickPresenter get() {
      return createInstance();
   }
   
   public GoodPickPresenter createInstance(){
      GoodPickPresenter instance = new GoodPickPresenter(appProvider.get());
      // The order matters: members are injected only once the constructor has finished.
      membersInjector.injectMembers(instance);
      return instance;
   }

   public static dagger.internal.Factory<GoodPickPresenter> create(MembersInjector<GoodPickPresenter> membersInjector, javax.inject.Provider<App> appProvider) {
      return new GoodPickPresenterFactory(membersInjector, appProvider);
   }
}
