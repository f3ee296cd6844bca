/*
 * Application subclass that stores itself in a static field on start, disables leak watching and
 * preferences, and installs a global pull-to-refresh header. It lazily builds the Dagger component
 * from a module holding this instance. It also keeps a category list that other code can set and
 * read.
 */
package com.sybezo.coupon;

import android.annotation.SuppressLint;
import android.content.Context;

import com.sybezo.coupon.model.category.CategoryModel;
import com.sybezo.coupon.widget.refresh.AnimatedRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.squareup.leakcanary.RefWatcher;

import java.util.List;

import net.talretra.framework.app.BaseApp;
import net.talretra.framework.util.preference.Preferences;

/**
 * 应用程序类
 */
public class App extends BaseApp
{
    @SuppressLint("StaticFieldLeak")
    private static App instance;
    private static RefWatcher refWatcher;
    private AppComponent appComponent;
    /**
     * Package-private and unset until setCategories runs, so getCategories may return null.
     */
    List<CategoryModel> categories;

    public static App getInstance() {
        return instance;
    }

    public AppComponent getAppComponent() {
        // Built on the first call and reused afterwards. It reads the static instance, so initApp
        // must have run first.
        if(appComponent == null){
            appComponent= DaggerAppComponent.builder().appModule(new AppModule(App.getInstance())).build();
        }
        return appComponent;
    }

    @Override
    public void initApp() {
        instance=this;
        initRefWatcher();
        initPreferences();

        initSmartRefresh();
    }

    private void initRefWatcher()
    {
        refWatcher = RefWatcher.DISABLED;
    }

    /**
     * Uses the watcher assigned in initRefWatcher, so a call before initApp would hit a null
     * field.
     */
    public static void watch(Object o){
        refWatcher.watch(o);
    }

    private void initPreferences(){
        Preferences.edit().setEnabled(false).apply();
    }

    private void initSmartRefresh(){
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> createRefreshHeader(context, layout));
    }

    private static RefreshHeader createRefreshHeader(Context context, com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
        // 全局设置主题颜色
        layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);
        return new AnimatedRefreshHeader(context);
    }

    public List<CategoryModel> getCategories() {
        return categories;
    }

    public void setCategories(List<CategoryModel> categories) {
        this.categories = categories;
    }
}
