/*
 * Stores the application context in a static field, then hands control to the subclass through
 * initApp(), so code reached from initApp() can already call getContext().
 */
package net.talretra.framework.app;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

/**
 * 应用基类：保存应用上下文，再交给子类初始化
 * Keeps the application context for static getContext(), then calls initApp().
 */
public abstract class BaseApp extends Application {

    @SuppressLint("StaticFieldLeak")
    private static Context context;

    /**
     * The application context; null until onCreate has run.
     */
    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // Runs after the assignment, so anything initApp() starts sees a non-null context.
        initApp();
    }

    public abstract void initApp();
}
