/*
 * Hands out NinePostPresenter instances through Dagger's Factory. Each get() calls the constructor
 * with appProvider's App and then has membersInjector fill the injected members; a new presenter
 * is returned every time.
 */
package com.sybezo.coupon.presenter;

import com.sybezo.coupon.App;

import dagger.MembersInjector;

public final class NinePostPresenterFactory implements dagger.internal.Factory<NinePostPresenter> {
   private final MembersInjector<NinePostPresenter> membersInjector;

   private final javax.inject.Provider<App> appProvider;

   public NinePostPresenterFactory(MembersInjector<NinePostPresenter> membersInjector, javax.inject.Provider<App> appProvider) {
      this.membersInjector = membersInjector;
      this.appProvider = appProvider;
   }

   @Override
   public NinePostPresenter get() {
      return createInstance();
   }
   
   public NinePostPresenter createInstance(){
      NinePostPresenter instance = new NinePostPresenter(appProvider.get());
      // Members are injected after the constructor has finished, so they cannot be used inside it.
      membersInjector.injectMembers(instance);
      return instance;
   }

   public static dagger.internal.Factory<NinePostPresenter> create(MembersInjector<NinePostPresenter> membersInjector, javax.inject.Provider<App> appProvider) {
      return new NinePostPresenterFactory(membersInjector, appProvider);
   }
}
