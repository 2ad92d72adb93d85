/*
 * Stand-in for the maker's ad library callback (com.bfy.adlibrary, not served).
 */
package com.bfy.adlibrary.impl;

public interface HomePopAdCallback {
    void onRequestAd();

    void onShowHomePopAd();

    void onClickClose();

    void getPopAdSuccess(boolean success);

    void onCompleteHomePopAd();
}
