package com.sybezo.coupon.presenter;

import com.sybezo.coupon.App;

import dagger.a_2;

/**
 * Returns a new NinePostPresenter on every get(); no instance is kept between calls.
 */
public final class NinePostPresenterFactory implements dagger.a.a<NinePostPresenter> {
   private final a_2<NinePostPresenter> membersInjector;

   private final javax.a.a<App> appProvider;

   public NinePostPresenterFactory(a_2<NinePostPresenter> membersInjector, javax.a.a<App> appProvider) {
      this.membersInjector = membersInjector;
      this.appProvider = appProvider;
   }

   @Override
   public NinePostPresenter get() {
      return createInstance();
   }
   
   /**
    * Builds with the App from appProvider, then passes the instance to membersInjector before
    * returning it.
    */
   public NinePostPresenter createInstance(){
      NinePostPresenter instance = new NinePostPresenter(appProvider.get());
      membersInjector.aR(instance);
      return instance;
   }

   public static dagger.a.a<NinePostPresenter> create(a_2<NinePostPresenter> membersInjector, javax.a.a<App> appProvider) {
      return new NinePostPresenterFactory(membersInjector, appProvider);
   }
}
