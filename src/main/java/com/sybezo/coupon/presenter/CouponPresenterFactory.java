/*
 * Hands Dagger a fresh CouponPresenter on every get(). The presenter is built from appProvider's
 * App and then has its members filled by membersInjector; no instance is reused.
 */
package com.sybezo.coupon.presenter;

import com.sybezo.coupon.App;

import dagger.MembersInjector;

public final class CouponPresenterFactory implements dagger.internal.Factory<CouponPresenter> {
   private final MembersInjector<CouponPresenter> membersInjector;

   private final javax.inject.Provider<App> appProvider;

   public CouponPresenterFactory(MembersInjector<CouponPresenter> membersInjector, javax.inject.Provider<App> appProvider) {
      this.membersInjector = membersInjector;
      this.appProvider = appProvider;
   }

   @Override
   public CouponPresenter get() {
      return createInstance();
   }
   
   public CouponPresenter createInstance(){
      CouponPresenter instance = new CouponPresenter(appProvider.get());
      // Members are injected after construction, so the CouponPresenter constructor runs before
      // any injected field is set.
      membersInjector.injectMembers(instance);
      return instance;
   }

   public static dagger.internal.Factory<CouponPresenter> create(MembersInjector<CouponPresenter> membersInjector, javax.inject.Provider<App> appProvider) {
      return new CouponPresenterFactory(membersInjector, appProvider);
   }
}
