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
import com.sybezo.coupon.presenter.AppCacheFactory;
import com.sybezo.coupon.presenter.CouponPresenter;
import com.sybezo.coupon.presenter.CouponPresenterFactory;
import com.sybezo.coupon.presenter.DdqPresenter;
import com.sybezo.coupon.presenter.DdqPresenterFactory;
import com.sybezo.coupon.presenter.GoodListPresenterFactory;
import com.sybezo.coupon.presenter.GoodPickPresenter;
import com.sybezo.coupon.presenter.GoodPickPresenterFactory;
import com.sybezo.coupon.presenter.HomePresenter;
import com.sybezo.coupon.presenter.HomePresenterFactory;
import com.sybezo.coupon.presenter.NinePostPresenter;
import com.sybezo.coupon.presenter.NinePostPresenterFactory;
import com.sybezo.coupon.presenter.SearchPresenter;

import dagger.a.b;

/**
 * Maps each fragment type to its own chain of presenter provider, base MVP fragment injector and
 * fragment injector. All of them draw the App from the builder's AppComponent.
 */
public final class DaggerFragmentComponent implements FragmentComponent {
  private javax.a.a<GoodPickPresenter> goodPickPresenterProvider;

  private dagger.a_2<BaseMvpFragment<GoodPickPresenter>> goodPickMvpInjector;

  private dagger.a_2<IndexPickFragment> indexPickFragmentInjector;

  private javax.a.a<HomePresenter> homePresenterProvider;

  private dagger.a_2<BaseMvpFragment<HomePresenter>> homeMvpInjector;

  private dagger.a_2<IndexOtherFragment> indexOtherFragmentInjector;

  private javax.a.a<NinePostPresenter> ninePostPresenterProvider;

  private dagger.a_2<BaseMvpFragment<NinePostPresenter>> nineMvpInjector;

  private dagger.a_2<IndexNineGoodsFragment> indexNineGoodsFragmentInjector;

  private javax.a.a<CouponPresenter> couponPresenterProvider;

  private dagger.a_2<BaseMvpFragment<CouponPresenter>> couponMvpInjector;

  private dagger.a_2<IndexPersonalFragment> indexPersonalFragmentInjector;

  private javax.a.a<SearchPresenter> searchPresenterProvider;

  private dagger.a_2<BaseMvpFragment<SearchPresenter>> searchMvpInjector;

  private dagger.a_2<SearchProductFragment> searchProductFragmentInjector;

  private javax.a.a<com.sybezo.coupon.presenter.SearchListPresenter> searchListPresenterProvider;

  private dagger.a_2<BaseMvpFragment<com.sybezo.coupon.presenter.SearchListPresenter>>
      searchListMvpInjector;

  private dagger.a_2<SearchProductResultShowFragment> searchProductResultShowFragmentInjector;

  private javax.a.a<DdqPresenter> ddqPresenterProvider;

  private dagger.a_2<BaseMvpFragment<DdqPresenter>> ddqMvpInjector;

  private dagger.a_2<DdqNewFragment> ddqNewFragmentInjector;

  private javax.a.a<App> appProvider;

  private DaggerFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Declared last but must be assigned first. Every presenter factory below receives this
    // field's current value and would receive null if this line moved later.
    this.appProvider =
        new dagger.a.a<App>() {
          // Read once at creation, so later changes to the builder do not affect this component.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public App get() {
            // Fetched on every get(). A null App stops here with NullPointerException instead of
            // being handed to a presenter.
            App app = appComponent.getApp();
            if (app == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return app;
          }
        };
    // Each block runs in order: presenter provider, then the MVP fragment injector built from it,
    // then the fragment injector built from that. Reordering within a block would pass a null
    // field.
    this.goodPickPresenterProvider =
        GoodPickPresenterFactory.create(b.Ba(), appProvider);
    this.goodPickMvpInjector =
        BaseMvpFragment_MembersInjector.create(b.Ba(), goodPickPresenterProvider);
    this.indexPickFragmentInjector = b.a(goodPickMvpInjector);
    this.homePresenterProvider =
        HomePresenterFactory.create(b.Ba(), appProvider);
    this.homeMvpInjector =
        BaseMvpFragment_MembersInjector.create(b.Ba(), homePresenterProvider);
    // IndexOtherFragment is served by the HomePresenter chain.
    this.indexOtherFragmentInjector = b.a(homeMvpInjector);
    this.ninePostPresenterProvider =
        NinePostPresenterFactory.create(b.Ba(), appProvider);
    this.nineMvpInjector =
        BaseMvpFragment_MembersInjector.create(b.Ba(), ninePostPresenterProvider);
    this.indexNineGoodsFragmentInjector = b.a(nineMvpInjector);
    this.couponPresenterProvider =
        CouponPresenterFactory.create(b.Ba(), appProvider);
    this.couponMvpInjector =
        BaseMvpFragment_MembersInjector.create(b.Ba(), couponPresenterProvider);
    // IndexPersonalFragment uses the CouponPresenter chain.
    this.indexPersonalFragmentInjector = b.a(couponMvpInjector);
    // SearchProductFragment's SearchPresenter provider comes from AppCacheFactory.
    this.searchPresenterProvider =
        AppCacheFactory.create(b.Ba(), appProvider);
    this.searchMvpInjector =
        BaseMvpFragment_MembersInjector.create(b.Ba(), searchPresenterProvider);
    this.searchProductFragmentInjector = b.a(searchMvpInjector);
    // SearchProductResultShowFragment's SearchListPresenter comes from GoodListPresenterFactory,
    // not the Holder variant used for activities.
    this.searchListPresenterProvider =
        GoodListPresenterFactory.create(b.Ba(), appProvider);
    this.searchListMvpInjector =
        BaseMvpFragment_MembersInjector.create(b.Ba(), searchListPresenterProvider);
    this.searchProductResultShowFragmentInjector = b.a(searchListMvpInjector);
    this.ddqPresenterProvider =
        DdqPresenterFactory.create(b.Ba(), appProvider);
    this.ddqMvpInjector =
        BaseMvpFragment_MembersInjector.create(b.Ba(), ddqPresenterProvider);
    this.ddqNewFragmentInjector = b.a(ddqMvpInjector);
  }

  /**
   * The overload is resolved by static type, so the caller must pass the concrete fragment class.
   */
  @Override
  public void inject(IndexPickFragment fragment) {
    indexPickFragmentInjector.aR(fragment);
  }

  @Override
  public void inject(IndexOtherFragment fragment) {
    indexOtherFragmentInjector.aR(fragment);
  }

  @Override
  public void inject(IndexNineGoodsFragment fragment) {
    indexNineGoodsFragmentInjector.aR(fragment);
  }

  @Override
  public void inject(IndexPersonalFragment fragment) {
    indexPersonalFragmentInjector.aR(fragment);
  }

  @Override
  public void inject(SearchProductFragment fragment) {
    searchProductFragmentInjector.aR(fragment);
  }

  @Override
  public void inject(SearchProductResultShowFragment fragment) {
    searchProductResultShowFragmentInjector.aR(fragment);
  }

  @Override
  public void inject(DdqNewFragment fragment) {
    ddqNewFragmentInjector.aR(fragment);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private FragmentModule fragmentModule;

    private Builder() {}

    /**
     * Both inputs are required. fragmentModule is checked before appComponent, and the message
     * names the first one missing.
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
     * Null is rejected immediately, so build() only complains about a setter that was never
     * called.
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
