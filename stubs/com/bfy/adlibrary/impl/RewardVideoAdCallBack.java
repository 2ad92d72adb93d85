/*
 * Stand-in for the maker's ad library callback (com.bfy.adlibrary, not served).
 */
package com.bfy.adlibrary.impl;

public interface RewardVideoAdCallBack {
    void onShowRewardVideo(boolean isShow);

    void onGetReward(boolean isReward, int amount, String name, int code, String message);

    void onCloseRewardVideo(boolean isClose);

    void onErrorRewardVideo(boolean isError, String reason, int errorCode, boolean isInit);
}
