/*
 * Package queries made through BaseApp's static context, so both methods need BaseApp.onCreate to
 * have run first.
 */
package net.talretra.framework.util;

import android.content.pm.PackageManager;

import net.talretra.framework.app.BaseApp;

public class AppUtils {

    public static boolean isAppInstalled(String packageName) {
        try {
            // With flags 0, only basic info is fetched; the check depends only on whether
            // NameNotFoundException is thrown.
            BaseApp.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getAppPackageName() {
        return BaseApp.getContext().getPackageName();
    }
}
