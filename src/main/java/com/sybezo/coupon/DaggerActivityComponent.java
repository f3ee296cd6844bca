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

import dagger.a.b;

/**
 * Maps each activity type to its own chain of presenter provider, base MVP injector and activity
 * injector. Every presenter provider draws the App from the AppComponent given to the builder.
 */
public final class DaggerActivityComponent implements ActivityInjector {
  private javax.a.a<App> appProvider;

  private javax.a.a<GoodsDetailPresenter> goodsDetailPresenterProvider;

  private dagger.a_2<BaseMvpActivity<GoodsDetailPresenter>> goodsDetailMvpInjector;

  private dagger.a_2<GoodsDetailNewActivity> goodsDetailNewActivityInjector;

  private javax.a.a<TabGoodListPresenter> tabGoodListPresenterProvider;

  private dagger.a_2<BaseMvpActivity<TabGoodListPresenter>> tabGoodListMvpInjector;

  private dagger.a_2<GoodsCategorySubActivity> goodsCategorySubActivityInjector;

  private javax.a.a<BrandListPresenter> brandListPresenterProvider;

  private dagger.a_2<BaseMvpActivity<BrandListPresenter>> brandListMvpInjector;

  private dagger.a_2<BrandListActivity> brandListActivityInjector;

  private javax.a.a<GoodListPresenter> goodListPresenterProvider;

  private dagger.a_2<BaseMvpActivity<GoodListPresenter>> goodListMvpInjector;

  private dagger.a_2<BrandGoodsListActivity> brandGoodsListActivityInjector;

  private javax.a.a<CataloguePresenter> cataloguePresenterProvider;

  private dagger.a_2<BaseMvpActivity<CataloguePresenter>> catalogueMvpInjector;

  private dagger.a_2<CatalogueActivity> catalogueActivityInjector;

  private javax.a.a<com.sybezo.coupon.presenter.ActivityPresenter> activityPresenterProvider;

  private dagger.a_2<BaseMvpActivity<com.sybezo.coupon.presenter.ActivityPresenter>>
      activityMvpInjector;

  private dagger.a_2<HotActivityGoodsActivity> hotActivityGoodsActivityInjector;

  /**
   * Reached only through Builder.build(), which has already checked that both builder fields are
   * set.
   */
  private DaggerActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Must be assigned first. The presenter factories below receive this field's current value and
    // would get null if it were moved later.
    this.appProvider =
        new dagger.a.a<App>() {
          // Read once when the provider is created, so later changes to the builder do not reach
          // this component.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public App get() {
            // Asked of the AppComponent on every get(). A null App fails here with
            // NullPointerException rather than reaching a presenter.
            App app = appComponent.getApp();
            if (app == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return app;
          }
        };
    // Each block keeps the same order: presenter provider, then the MVP injector built from it,
    // then the activity injector built from that. Moving a line above its input would pass null.
    this.goodsDetailPresenterProvider =
        GoodsDetailPresenterFactory.create(b.Ba(), appProvider);
    this.goodsDetailMvpInjector =
        MvpMembersInjector.create(b.Ba(), goodsDetailPresenterProvider);
    this.goodsDetailNewActivityInjector = b.a(goodsDetailMvpInjector);
    this.tabGoodListPresenterProvider =
        TabGoodListPresenterFactory.create(b.Ba(), appProvider);
    this.tabGoodListMvpInjector =
        MvpMembersInjector.create(b.Ba(), tabGoodListPresenterProvider);
    // GoodsCategorySubActivity is served by the TabGoodListPresenter chain.
    this.goodsCategorySubActivityInjector = b.a(tabGoodListMvpInjector);
    this.brandListPresenterProvider =
        BrandListPresenterFactory.create(b.Ba(), appProvider);
    this.brandListMvpInjector =
        MvpMembersInjector.create(b.Ba(), brandListPresenterProvider);
    this.brandListActivityInjector = b.a(brandListMvpInjector);
    // BrandGoodsListActivity gets its GoodListPresenter through GoodListPresenterFactoryHolder.
    this.goodListPresenterProvider =
        GoodListPresenterFactoryHolder.create(b.Ba(), appProvider);
    this.goodListMvpInjector =
        MvpMembersInjector.create(b.Ba(), goodListPresenterProvider);
    this.brandGoodsListActivityInjector = b.a(goodListMvpInjector);
    this.cataloguePresenterProvider =
        CataloguePresenterFactory.create(b.Ba(), appProvider);
    this.catalogueMvpInjector =
        MvpMembersInjector.create(b.Ba(), cataloguePresenterProvider);
    this.catalogueActivityInjector = b.a(catalogueMvpInjector);
    this.activityPresenterProvider =
        ActivityPresenterFactory.create(b.Ba(), appProvider);
    this.activityMvpInjector =
        MvpMembersInjector.create(b.Ba(), activityPresenterProvider);
    // HotActivityGoodsActivity uses the ActivityPresenter chain.
    this.hotActivityGoodsActivityInjector = b.a(activityMvpInjector);
  }

  /**
   * The overload is chosen by the argument's static type, so callers must pass the concrete
   * activity class.
   */
  @Override
  public void inject(GoodsDetailNewActivity activity) {
    goodsDetailNewActivityInjector.aR(activity);
  }

  @Override
  public void inject(GoodsCategorySubActivity activity) {
    goodsCategorySubActivityInjector.aR(activity);
  }

  @Override
  public void inject(BrandListActivity activity) {
    brandListActivityInjector.aR(activity);
  }

  @Override
  public void inject(BrandGoodsListActivity activity) {
    brandGoodsListActivityInjector.aR(activity);
  }

  @Override
  public void inject(CatalogueActivity activity) {
    catalogueActivityInjector.aR(activity);
  }

  @Override
  public void inject(HotActivityGoodsActivity activity) {
    hotActivityGoodsActivityInjector.aR(activity);
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both fields are required. activityModule is checked before appComponent, and the exception
     * names the first one that is missing.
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

    /**
     * Rejects null at once, so build() only reports a field whose setter was never called.
     */
    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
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
