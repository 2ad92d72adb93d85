/*
 * Stand-in for the maker's SDK enums (com.raldator.zh.bafenyilib, not served).
 */
package com.raldator.zh.bafenyilib.util;

public class Enum {

    public enum ShowUpdateType {
        ShowUpdateTypeNone, ShowUpdateTypeUpdate, ShowUpdateTypeForceUpdate
    }

    public enum UrlType {
        UrlTypeUserAgreement("user_agreement.html"), UrlTypePrivacy("privacy.html");

        public final String page;

        UrlType(String page) {
            this.page = page;
        }
    }
}
