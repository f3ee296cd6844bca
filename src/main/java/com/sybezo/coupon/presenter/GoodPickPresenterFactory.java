package com.sybezo.coupon.presenter;

import com.sybezo.coupon.App;

import dagger.a_2;

/**
 * Returns a new GoodPickPresenter on every get(); no instance is kept between calls.
 */
public final class GoodPickPresenterFactory implements dagger.a.a<GoodPickPresenter> {
   private final a_2<GoodPickPresenter> membersInjector;

   private final javax.a.a<App> appProvider;

   public GoodPickPresenterFactory(a_2<GoodPickPresenter> membersInjector, javax.a.a<App> appProvider) {
      this.membersInjector = membersInjector;
      this.appProvider = appProvider;
   }

   @Override
   public GoodPickPresenter get() {
      return createInstance();
   }
   
   /**
    * Builds with the App from appProvider, then passes the instance to membersInjector before
    * returning it.
    */
   public GoodPickPresenter createInstance(){
      GoodPickPresenter instance = new GoodPickPresenter(appProvider.get());
      membersInjector.aR(instance);
      return instance;
   }

   public static dagger.a.a<GoodPickPresenter> create(a_2<GoodPickPresenter> membersInjector, javax.a.a<App> appProvider) {
      return new GoodPickPresenterFactory(membersInjector, appProvider);
   }
}
