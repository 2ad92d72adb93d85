/*
 * Stand-in for the maker's ad library callback (com.bfy.adlibrary, not served).
 */
package com.bfy.adlibrary.impl;

public interface SplashAdCallBack {
    void onFinish();
}
