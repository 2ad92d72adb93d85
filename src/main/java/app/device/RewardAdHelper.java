/*
 * Shows a rewarded video through BFYAdMethod behind a loading dialog, with a 4-second
 * CountDownTimer as a fallback, and builds the app-update dialog. showRewardAd starts the timer
 * and the ad together. Showing the ad cancels the timer and closes the dialog, and an error
 * callback with isError false does the same and sets AdStatus.status to 0. Closing the ad grants
 * the reward after 500 ms. If the timer finishes first, it closes the dialog after 500 ms and,
 * depending on AdStatus.status, either grants the reward itself or shows a network-error toast.
 */
package app.device;

import android.animation.Animator;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.blankj.utilcode.util.ToastUtils;
import com.r93.nlmw.umq.R;

import app.ui.data.AdStatus;
import app.ui.base.BaseActivity;

import m.a.a.c_2;

/**
 * 广告帮助类
 */
public class RewardAdHelper {

    /**
     * Static, so it holds the timer of the latest showRewardAd call; each call's ad callbacks
     * cancel that call's own timer.
     */
    public static CountDownTimer countDownTimer;

    public static CountDownTimer getCountDownTimer() {
        return countDownTimer;
    }

    public static CountDownTimer setCountDownTimer(CountDownTimer countDownTimer) {
        RewardAdHelper.countDownTimer = countDownTimer;
        return countDownTimer;
    }

    /**
     * 显示激励广告
     *
     * @param activity       activity
     * @param successListener 成功监听回调
     */
    public static void showRewardAd(BaseActivity activity,RewardSuccessListener successListener) {
        EventUtil.onEvent(activity, "006_1.0.0_ad1");
        LoadingDialog loadingDialog = LoadingDialogs.createLoadingDialog(activity, "加载中..");
        // show is skipped when the helper returns null or a dialog that is already showing.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // Set once the timeout has granted the reward, so a late ad close does not grant it again.
        final boolean[] rewarded = {false};
        // Runs for 4000 ms with a 1000 ms tick; onTick only logs the seconds left.
        CountDownTimer timer = countDownTimer = new CountDownTimer(4000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                Log.e("1910", "l: " + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                // new Handler() posts to the looper of the thread running onFinish, and the dialog
                // closes 500 ms after the timeout decision below.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                }, 500);

                // 倒计时结束时广告仍未展示
                if (AdStatus.status == 1) {
                    // With no other writes between calls, two timeouts in a row alternate: status
                    // 1 grants the reward and sets 0, and the next timeout sees 0, toasts and sets
                    // 1.
                    AdStatus.status = 0;
                    rewarded[0] = true;
                    successListener.onRewardSuccessShow();
                } else {
                    ToastUtils.showShort(R.string.net_error);
                    AdStatus.status = 1;
                }
            }
        };
        countDownTimer.start();
        BFYAdMethod.showRewardVideoAd(activity, true,
                BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new RewardVideoAdCallBack() {
                    @Override
                    public void onShowRewardVideo(boolean isShow) {
                        EventUtil.onEvent(activity, "007_1.0.0_ad2");
                        // Once the ad has shown, the cancelled timer never reaches onFinish, so
                        // neither its reward branch nor its toast runs for this call.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Cancels this call's own timer, not the static one, which may
                                // by now belong to a later call or be null.
                                timer.cancel();
                                if (loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                            }
                        });
                    }

                    @Override
                    public void onGetReward(boolean isReward, int amount, String name, int code, String message) {
                    }

                    @Override
                    public void onCloseRewardVideo(boolean isClose) {
                        // The reward fires 500 ms after the ad closes, whatever the close flag
                        // says, unless the timeout granted it already; onGetReward grants nothing.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!rewarded[0]) {
                                    successListener.onRewardSuccessShow();
                                }
                            }
                        }, 500);
                    }

                    @Override
                    public void onErrorRewardVideo(boolean isError, String reason, int errorCode, boolean isInit) {
                        // Only an isError false report takes this branch; an isError true report
                        // changes nothing, so the timer runs out and decides.
                        if (!isError) {
                            AdStatus.status = 0;
                            timer.cancel();
                            // Clears the static field only if it still holds this call's timer, so
                            // a later call's timer stays referenced.
                            if (getCountDownTimer() == timer) {
                                setCountDownTimer(null);
                            }
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        }
                    }

                });
    }

    /**
     * 显示更新弹窗，强制更新时不能关闭
     */
    public static void showUpdateDialog(BaseActivity activity, boolean forceUpdate) {
        // With forceUpdate true, the cancel icon is made invisible and neither click handler calls
        // dialog.a(). The update button calls BFYMethod.updateApk on every click, whichever mode
        // is set.
        m.a.a.d_2 dialogBuilder = m.a.a.d_2.a(activity);
        dialogBuilder.b(R.layout.dialog_update);
        dialogBuilder.b(!forceUpdate);
        dialogBuilder.a(false);
        dialogBuilder.a(activity.getResources().getColor(R.color.black_30));
        dialogBuilder.d(Gravity.CENTER);
        dialogBuilder.a(1000L);
        dialogBuilder.a(new m.a.a.f_2.m_2() {
            @Override
            public Animator a(View view) {
                return c_2.b(view);
            }

            @Override
            public Animator b(View view) {
                return c_2.a(view);
            }
        });
        dialogBuilder.a(dialog -> {
            ImageView view = dialog.c(R.id.iv_cancle);
            view.setVisibility(forceUpdate ? View.INVISIBLE : View.VISIBLE);
        });
        dialogBuilder.a(R.id.iv_cancle, (dialog, view) -> {
            if (!forceUpdate) {
                dialog.a();
            }
        });
        dialogBuilder.a(R.id.btn_update, ((dialog, view) -> {
            if (!forceUpdate) {
                dialog.a();
            }
            BFYMethod.updateApk(activity);
        }));
        dialogBuilder.b();
    }


}
