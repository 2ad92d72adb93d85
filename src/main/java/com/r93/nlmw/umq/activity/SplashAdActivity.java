package com.r93.nlmw.umq.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.gyf.immersionbar.BarHide;
import com.r93.nlmw.umq.R;

import f.g.a.g_2;
import app.ui.base.BaseActivity;
import app.calc.tools.main.util.AdUtils;
import app.calc.tools.main.util.SkipListener;

public class SplashAdActivity extends BaseActivity {

    @BindView(R.id.splash_container)
    public FrameLayout container;


    @Override
    public void initView(Bundle savedInstanceState) {
        g_2 bar = g_2.b(this);
        bar.a(BarHide.FLAG_HIDE_BAR);  //隐藏状态栏和导航栏
        bar.b(false);
        bar.v();
        // Swipe-back is turned off so a gesture cannot dismiss the splash either.
        getSwipeBackLayout().setEnableGesture(false);

        loadSplashAd();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    /**
     * Left empty so Back cannot leave the splash before the ad flow calls skipNextPager.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * The splash closes only when the ad helper calls skipNextPager. Nothing else in this class
     * finishes it.
     */
    public final void loadSplashAd() {
        AdUtils.showSplashAd(this, container, true, new SkipListener() {
            @Override
            public void skipNextPager() {
                finish();
            }
        });
    }
}
