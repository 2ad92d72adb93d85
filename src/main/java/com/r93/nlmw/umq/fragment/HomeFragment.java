/*
 * Builds the home screen: a title with an icon, a vertical list of calculator entries taken from
 * AdStatus.toolIcons and toolNames, and an optional banner ad. The ad flag on with the review flag
 * off decides both how many entries appear and whether the banner can show. showBanner runs after
 * the list is set up. A closed banner stays hidden on later visits through a saved preference.
 */
package com.r93.nlmw.umq.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.r93.nlmw.umq.R;
import com.r93.nlmw.umq.adapter.CalculatorAdapter;
import com.r93.nlmw.umq.bean.CalculatorTypeBean;

import com.blankj.utilcode.util.SPUtils;
import app.ui.data.AdStatus;
import app.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.iv_calpuse_ad)
    public ImageView ivCapsuleAd;
    @BindView(R.id.recyclerview)
    public RecyclerView mRecyclerView;
    @BindView(R.id.rl_banner)
    public RelativeLayout rlBanner;
    @BindView(R.id.tv_close_banner)
    public TextView tv_close_banner;

    /**
     * Filled in initData and handed to the adapter, so it holds only the entries that passed the
     * ad-mode filter.
     */
    public List<CalculatorTypeBean> calculatorTypes;
    public CalculatorAdapter adapter;
    /**
     * Kept from getActivity so showBanner can pass it to the banner ad call.
     */
    public Activity activity;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        activity = getActivity();
        ivLeft.setImageResource(R.mipmap.icon_calculator);
        tvTitle.setText(R.string.calculator);

        calculatorTypes = new ArrayList<>();
        // Outside ad mode the loop stops one short, so the last entry of AdStatus.toolIcons and names
        // is never shown.
        int calculatorCount = BFYMethod.isShowAdState() && !BFYMethod.isReviewState() ? AdStatus.toolIcons.length : AdStatus.toolIcons.length - 1;
        // toolNames must be at least as long as the range read here, since both arrays are indexed
        // by the same i.
        for (int i = 0; i < calculatorCount; i++) {
            CalculatorTypeBean calculatorBean = new CalculatorTypeBean();
            calculatorBean.setIcon(AdStatus.toolIcons[i]);
            calculatorBean.setName(AdStatus.toolNames[i]);
            // In ad mode every entry is added. Otherwise any entry named "专属福利" is also skipped.
            // For example, with five icons and ad mode off, only indices 0 to 3 are checked, and a
            // matching name among them is dropped.
            if ((BFYMethod.isShowAdState() && !BFYMethod.isReviewState()) || !AdStatus.toolNames[i].equals("专属福利")) {
                calculatorTypes.add(calculatorBean);
            }
        }

        adapter = new CalculatorAdapter(activity, calculatorTypes);

        // A vertical LinearLayoutManager lays the entries out as a single column.
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        showBanner();
    }

    /**
     * Hides rlBanner unless ad mode is on and the saved flag still allows the banner.
     */
    public void showBanner() {
        if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState()) {
            boolean isShowBanner;
            // The flag defaults to true, so the banner shows until the user closes it once.
            isShowBanner = SPUtils.getInstance().getBoolean("isShowHomeBanner", true);
            if (isShowBanner) {
                // Closing writes false to preferences and hides the layout, so later calls to
                // showBanner take the else branch.
                tv_close_banner.setOnClickListener(v -> {
                    SPUtils.getInstance().put("isShowHomeBanner", false);
                    rlBanner.setVisibility(View.GONE);
                });
                // The banner is loaded into rlBanner using the configured ad server and the
                // "adJson" parameter, which falls back to an empty string.
                BFYAdMethod.showBannerAd(activity, true, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), rlBanner);
            } else {
                rlBanner.setVisibility(View.GONE);
            }
        } else {
            rlBanner.setVisibility(View.GONE);
        }
    }
}
