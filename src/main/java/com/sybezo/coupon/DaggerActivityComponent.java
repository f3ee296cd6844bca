/*
 * Wires presenters into six MVP activities with Dagger. Builder collects an ActivityModule and an
 * AppComponent, build checks both, and the constructor runs initialize. initialize assembles one
 * chain per activity: an App provider that reads from the AppComponent, a presenter factory fed
 * that provider, an MvpMembersInjector that fills a BaseMvpActivity with the presenter, and a
 * delegating injector for the concrete activity. Each inject overload only hands its activity to
 * the matching chain, and these fields are set once during construction.
 */
package com.sybezo.coupon;

import com.sybezo.coupon.activity.BaseMvpActivity;
import com.sybezo.coupon.activity.MvpMembersInjector;
import com.sybezo.coupon.activity.brand.BrandGoodsListActivity;
import com.sybezo.coupon.activity.brand.BrandListActivity;
import com.sybezo.coupon.activity.catalogue.CatalogueActivity;
import com.sybezo.coupon.activity.catalogue.HotActivityGoodsActivity;
import com.sybezo.coupon.activity.goods.GoodsCategorySubActivity;
import com.sybezo.coupon.activity.goods.GoodsDetailNewActivity;
import com.sybezo.coupon.presenter.ActivityPresenterFactory;
import com.sybezo.coupon.presenter.BrandListPresenter;
import com.sybezo.coupon.presenter.BrandListPresenterFactory;
import com.sybezo.coupon.presenter.CataloguePresenter;
import com.sybezo.coupon.presenter.CataloguePresenterFactory;
import com.sybezo.coupon.presenter.GoodListPresenter;
import com.sybezo.coupon.presenter.GoodListPresenterFactoryHolder;
import com.sybezo.coupon.presenter.GoodsDetailPresenter;
import com.sybezo.coupon.presenter.GoodsDetailPresenterFactory;
import com.sybezo.coupon.presenter.TabGoodListPresenter;
import com.sybezo.coupon.presenter.TabGoodListPresenterFactory;

import dagger.internal.MembersInjectors;

public final class DaggerActivityComponent implements ActivityInjector {
  /**
   * Shared by all six presenter factories. Each get() asks the AppComponent again rather than
   * caching, so any caching of App is left to the AppComponent.
   */
  private javax.inject.Provider<App> appProvider;

  private javax.inject.Provider<GoodsDetailPresenter> goodsDetailPresenterProvider;

  private dagger.MembersInjector<BaseMvpActivity<GoodsDetailPresenter>> goodsDetailMvpInjector;

  private dagger.MembersInjector<GoodsDetailNewActivity> goodsDetailNewActivityInjector;

  private javax.inject.Provider<TabGoodListPresenter> tabGoodListPresenterProvider;

  private dagger.MembersInjector<BaseMvpActivity<TabGoodListPresenter>> tabGoodListMvpInjector;

  private dagger.MembersInjector<GoodsCategorySubActivity> goodsCategorySubActivityInjector;

  private javax.inject.Provider<BrandListPresenter> brandListPresenterProvider;

  private dagger.MembersInjector<BaseMvpActivity<BrandListPresenter>> brandListMvpInjector;

  private dagger.MembersInjector<BrandListActivity> brandListActivityInjector;

  private javax.inject.Provider<GoodListPresenter> goodListPresenterProvider;

  private dagger.MembersInjector<BaseMvpActivity<GoodListPresenter>> goodListMvpInjector;

  private dagger.MembersInjector<BrandGoodsListActivity> brandGoodsListActivityInjector;

  private javax.inject.Provider<CataloguePresenter> cataloguePresenterProvider;

  private dagger.MembersInjector<BaseMvpActivity<CataloguePresenter>> catalogueMvpInjector;

  private dagger.MembersInjector<CatalogueActivity> catalogueActivityInjector;

  private javax.inject.Provider<com.sybezo.coupon.presenter.ActivityPresenter> activityPresenterProvider;

  private dagger.MembersInjector<BaseMvpActivity<com.sybezo.coupon.presenter.ActivityPresenter>>
      activityMvpInjector;

  private dagger.MembersInjector<HotActivityGoodsActivity> hotActivityGoodsActivityInjector;

