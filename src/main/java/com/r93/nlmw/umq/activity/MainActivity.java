/*
 * Hosts two tab fragments under a tab bar and runs startup checks. initView first builds the
 * fragment list and places the fragment for the current tab, then configures the bar. The bar's
 * tab listener routes each selection to showFragment, which hides the visible fragment, shows or
 * adds the chosen one and records currentTab. After the update check answers, an update dialog may
 * appear and the home pop ad is attempted. onResume compares a stored "PrivacyPolicy" value with
 * the configured one each time, and leaving needs a second back press within one second.
 */
package com.r93.nlmw.umq.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.Enum.ShowUpdateType;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.HomePopAdCallback;
import com.jpeng.jptabbar.JPTabBar;
import com.r93.nlmw.umq.R;
import com.r93.nlmw.umq.fragment.HomeFragment;
import com.r93.nlmw.umq.fragment.SettingFragment;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import f.j.a.d_2;
import app.ui.base.BaseActivity;
import app.device.RewardAdHelper;

import java.util.ArrayList;

public class MainActivity extends BaseActivity {

    @BindView(R.id.tabbar)
    public JPTabBar jpTabBar;
    /**
     * Index into fragments of the visible tab; showFragment hides this one before switching and
     * then overwrites it.
     */
    public int currentTab = 0;
    public ArrayList<Fragment> fragments;
    public HomeFragment homeFragment;
    public FragmentManager fragmentManager;
    /**
     * Time in milliseconds of the last back press that did not exit.
     */
    public long lastBackPressTime;
    @BindView(R.id.fl_main)
    public FrameLayout frameLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setupFragments();
        setupTabBar();
        // The callback calls showHomePopAd whether or not an update dialog was shown; a
        // force-update type passes true to the dialog.
        BFYMethod.getUpdateType(true, false, it -> {
            if (it != ShowUpdateType.ShowUpdateTypeNone) {
                RewardAdHelper.showUpdateDialog(this, it == ShowUpdateType.ShowUpdateTypeForceUpdate);
            }
            showHomePopAd();
        });
    }

    public final void setupFragments() {
        fragments = createFragments();
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace puts the first fragment in place directly, so it already counts as added when
        // showFragment later returns to it.
        fragmentTransaction.replace(R.id.fl_main, fragments.get(currentTab));
        fragmentTransaction.commit();
    }

    public final void setupTabBar() {
        jpTabBar.setBadgeColor(ContextCompat.getColor(this, R.color.tt_skip_red));
        jpTabBar.a(new int[]{R.mipmap.icon_home_press_no, R.mipmap.icon_setting_press_no});

        // 选中状态图标
        jpTabBar.b(R.mipmap.icon_home_press, R.mipmap.icon_setting_press);

        jpTabBar.c();
        jpTabBar.a(0, "计算器");
        jpTabBar.a(1, "设置");
        jpTabBar.setSelectTab(0);

        jpTabBar.setTabListener(new d_2() {
            @Override
            public boolean a(int index) {
                return false;
            }

            @Override
            public void b(int i) {
                // Each tab index is passed unchanged to showFragment as a position in fragments.
                switch (i){
                    case 0:
                        showFragment(0);
                        break;
                    case 1:
                        showFragment(1);
                        break;
                    case 2:
                        showFragment(2);
                        break;
                    default:

                }
            }

        });
    }

    @Override
    public void onBackPressed() {
        long timeMillis = System.currentTimeMillis();
        // Example: a press at 0 ms stores the time and shows a toast; a second press at 800 ms
        // exits, while one at 1500 ms shows the toast again and restarts the window.
        if (timeMillis - this.lastBackPressTime < 1000) {
            super.onBackPressed();
        } else {
            this.lastBackPressTime = System.currentTimeMillis();
            ToastUtils.showShort("再按一次退出");
        }
    }

    public final void showFragment(int index) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment fragment = fragments.get(index);
        if (fragment.isAdded()) {
            // Hiding rather than removing keeps each fragment's views and state alive while
            // another tab is visible.
            fragmentTransaction.hide(fragments.get(currentTab)).show(fragment);
        } else {
            fragmentTransaction.hide(fragments.get(currentTab)).add(R.id.fl_main, fragment);
        }
        // commitAllowingStateLoss does not throw when the switch happens after the activity state
        // is saved, at the cost that the transaction may be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
        currentTab = index;
    }

    public ArrayList<Fragment> createFragments() {
        ArrayList<Fragment> result = new ArrayList<>();
        // The home fragment is created once and reused if this runs again; the settings fragment
        // is new on each call.
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
        }
        result.add(homeFragment);
        result.add(new SettingFragment());
        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so tab 1 is updated each time the screen comes back to the front;
        // the two branches make different calls on that tab depending on whether the stored and
        // configured values match.
        if (SPUtils.getInstance().getString("PrivacyPolicy", "").equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", ""))) {
            if (jpTabBar.b(1)){
                jpTabBar.a(1);
            }
        } else {
            jpTabBar.a(1, "", false);
        }

    }

    public final void showHomePopAd(){
        // Review state, or ads being switched off, skips the pop ad entirely.
        if(BFYMethod.isReviewState()){
            return;
        }
        if(!BFYMethod.isShowAdState()){
            return;
        }
        BFYAdMethod.showHomePopAd(this,
                BFYConfig.getAdServer(),
                BFYConfig.getOtherParamsForKey("adJson",""),
                PreferenceUtil.getBoolean("isPro",false),
                BFYConfig.getOtherParamsForKey("PopAd","off"),
                new HomePopAdCallback() {
                    @Override
                    public void onRequestAd() {

                    }

                    @Override
                    public void onShowHomePopAd() {

                    }

                    @Override
                    public void onClickClose() {

                    }

                    @Override
                    public void getPopAdSuccess(boolean success) {
                        // Only a successful load is reported; the other callbacks do nothing.
                        if (success){
                            BFYMethod.reportRewardVideoAd(MainActivity.this);
                        }
                    }

                    @Override
                    public void onCompleteHomePopAd() {

                    }
                }
        );
    }
}
