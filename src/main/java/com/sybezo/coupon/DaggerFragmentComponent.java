/*
 * Injects presenters into seven MVP fragments with Dagger, in the same way as the activity
 * component. Builder takes a FragmentModule and an AppComponent, and build rejects either one if
 * it is missing. The constructor then runs initialize, which builds one chain per fragment: an App
 * provider, a presenter factory fed that provider, a BaseMvpFragment_MembersInjector that fills
 * the fragment's presenter, and a delegating injector for the concrete fragment class. The inject
 * overloads only forward to these chains, which stay fixed after construction.
 */
package com.sybezo.coupon;

import com.sybezo.coupon.fragment.BaseMvpFragment;
import com.sybezo.coupon.fragment.BaseMvpFragment_MembersInjector;
import com.sybezo.coupon.fragment.ddq.DdqNewFragment;
import com.sybezo.coupon.fragment.home.IndexOtherFragment;
import com.sybezo.coupon.fragment.home.IndexPickFragment;
import com.sybezo.coupon.fragment.me.IndexPersonalFragment;
import com.sybezo.coupon.fragment.nine.IndexNineGoodsFragment;
import com.sybezo.coupon.fragment.search.SearchProductFragment;
import com.sybezo.coupon.fragment.search.SearchProductResultShowFragment;
import com.sybezo.coupon.presenter.SearchPresenterFactory;
import com.sybezo.coupon.presenter.CouponPresenter;
import com.sybezo.coupon.presenter.CouponPresenterFactory;
import com.sybezo.coupon.presenter.DdqPresenter;
import com.sybezo.coupon.presenter.DdqPresenterFactory;
import com.sybezo.coupon.presenter.SearchListPresenterFactory;
import com.sybezo.coupon.presenter.GoodPickPresenter;
import com.sybezo.coupon.presenter.GoodPickPresenterFactory;
import com.sybezo.coupon.presenter.HomePresenter;
import com.sybezo.coupon.presenter.HomePresenterFactory;
import com.sybezo.coupon.presenter.NinePostPresenter;
import com.sybezo.coupon.presenter.NinePostPresenterFactory;
import com.sybezo.coupon.presenter.SearchPresenter;

import dagger.internal.MembersInjectors;

public final class DaggerFragmentComponent implements FragmentComponent {
  private javax.inject.Provider<GoodPickPresenter> goodPickPresenterProvider;

  private dagger.MembersInjector<BaseMvpFragment<GoodPickPresenter>> goodPickMvpInjector;

  private dagger.MembersInjector<IndexPickFragment> indexPickFragmentInjector;

  private javax.inject.Provider<HomePresenter> homePresenterProvider;

  private dagger.MembersInjector<BaseMvpFragment<HomePresenter>> homeMvpInjector;

  private dagger.MembersInjector<IndexOtherFragment> indexOtherFragmentInjector;

  private javax.inject.Provider<NinePostPresenter> ninePostPresenterProvider;

  private dagger.MembersInjector<BaseMvpFragment<NinePostPresenter>> nineMvpInjector;

  private dagger.MembersInjector<IndexNineGoodsFragment> indexNineGoodsFragmentInjector;

  private javax.inject.Provider<CouponPresenter> couponPresenterProvider;

  private dagger.MembersInjector<BaseMvpFragment<CouponPresenter>> couponMvpInjector;

  private dagger.MembersInjector<IndexPersonalFragment> indexPersonalFragmentInjector;

  private javax.inject.Provider<SearchPresenter> searchPresenterProvider;

  private dagger.MembersInjector<BaseMvpFragment<SearchPresenter>> searchMvpInjector;

  private dagger.MembersInjector<SearchProductFragment> searchProductFragmentInjector;

  /**
   * Fully qualified because SearchListPresenter is not imported; this provider backs
   * SearchProductResultShowFragment.
   */
  private javax.inject.Provider<com.sybezo.coupon.presenter.SearchListPresenter> searchListPresenterProvider;

  private dagger.MembersInjector<BaseMvpFragment<com.sybezo.coupon.presenter.SearchListPresenter>>
      searchListMvpInjector;

  private dagger.MembersInjector<SearchProductResultShowFragment> searchProductResultShowFragmentInjector;

  private javax.inject.Provider<DdqPresenter> ddqPresenterProvider;

  private dagger.MembersInjector<BaseMvpFragment<DdqPresenter>> ddqMvpInjector;

  private dagger.MembersInjector<DdqNewFragment> ddqNewFragmentInjector;

  /**
   * Declared last, yet it must be assigned first in initialize, because every presenter factory
   * there reads it.
   */
  private javax.inject.Provider<App> appProvider;

