/*
 * Builds GoodsDetailPresenter instances for Dagger. Every get() constructs a new presenter with
 * the App supplied by appProvider and then lets membersInjector set its injected members, so each
 * caller receives its own instance.
 */
package com.sybezo.coupon.presenter;

import com.sybezo.coupon.App;

import dagger.MembersInjector;

public final class GoodsDetailPresenterFactory implements dagger.internal.Factory<GoodsDetailPresenter> {
   private final MembersInjector<GoodsDetailPresenter> membersInjector;

   private final javax.inject.Provider<App> appProvider;

   public GoodsDetailPresenterFactory(MembersInjector<GoodsDetailPresenter> membersInjector, javax.inject.Provider<App> appProvider) {
      this.membersInjector = membersInjector;
      this.appProvider = appProvider;
   }

   @Override
   public GoodsDetailPresenter get() {
      return createInstance();
   }
   
   public GoodsDetailPresenter createInstance(){
      GoodsDetailPresenter instance = new GoodsDetailPresenter(appProvider.get());
      // Injection follows construction, so the constructor cannot depend on injected members.
      membersInjector.injectMembers(instance);
      return instance;
   }

   public static dagger.internal.Factory<GoodsDetailPresenter> create(MembersInjector<GoodsDetailPresenter> membersInjector, javax.inject.Provider<App> appProvider) {
      return new GoodsDetailPresenterFactory(membersInjector, appProvider);
   }
}
