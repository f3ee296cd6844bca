/*
 * Factory that asks an AppModule for the App on every get call and throws a NullPointerException
 * if the module returns null, so consumers never receive null.
 */
package com.sybezo.coupon;

import dagger.internal.Factory;

public final class AppModuleAppFactory implements Factory {
    private final AppModule module;

    public AppModuleAppFactory(AppModule module) {
        this.module = module;
    }

    /**
     * Delegates so both entry points share the null check.
     */
    @Override
    public Object get() {
        return provideApp();
    }

    public App provideApp() {
        App app = module.provideApp();
        if (app == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return app;
    }

    public static Factory<App> create(AppModule module) {
        return new AppModuleAppFactory(module);
    }
}
