/*
 * Builds the home tool screen: a top ad banner, a two-page image carousel leading to two library
 * screens, and thirteen tool tiles. initData fits the layout under the status bar, shows the
 * banner ad and starts the carousel. It may also hide three images paired with the rewarded-ad
 * tools. A tile click goes through onViewClicked, which maps the view id to a tool label, and then
 * through openTool, which switches on that label to start the matching activity. Three tools open
 * only from a rewarded ad's success callback. Both click paths drop the click when isRapidClick
 * returns true.
 */
package com.r93.nlmw.umq.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldator.barrage.ui.BarrageActivity;
import com.raldator.tax.ui.TaxAvtivity;
import com.ms.banner.Banner;
import com.r93.nlmw.umq.R;
import com.r93.nlmw.umq.activity.AmountUppercseActivity;
import com.r93.nlmw.umq.activity.CapacityActivity;
import com.r93.nlmw.umq.activity.HousingLoanActivity;
import com.r93.nlmw.umq.activity.RelationActivity;
import com.r93.nlmw.umq.activity.ScientificCalculatorActivity;
import com.r93.nlmw.umq.activity.SystemActivity;
import com.r93.nlmw.umq.activity.TemperatureActivity;
import com.r93.nlmw.umq.activity.TimeActivity;
import com.r93.nlmw.umq.activity.UnitActivity;

import app.calc.tools.main.adapter.HomeBannerAdapter;
import app.module.education.support.StatusBarHelper;
import app.ui.base.BaseActivity;
import app.ui.base.BaseFragment;
import app.device.RewardAdHelper;
import app.calc.tools.main.util.AdUtils;
import app.device.EventUtil;
import app.device.RewardSuccessListener;
import com.raldator.zh.bafenyilib.BFYMethod;

import java.util.ArrayList;

@SuppressLint("NonConstantResourceId")
public class HomeTwoFragment extends BaseFragment {
    @BindView(R.id.iv_banner_close)
    public ImageView iv_banner_close;//bannner广告关闭按钮
    @BindView(R.id.fl_banner)
    public FrameLayout fl_banner;//banner广告布局
    @BindView(R.id.banner_home)
    public Banner banner_home;

    @BindView(R.id.iv_ad_1)
    public ImageView iv_ad_1; // 科学计算器
    @BindView(R.id.iv_ad_3)
    public ImageView iv_ad_3; // 亲戚计算器
    @BindView(R.id.iv_ad_9)
    public ImageView iv_ad_9; // 大写金额

    @BindView(R.id.iv_screen)
    public ImageView iv_screen;

    /**
     * Drawable ids fed to the carousel; their insertion order is the position order the carousel
     * click listener receives.
     */
    public ArrayList<Integer> icons = new ArrayList<>();
    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarHelper.fitStatusBar(requireActivity(), iv_screen);
        //入参 1.activity 2.广告父布局 3.广告关闭按钮  4.广告ID
        AdUtils.showBanner(requireActivity(), fl_banner, iv_banner_close, "banner1");

        initBanner();

