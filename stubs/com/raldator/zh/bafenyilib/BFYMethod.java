/*
 * Stand-in for the maker's SDK entry points (com.raldator.zh.bafenyilib, not served).
 * Ad and review states are plain fields (ads on, not in review); there is no update server, so no
 * update is ever known; store and document pages open through ACTION_VIEW. The documents' address
 * is the setting "bfy.doc.url" (a system property).
 */
package com.raldator.zh.bafenyilib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.raldator.zh.bafenyilib.util.Enum;

public class BFYMethod {

    public static boolean showAdState = true;
    public static boolean reviewState = false;

    public interface UpdateTypeCallback {
        void onResult(Enum.ShowUpdateType showUpdateType);
    }

    public static boolean isShowAdState() {
        return showAdState;
    }

    public static boolean isReviewState() {
        return reviewState;
    }

    public static void getUpdateType(boolean isAuto, boolean showLoading, UpdateTypeCallback callback) {
        callback.onResult(Enum.ShowUpdateType.ShowUpdateTypeNone);
    }

    public static void updateApk(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
    }

    public static void openUrl(BFYBaseActivity activity, Enum.UrlType urlType) {
        String base = System.getProperty("bfy.doc.url", "http://127.0.0.1/");
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(base + urlType.page)));
    }

    public static void reportRewardVideoAd(Activity activity) {
        Log.i("BFYMethod", "reward video ad reported by " + activity.getClass().getSimpleName());
    }

    /**
     * The version of the SDK's dependency line, or "" when no line names the SDK.
     */
    public static String getRelyVersion(String[] lines) {
        for (String line : lines) {
            int sdk = line.indexOf("Sdk");
            if (sdk < 0) continue;
            int end = line.indexOf('\'', sdk);
            if (end < 0) continue;
            return line.substring(line.lastIndexOf(':', end) + 1, end);
        }
        return "";
    }
}
