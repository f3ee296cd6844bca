/*
 * Builds the WebView user-agent string by appending the app version (as two identical tokens), the
 * network type and the trimmed DTK_APPID manifest value to the base agent.
 */
package com.sybezo.coupon.utils;

import com.sybezo.coupon.App;

import net.talretra.framework.util.Logger;

public class UserAgentUtil {

    /**
     * 构建UserAgent
     */
    public static String buildUserAgent(String baseUserAgent) {
        String versionName = AppUtil.getVersionName(App.getInstance());
        // AppUtil throws here if DTK_APPID is missing from the manifest meta-data.
        String manifestMetaData = AppUtil.getManifestMetaData("DTK_APPID");
        String networkType = AppUtil.getNetworkType();
        // 淘宝特定Agent-----start-----
        String taobaoUserAgent = baseUserAgent + " tae_sdk_3.1.1.20 AliApp(BC/3.1.1.20)" + " AliBaichuan(2014_0_APP_KEY@baichuan_android_3.1.1.20/1.0.0)";
        // The agent built above is only logged. userAgentString is reassigned below, and the
        // returned value does not include it.
        String userAgentString = taobaoUserAgent;
        Logger.log("UserAgentUtil_get--userAgentString-->" + userAgentString);
        Logger.log("cuUserAgent-->" + taobaoUserAgent);
        // 淘宝特定Agent-----end-----
        userAgentString =
                baseUserAgent + " dtkapp/" + versionName + " " + "dtkapp/" + versionName + " NetType/" + networkType + " uid/" + manifestMetaData + " ";
        Logger.log("UserAgentUtil_get--userAgentString-->" + userAgentString);
        Logger.log("UserAgentUtil_get--userAgentString-->" + userAgentString);
        // For example, base "UA", version 2.0, WIFI and id abc give "UA dtkapp/2.0 dtkapp/2.0
        // NetType/WIFI uid/abc ", including the trailing space.
        return userAgentString;
    }
}
