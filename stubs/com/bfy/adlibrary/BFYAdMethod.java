/*
 * Stand-in for the maker's ad library (com.bfy.adlibrary, not served; the ad networks behind it are
 * not rebuilt). A reward video is reported shown and then closed, as for a viewer who watched it,
 * when an ad is on hand (the field rewardAdAvailable, default yes); otherwise the error callback
 * is called. Banner and home pop-up ads show nothing; the splash ad reports itself finished.
 * Callbacks arrive later on the main thread, as an ad network's would.
 */
package com.bfy.adlibrary;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.bfy.adlibrary.impl.HomePopAdCallback;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.bfy.adlibrary.impl.SplashAdCallBack;

public class BFYAdMethod {

    public static boolean rewardAdAvailable = true;

    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void showRewardVideoAd(Activity activity, boolean isShow, String adServer, String adJson, RewardVideoAdCallBack callBack) {
        if (!rewardAdAvailable) {
            handler.post(() -> callBack.onErrorRewardVideo(true, "no ad", -1, false));
            return;
        }
        handler.post(() -> {
            callBack.onShowRewardVideo(true);
            callBack.onCloseRewardVideo(true);
        });
    }

    public static void showBannerAd(Activity activity, boolean isShow, String adServer, String adJson, ViewGroup container) {
    }

    public static void showHomePopAd(Activity activity, String adServer, String adJson, boolean isPro, String popAd, HomePopAdCallback callback) {
        handler.post(() -> callback.getPopAdSuccess(false));
    }

    public static void showSplashAd(Activity activity, ViewGroup container, String adServer, String adJson, SplashAdCallBack callBack) {
        handler.post(callBack::onFinish);
    }
}
