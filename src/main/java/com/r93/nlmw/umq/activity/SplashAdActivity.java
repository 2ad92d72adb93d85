/*
 * Shows a full-screen splash ad and closes itself when the ad flow signals to move on. initView
 * hides the status and navigation bars and turns off swipe-back, then starts the ad. The skip
 * callback finishes the activity, and back presses are ignored.
 */
package com.r93.nlmw.umq.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.r93.nlmw.umq.R;

import app.ui.base.BaseActivity;
import app.calc.tools.main.util.AdUtils;
import app.calc.tools.main.util.SkipListener;

public class SplashAdActivity extends BaseActivity {

    @BindView(R.id.splash_container)
    public FrameLayout container;


    @Override
    public void initView(Bundle savedInstanceState) {
        ImmersionBar bar = ImmersionBar.with(this);
        bar.hideBar(BarHide.FLAG_HIDE_BAR);  //隐藏状态栏和导航栏
        bar.statusBarDarkFont(false);
        bar.init();
        getSwipeBackLayout().setEnableGesture(false);

        // Called last, once the bars are hidden; container must already be bound because it
        // becomes the ad's parent view.
        loadSplashAd();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void onBackPressed() {

    }

    public final void loadSplashAd() {
        AdUtils.showSplashAd(this, container, true, new SkipListener() {
            @Override
            public void skipNextPager() {
                finish();
            }
        });
    }
}
