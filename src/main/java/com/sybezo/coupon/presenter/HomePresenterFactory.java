package com.sybezo.coupon.presenter;

import com.sybezo.coupon.App;

import dagger.a_2;

/**
 * Returns a new HomePresenter on every get(); no instance is kept between calls.
 */
public final class HomePresenterFactory implements dagger.a.a<HomePresenter> {
   private final a_2<HomePresenter> membersInjector;

   private final javax.a.a<App> appProvider;

   public HomePresenterFactory(a_2<HomePresenter> membersInjector, javax.a.a<App> appProvider) {
      this.membersInjector = membersInjector;
      this.appProvider = appProvider;
   }

   @Override
   public HomePresenter get() {
      return createInstance();
   }
   
   /**
    * Builds with the App from appProvider, then passes the instance to membersInjector before
    * returning it.
    */
   public HomePresenter createInstance(){
      HomePresenter instance = new HomePresenter(appProvider.get());
      membersInjector.aR(instance);
      return instance;
   }

   public static dagger.a.a<HomePresenter> create(a_2<HomePresenter> membersInjector, javax.a.a<App> appProvider) {
      return new HomePresenterFactory(membersInjector, appProvider);
   }
}
