/*
 * Stand-in for the maker's licence check (com.raldator.security, not served). There is no licence
 * server here and no key is made for it: every check is refused, so each module shows its notice.
 */
package com.raldator.security;

public class SecurityVerify {

    public static boolean securityPackageName(String packageName, String key) {
        return false;
    }
}
