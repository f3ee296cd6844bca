package com.sybezo.coupon.presenter;

import com.sybezo.coupon.App;

import dagger.a_2;

/**
 * Returns a new GoodsDetailPresenter on every get(); nothing is cached here.
 */
public final class GoodsDetailPresenterFactory implements dagger.a.a<GoodsDetailPresenter> {
   private final a_2<GoodsDetailPresenter> membersInjector;

   private final javax.a.a<App> appProvider;

   public GoodsDetailPresenterFactory(a_2<GoodsDetailPresenter> membersInjector, javax.a.a<App> appProvider) {
      this.membersInjector = membersInjector;
      this.appProvider = appProvider;
   }

   @Override
   public GoodsDetailPresenter get() {
      return createInstance();
   }
   
   /**
    * Builds with the App from appProvider, then passes the instance to membersInjector before
    * returning it.
    */
   public GoodsDetailPresenter createInstance(){
      GoodsDetailPresenter instance = new GoodsDetailPresenter(appProvider.get());
      membersInjector.aR(instance);
      return instance;
   }

   public static dagger.a.a<GoodsDetailPresenter> create(a_2<GoodsDetailPresenter> membersInjector, javax.a.a<App> appProvider) {
      return new GoodsDetailPresenterFactory(membersInjector, appProvider);
   }
}
