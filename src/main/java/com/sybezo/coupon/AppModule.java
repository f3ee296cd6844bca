/*
 * Supplies the single App given at construction as the graph's App binding.
 */
package com.sybezo.coupon;

import dagger.Provides;

class AppModule {

    private final App mApp;

    AppModule(App application){
        mApp= application;
    }

    @Provides
    App provideApp(){
        return mApp;
    }

}