        // The images stay only when ads are enabled and the app is not in review state; in every
        // other combination, such as ads on with review on, they are hidden.
        if(!(BFYMethod.isShowAdState() && !BFYMethod.isReviewState())){
            hideAdImages();
        }
    }

    /**
     * Fills icons with two pages, attaches the page click handler, then starts the carousel with
     * two offscreen pages kept.
     */
    public final void initBanner() {
        icons.add(R.mipmap.icon_home_record_1);
        icons.add(R.mipmap.icon_home_record_2);
        HomeBannerAdapter adapter = new HomeBannerAdapter();
        adapter.setOnItemClickListener(new HomeBannerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Returns early when isRapidClick reports true, so a repeated tap opens nothing.
                if (isRapidClick()) return;
                // Position 0 is the first icon added (icon_home_record_1) and opens the tax
                // screen; every other position, in practice 1, opens the barrage screen.
                if (position == 0) {
                    //个税计算器
                    TaxAvtivity.startActivity(requireContext(), "YOUR_APP_KEY");
                } else {
                    //弹幕
                    BarrageActivity.startActivity(requireContext(), "YOUR_APP_KEY");
                }
            }
        });

        // Runs after icons is filled and the listener is set, so both pages and their clicks are
        // live when the carousel starts.
        banner_home.setPages(icons, adapter)
                .setOffscreenPageLimit(2)
                .setBannerStyle(0)
                .start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_two;
    }

    /**
     * GONE rather than INVISIBLE makes the images give up their layout space too.
     */
    public final void hideAdImages() {
        iv_ad_1.setVisibility(View.GONE);
        iv_ad_3.setVisibility(View.GONE);
        iv_ad_9.setVisibility(View.GONE);
    }


    /**
     * Receives clicks from all thirteen tiles iv_1 to iv_13 through the binding class's listeners.
     */
    @OnClick({R.id.iv_1, R.id.iv_2, R.id.iv_3, R.id.iv_4,
            R.id.iv_5, R.id.iv_6, R.id.iv_7, R.id.iv_8, R.id.iv_9,
            R.id.iv_10, R.id.iv_11, R.id.iv_12, R.id.iv_13
    })
    public void onViewClicked(View view) {
        if (isRapidClick()) return;

        // Keeps its initial value if the id matches no branch; openTool then matches no case and
        // does nothing.
        String tool = "";
        int id = view.getId();
        if (id == R.id.iv_1) {
            tool = "科学计算器";
        } else if (id == R.id.iv_2) {
            tool = "房贷计算器";
        } else if (id == R.id.iv_3) {
            tool = "亲戚计算器";
        } else if (id == R.id.iv_4) {
            tool = "温度换算";
        } else if (id == R.id.iv_5) {
            tool = "进制换算";
        } else if (id == R.id.iv_6) {
            tool = "面积换算";
        } else if (id == R.id.iv_7) {
            tool = "汇率换算";
        } else if (id == R.id.iv_8) {
            tool = "容量换算";
        } else if (id == R.id.iv_9) {
            tool = "大写金额";
        } else if (id == R.id.iv_10) {
            tool = "时间换算";
        } else if (id == R.id.iv_11) {
            tool = "体积换算";
        } else if (id == R.id.iv_12) {
            tool = "长度换算";
        } else if (id == R.id.iv_13) {
            tool = "重量换算";
        }

        // Only the label is passed on, so openTool's cases must use exactly these strings or the
        // click is silently dropped.
        openTool(tool);
    }

    /**
     * Also callable directly with a label; any string outside the cases is ignored.
     */
    public final void openTool(String tool) {

        switch (tool) {
            case "科学计算器":
                // Only this case and the housing-loan case log an event.
                EventUtil.onEvent(requireActivity(),"002_1.0.0_function2");
                // The calculator opens only from onRewardSuccessShow, so if the reward ad never
                // reports success nothing starts; the cast needs the host to be a BaseActivity.
                RewardAdHelper.showRewardAd((BaseActivity) requireActivity(), new RewardSuccessListener() {
                    @Override
                    public void onRewardSuccessShow() {
                        // The callback can arrive after the fragment is detached; without this
                        // check, requireContext would throw IllegalStateException.
                        if (!isAdded()) return;
                        startActivity(new Intent(requireContext(), ScientificCalculatorActivity.class));
                    }
                });
                break;
            case "房贷计算器":
                EventUtil.onEvent(requireContext(),"005_1.0.0_function5");
                startActivity(new Intent(requireContext(), HousingLoanActivity.class));
                break;
            case "亲戚计算器":
                RewardAdHelper.showRewardAd((BaseActivity) requireActivity(), new RewardSuccessListener() {
                    @Override
                    public void onRewardSuccessShow() {
                        if (!isAdded()) return;
                        startActivity(new Intent(requireContext(), RelationActivity.class));
                    }
                });
                break;

            case "温度换算":
                startActivity(new Intent(requireContext(), TemperatureActivity.class));
                break;

            case "进制换算":
                startActivity(new Intent(requireContext(), SystemActivity.class));
                break;

            case "长度换算":
            case "重量换算":
            case "面积换算":
            case "体积换算":
            case "汇率换算":
                // These five labels share UnitActivity, and the label goes in as unit_type. For
                // example, tapping iv_12 sends 长度换算, the same string the switch matched.
                Bundle bundle = new Bundle();
                bundle.putString("unit_type", tool);
                Intent intent = new Intent(requireContext(), UnitActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case "容量换算":
                startActivity(new Intent(requireContext(), CapacityActivity.class));
                break;

            case "大写金额":
                RewardAdHelper.showRewardAd((BaseActivity) requireActivity(), new RewardSuccessListener() {
                    @Override
                    public void onRewardSuccessShow() {
                        if (!isAdded()) return;
                        startActivity(new Intent(requireContext(), AmountUppercseActivity.class));
                    }
                });
                break;
            case "时间换算":
                startActivity(new Intent(requireContext(), TimeActivity.class));
                break;
        }
    }
}
