/*
 * Dagger component that supplies the application-wide App. Builder requires an AppModule,
 * initialize wraps that module's factory once, and getApp reads through the resulting provider.
 */
package com.sybezo.coupon;

import dagger.internal.DoubleCheck;

public final class DaggerAppComponent implements AppComponent {
  private javax.inject.Provider<App> app;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // DoubleCheck creates the App on the first get() and returns that same instance on every later
    // call, thread-safely, so getApp yields a single App.
    this.app = DoubleCheck.provider(AppModuleAppFactory.create(builder.appModule));
  }

  @Override
  public App getApp() {
    return app.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException("appModule must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      if (appModule == null) {
        throw new NullPointerException("appModule");
      }
      this.appModule = appModule;
      return this;
    }
  }
}