  /**
   * Private, so every instance comes through Builder.build after its checks.
   */
  private DaggerFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Reads App from the AppComponent on every get(); any caching happens in the AppComponent,
    // such as the DoubleCheck in DaggerAppComponent.
    this.appProvider =
        new dagger.internal.Factory<App>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public App get() {
            App app = appComponent.getApp();
            // Turns a null App into a NullPointerException at injection time, instead of handing
            // null to a presenter factory.
            if (app == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return app;
          }
        };
    // Each chain follows the same order: presenter provider, then the fragment injector that takes
    // it, then the delegating injector. Moving a step earlier would pass a still-null field.
    this.goodPickPresenterProvider =
        GoodPickPresenterFactory.create(MembersInjectors.noOp(), appProvider);
    // Fragments use BaseMvpFragment_MembersInjector where activities use MvpMembersInjector; both
    // take a parent injector and a presenter provider.
    this.goodPickMvpInjector =
        BaseMvpFragment_MembersInjector.create(MembersInjectors.noOp(), goodPickPresenterProvider);
    // IndexPickFragment reuses the BaseMvpFragment<GoodPickPresenter> injector, so only what that
    // injector sets is injected.
    this.indexPickFragmentInjector = MembersInjectors.delegatingTo(goodPickMvpInjector);
    this.homePresenterProvider =
        HomePresenterFactory.create(MembersInjectors.noOp(), appProvider);
    this.homeMvpInjector =
        BaseMvpFragment_MembersInjector.create(MembersInjectors.noOp(), homePresenterProvider);
    this.indexOtherFragmentInjector = MembersInjectors.delegatingTo(homeMvpInjector);
    this.ninePostPresenterProvider =
        NinePostPresenterFactory.create(MembersInjectors.noOp(), appProvider);
    this.nineMvpInjector =
        BaseMvpFragment_MembersInjector.create(MembersInjectors.noOp(), ninePostPresenterProvider);
    this.indexNineGoodsFragmentInjector = MembersInjectors.delegatingTo(nineMvpInjector);
    this.couponPresenterProvider =
        CouponPresenterFactory.create(MembersInjectors.noOp(), appProvider);
    this.couponMvpInjector =
        BaseMvpFragment_MembersInjector.create(MembersInjectors.noOp(), couponPresenterProvider);
    // IndexPersonalFragment is served by CouponPresenter, a pairing that the class names alone do
    // not reveal.
    this.indexPersonalFragmentInjector = MembersInjectors.delegatingTo(couponMvpInjector);
    // SearchProductFragment's SearchPresenter provider comes from SearchPresenterFactory.
    this.searchPresenterProvider =
        SearchPresenterFactory.create(MembersInjectors.noOp(), appProvider);
    this.searchMvpInjector =
        BaseMvpFragment_MembersInjector.create(MembersInjectors.noOp(), searchPresenterProvider);
    this.searchProductFragmentInjector = MembersInjectors.delegatingTo(searchMvpInjector);
    // SearchProductResultShowFragment's SearchListPresenter comes from SearchListPresenterFactory,
    // not the Holder variant used for activities.
    this.searchListPresenterProvider =
        SearchListPresenterFactory.create(MembersInjectors.noOp(), appProvider);
    this.searchListMvpInjector =
        BaseMvpFragment_MembersInjector.create(MembersInjectors.noOp(), searchListPresenterProvider);
    this.searchProductResultShowFragmentInjector = MembersInjectors.delegatingTo(searchListMvpInjector);
    this.ddqPresenterProvider =
        DdqPresenterFactory.create(MembersInjectors.noOp(), appProvider);
    this.ddqMvpInjector =
        BaseMvpFragment_MembersInjector.create(MembersInjectors.noOp(), ddqPresenterProvider);
    // Seventh and last chain. A new fragment needs its own provider, injector and delegating field
    // here, plus an inject overload and a FragmentComponent method.
    this.ddqNewFragmentInjector = MembersInjectors.delegatingTo(ddqMvpInjector);
  }

  /**
   * Overloads are resolved from the argument's compile-time type, so a fragment held as a parent
   * type will not reach its chain.
   */
  @Override
  public void inject(IndexPickFragment fragment) {
    indexPickFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(IndexOtherFragment fragment) {
    indexOtherFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(IndexNineGoodsFragment fragment) {
    indexNineGoodsFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(IndexPersonalFragment fragment) {
    indexPersonalFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SearchProductFragment fragment) {
    searchProductFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SearchProductResultShowFragment fragment) {
    searchProductResultShowFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(DdqNewFragment fragment) {
    ddqNewFragmentInjector.injectMembers(fragment);
  }

  /**
   * Both setters must run before build, in either order. A null argument throws
   * NullPointerException at once, and a missing one throws IllegalStateException in build.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private FragmentModule fragmentModule;

    private Builder() {}

    /**
     * Checks fragmentModule before appComponent, so when both are missing the message names
     * fragmentModule.
     */
    public FragmentComponent build() {
      if (fragmentModule == null) {
        throw new IllegalStateException("fragmentModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerFragmentComponent(this);
    }

    /**
     * Returns this so the setters chain before build.
     */
    public Builder fragmentModule(FragmentModule fragmentModule) {
      if (fragmentModule == null) {
        throw new NullPointerException("fragmentModule");
      }
      this.fragmentModule = fragmentModule;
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
