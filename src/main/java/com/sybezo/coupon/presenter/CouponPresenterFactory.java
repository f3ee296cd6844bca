package com.sybezo.coupon.presenter;

import com.sybezo.coupon.App;

import dagger.a_2;

/**
 * Returns a new CouponPresenter on every get(); no instance is kept between calls.
 */
public final class CouponPresenterFactory implements dagger.a.a<CouponPresenter> {
   private final a_2<CouponPresenter> membersInjector;

   private final javax.a.a<App> appProvider;

   public CouponPresenterFactory(a_2<CouponPresenter> membersInjector, javax.a.a<App> appProvider) {
      this.membersInjector = membersInjector;
      this.appProvider = appProvider;
   }

   @Override
   public CouponPresenter get() {
      return createInstance();
   }
   
   /**
    * Builds with the App from appProvider, then passes the instance to membersInjector before
    * returning it.
    */
   public CouponPresenter createInstance(){
      CouponPresenter instance = new CouponPresenter(appProvider.get());
      membersInjector.aR(instance);
      return instance;
   }

   public static dagger.a.a<CouponPresenter> create(a_2<CouponPresenter> membersInjector, javax.a.a<App> appProvider) {
      return new CouponPresenterFactory(membersInjector, appProvider);
   }
}
