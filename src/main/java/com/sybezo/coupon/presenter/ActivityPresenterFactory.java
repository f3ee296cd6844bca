package com.sybezo.coupon.presenter;

import com.sybezo.coupon.App;

import dagger.a_2;

/**
 * Returns a new ActivityPresenter on every get(); no instance is kept between calls.
 */
public final class ActivityPresenterFactory implements dagger.a.a<ActivityPresenter> {
   private final a_2<ActivityPresenter> membersInjector;

   private final javax.a.a<App> appProvider;

   public ActivityPresenterFactory(a_2<ActivityPresenter> membersInjector, javax.a.a<App> appProvider) {
      this.membersInjector = membersInjector;
      this.appProvider = appProvider;
   }

   @Override
   public ActivityPresenter get() {
      return createInstance();
   }
   
   /**
    * Builds with the App from appProvider, then passes the instance to membersInjector before
    * returning it.
    */
   public ActivityPresenter createInstance(){
      ActivityPresenter instance = new ActivityPresenter(appProvider.get());
      membersInjector.aR(instance);
      return instance;
   }

   public static dagger.a.a<ActivityPresenter> create(a_2<ActivityPresenter> membersInjector, javax.a.a<App> appProvider) {
      return new ActivityPresenterFactory(membersInjector, appProvider);
   }
}