  /**
   * Private, so instances come only through Builder.build, after its checks, and initialize always
   * runs with a checked Builder.
   */
  private DaggerActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Captures builder.appComponent once, when this anonymous factory is created, so the component
    // keeps working after the Builder is discarded.
    this.appProvider =
        new dagger.internal.Factory<App>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public App get() {
            App app = appComponent.getApp();
            // A null App from the AppComponent fails here, at injection time, instead of reaching
            // a presenter factory as null.
            if (app == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return app;
          }
        };
    // Order matters: each presenter provider is assigned before the MvpMembersInjector that takes
    // it, and that injector before the delegating one, so swapping two steps would pass a
    // still-null field. Presenter providers are not wrapped in DoubleCheck the way App is in
    // DaggerAppComponent, so this class does not cache presenters.
    this.goodsDetailPresenterProvider =
        GoodsDetailPresenterFactory.create(MembersInjectors.noOp(), appProvider);
    this.goodsDetailMvpInjector =
        MvpMembersInjector.create(MembersInjectors.noOp(), goodsDetailPresenterProvider);
    // The concrete activity reuses the injector typed for BaseMvpActivity<GoodsDetailPresenter>,
    // so this path injects only what that injector covers.
    this.goodsDetailNewActivityInjector = MembersInjectors.delegatingTo(goodsDetailMvpInjector);
    this.tabGoodListPresenterProvider =
        TabGoodListPresenterFactory.create(MembersInjectors.noOp(), appProvider);
    this.tabGoodListMvpInjector =
        MvpMembersInjector.create(MembersInjectors.noOp(), tabGoodListPresenterProvider);
    this.goodsCategorySubActivityInjector = MembersInjectors.delegatingTo(tabGoodListMvpInjector);
    this.brandListPresenterProvider =
        BrandListPresenterFactory.create(MembersInjectors.noOp(), appProvider);
    this.brandListMvpInjector =
        MvpMembersInjector.create(MembersInjectors.noOp(), brandListPresenterProvider);
    this.brandListActivityInjector = MembersInjectors.delegatingTo(brandListMvpInjector);
    // Built from GoodListPresenterFactoryHolder rather than a ...Factory class, but with the same
    // create arguments as the other chains.
    this.goodListPresenterProvider =
        GoodListPresenterFactoryHolder.create(MembersInjectors.noOp(), appProvider);
    this.goodListMvpInjector =
        MvpMembersInjector.create(MembersInjectors.noOp(), goodListPresenterProvider);
    this.brandGoodsListActivityInjector = MembersInjectors.delegatingTo(goodListMvpInjector);
    this.cataloguePresenterProvider =
        CataloguePresenterFactory.create(MembersInjectors.noOp(), appProvider);
    this.catalogueMvpInjector =
        MvpMembersInjector.create(MembersInjectors.noOp(), cataloguePresenterProvider);
    this.catalogueActivityInjector = MembersInjectors.delegatingTo(catalogueMvpInjector);
    this.activityPresenterProvider =
        ActivityPresenterFactory.create(MembersInjectors.noOp(), appProvider);
    this.activityMvpInjector =
        MvpMembersInjector.create(MembersInjectors.noOp(), activityPresenterProvider);
    this.hotActivityGoodsActivityInjector = MembersInjectors.delegatingTo(activityMvpInjector);
  }

  /**
   * Java picks the inject overload from the argument's declared type at compile time, so callers
   * must hold the concrete activity type to reach its chain.
   */
  @Override
  public void inject(GoodsDetailNewActivity activity) {
    goodsDetailNewActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(GoodsCategorySubActivity activity) {
    goodsCategorySubActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(BrandListActivity activity) {
    brandListActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(BrandGoodsListActivity activity) {
    brandGoodsListActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(CatalogueActivity activity) {
    catalogueActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(HotActivityGoodsActivity activity) {
    hotActivityGoodsActivityInjector.injectMembers(activity);
  }

  /**
   * Both setters must be called before build, in either order. A null argument fails at once with
   * NullPointerException, and a missing one fails at build with IllegalStateException.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * activityModule is checked first, so when both are missing the error names activityModule.
     */
    public ActivityInjector build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerActivityComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      // Returning this lets calls chain, as in
      // builder().activityModule(m).appComponent(c).build().
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException("appComponent");
      }
      this.appComponent = appComponent;
      return this;
    }
  }
}
