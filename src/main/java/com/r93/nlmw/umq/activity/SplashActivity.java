package com.r93.nlmw.umq.activity;

import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.SPUtils;
import com.r93.nlmw.umq.R;
import com.raldator.zh.bafenyilib.BFYMethod;

import app.dialog.PrivacyDialogs;
import app.ui.base.BaseActivity;

/**
 * The launcher. On the first launch the privacy dialog asks for consent; a refusal gets the
 * welcome dialog, which shows the privacy dialog again or quits. Consent is remembered, and then
 * the main screen opens, with the splash ad over it when ads are on and not in review.
 */
public class SplashActivity extends BaseActivity {

    /**
     * Preference key for consent. Once true, every later launch goes straight to goOn without any
     * dialog.
     */
    public static final String KEY_AGREED = "isAgreePrivacy";

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (SPUtils.getInstance().getBoolean(KEY_AGREED, false)) {
            goOn();
        } else {
            showPrivacy();
        }
    }

    public final void showPrivacy() {
        PrivacyDialogs.showPrivacyDialog(this, new PrivacyDialogs.DialogCallback() {
            @Override
            public void onConfirm() {
                SPUtils.getInstance().put(KEY_AGREED, true);
                goOn();
            }

            @Override
            public void onCancel() {
                showWelcome();
            }
        });
    }

    public final void showWelcome() {
        PrivacyDialogs.showWelcomeDialog(this, new PrivacyDialogs.DialogCallback() {
            @Override
            public void onConfirm() {
                showPrivacy();
            }

            @Override
            public void onCancel() {
                // Refusing twice quits without storing consent, so the next launch asks again.
                finish();
            }
        });
    }

    public final void goOn() {
        // The main screen starts first so the ad screen, started after it, sits on top, and
        // closing the ad lands on the main screen.
        startActivity(new Intent(this, MainActivity.class));
        if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState()) {
            startActivity(new Intent(this, SplashAdActivity.class));
        }
        // The splash closes so Back from the main screen does not return to it.
        finish();
    }
}
