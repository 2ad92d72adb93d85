/*
 * Stand-in for the maker's SDK configuration (com.raldator.zh.bafenyilib, not served). There is no
 * remote configuration or ad server here: every parameter answers its default.
 */
package com.raldator.zh.bafenyilib.config;

import com.blankj.utilcode.util.AppUtils;

public class BFYConfig {

    public static String getOtherParamsForKey(String key, String defaultValue) {
        return defaultValue;
    }

    public static String getAdServer() {
        return "";
    }

    public static String getAppVersion() {
        return AppUtils.getAppVersionName();
    }
}
