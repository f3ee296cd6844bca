/*
 * Static helpers that read app facts from the package manager and the connectivity service: a
 * manifest meta-data value, the version name and the active network type. getNetworkType calls
 * isNetworkAvailable first and reads the active NetworkInfo only when that reports true. Both
 * network methods use App.getContext() rather than a passed context.
 */
package com.sybezo.coupon.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sybezo.coupon.App;

import net.talretra.framework.app.BaseApp;

/**
 * App相关工具类
 */
public class AppUtil {

    /**
     * 读取Manifest文件中meta-data的值，并去掉首尾各一个字符
     */
    @SuppressLint("WrongConstant")
    public static String getManifestMetaData(String tag) {
        Object name;
        PackageManager manager = BaseApp.getContext().getPackageManager();
        try {
            ApplicationInfo applicationInfo = manager.getApplicationInfo(BaseApp.getContext().getPackageName(),
                    PackageManager.GET_META_DATA);
            if (applicationInfo != null && applicationInfo.metaData != null) {
                name = applicationInfo.metaData.get(tag);
            } else {
                name = null;
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not read the name in the manifest file.", e);
        }
        // The method throws and never returns null, both when the package lookup fails and when
        // the key is absent. Callers therefore need no null check, but the key must be declared.
        if (name == null) {
            throw new RuntimeException("The name '" + tag + "' is not defined in the manifest file's meta data.");
        }
        // metaData.get returns an Object, so a numeric meta-data value is turned into its text
        // form before trimming.
        String appId = name.toString();
        // A value shorter than two characters is returned unchanged.
        if (appId.length() >= 2) {
            // Removes exactly one character from each end. For example, "[abc]" becomes "abc", and
            // a two-character value becomes the empty string.
            return appId.substring(1, appId.length() - 1);
        } else {
            return appId;
        }
    }

    /**
     * 读取apk包中的版本名称
     */
    public static String getVersionName(Context context) {
        // Stays "" when the package lookup throws.
        String version = "";
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 获取当前网络类型
     */
    @SuppressLint("WrongConstant")
    public static String getNetworkType() {
        Context context = App.getContext();
        // The result stays "UNKNOWN" when no network is available, when the type is neither mobile
        // nor wifi, or when anything throws. For mobile it is the subtype name, such as "LTE".
        String netType = "UNKNOWN";
        try {
            if (isNetworkAvailable()) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                // If the network drops after the availability check, this may be null; the
                // resulting exception is caught below and leaves "UNKNOWN".
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                String typeName = networkInfo.getTypeName();
                if (typeName.equalsIgnoreCase("MOBILE")) {
                    netType = networkInfo.getSubtypeName();
                } else if (typeName.equalsIgnoreCase("WIFI")) {
                    netType = "WIFI";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return netType;
    }

    @SuppressLint("WrongConstant")
    public static boolean isNetworkAvailable() {
        Context context = App.getContext();

        // Returns false when there is no context or no active network; otherwise it returns
        // NetworkInfo.isAvailable.
        if (context != null) {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();

            if (networkInfo != null) {
                return networkInfo.isAvailable();
            }
        }

        return false;
    }

}
