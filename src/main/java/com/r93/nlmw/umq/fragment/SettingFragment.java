/*
 * Runs the settings screen. It shows the app name and a version line, and routes taps on five
 * entries to an update check, a contact page, the user agreement, the privacy policy and an
 * attention page. A red marker stays visible until the current privacy-policy config value has
 * been saved locally. Tapping the privacy entry stores that value under "PrivacyPolicy", and
 * onResume compares the stored copy with the config value.
 */
package com.r93.nlmw.umq.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.Enum;
import com.r93.nlmw.umq.R;
import com.r93.nlmw.umq.activity.AttentionActivity;
import com.r93.nlmw.umq.activity.ContactUsActivity;

import app.ui.data.GradleDependencies;
import app.ui.base.BaseActivity;
import app.ui.base.BaseFragment;
import app.device.RewardAdHelper;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import framework.basic.android.util.ToastHelper;

public class SettingFragment extends BaseFragment {

    @BindView(R.id.iv_red)
    public ImageView iv_red;
    @BindView(R.id.text_view_app_name)
    public TextView text_view_app_name;
    @BindView(R.id.tvVersionCode)
    public TextView tvVersionCode;

    /**
     * This is set in initData. The click handlers cast it to BaseActivity, so they assume initData
     * has run and the host is a BaseActivity.
     */
    public Activity activity;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData(Bundle savedInstanceState) {
        activity = getActivity();
        // The version line joins the configured app version and a version taken from the
        // dependency lines, separated by a slash.
        tvVersionCode.setText("Version " + BFYConfig.getAppVersion() + "/" + BFYMethod.getRelyVersion(GradleDependencies.dependencyLines));
        text_view_app_name.setText(AppUtils.getAppName());
    }

    @OnClick({R.id.push_update, R.id.push_contact, R.id.push_termsofuse, R.id.push_privacy, R.id.push_attention})
    public void onClick(View view) {
        // Taps that isRapidClick reports as too quick are dropped before any action.
        if (isRapidClick()) return;
        Intent intent;
        switch (view.getId()) {
            case R.id.push_update://检测更新
                // If the result is ShowUpdateTypeNone, it toasts that the app is up to date; any
                // other update type opens the update dialog.
                BFYMethod.getUpdateType(false, true, showUpdateType -> {
                    if (showUpdateType == Enum.ShowUpdateType.ShowUpdateTypeNone) {
                        ToastHelper.show(getResources().getString(R.string.latest_version));
                    } else {
                        RewardAdHelper.showUpdateDialog((BaseActivity) activity, false);
                    }
                });
                break;
            case R.id.push_contact://人工客服
                intent = new Intent(activity, ContactUsActivity.class);
                startActivity(intent);
                break;
            case R.id.push_termsofuse://用户协议
                BFYMethod.openUrl(((BaseActivity) activity), Enum.UrlType.UrlTypeUserAgreement);
                break;
            case R.id.push_privacy://隐私政策
                // The value is stored before the page opens, so when the user returns, onResume
                // finds a match and hides the marker.
                SPUtils.getInstance().put("PrivacyPolicy", BFYConfig.getOtherParamsForKey("PrivacyPolicy", ""));
                BFYMethod.openUrl(((BaseActivity) activity), Enum.UrlType.UrlTypePrivacy);
                break;
            case R.id.push_attention:
                intent = new Intent(activity, AttentionActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String privacy_text = BFYConfig.getOtherParamsForKey("PrivacyPolicy", "");
        // Example: config "v2" with nothing stored gives VISIBLE; after a privacy tap, "v2" is
        // stored and the marker is INVISIBLE. If the config later changes, the marker shows again.
        iv_red.setVisibility(SPUtils.getInstance().getString("PrivacyPolicy", "").equals(privacy_text) ? View.INVISIBLE : View.VISIBLE);
    }
}
