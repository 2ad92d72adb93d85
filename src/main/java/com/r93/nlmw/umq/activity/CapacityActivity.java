package com.r93.nlmw.umq.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.raldator.zh.bafenyilib.BFYMethod;
import com.r93.nlmw.umq.R;

import framework.basic.android.util.ToastHelper;
import app.ui.base.BaseActivity;
import app.device.NumberUtils;
import app.device.RewardAdHelper;
import app.device.RewardSuccessListener;

/**
 * Data-size converter screen (容量换算): the user types into one of six unit fields (b, B, KB, MB,
 * GB, TB) and the equal button rewrites the other five from it, after a rewarded ad when ads are on.
 */
public class CapacityActivity extends BaseActivity {

    // Bits in one of each unit: 1 B = 8 b, then 1024 steps.
    public static final double[] BITS = {1, 8, 8 * 1024.0, 8 * 1024.0 * 1024, 8 * 1024.0 * 1024 * 1024,
            8 * 1024.0 * 1024 * 1024 * 1024};

    /**
     * Same order as BITS and the ids in initView: index i means the same unit in all three.
     */
    public TextView[] tvUnits;
    public TextView tvTitle;
    public TextView tvEqual;
    public RelativeLayout rlEqual;
    // Last edited unit: index into tvUnits (0 b, 1 B, 2 KB, 3 MB, 4 GB, 5 TB); -1 none
    public int selectedUnit = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_capacity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("容量换算");
        findViewById(R.id.iv_left).setOnClickListener(view -> finish());
        tvEqual = findViewById(R.id.tv_equal);
        rlEqual = findViewById(R.id.rl_equal);
        rlEqual.setOnClickListener(view -> onEqual());

        // Same test onEqual uses to require the ad, so the icon shows exactly when pressing costs
        // an ad.
        if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState()) {
            tvEqual.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(this, R.mipmap.ic_btn_ad), null, null, null);
        }

        int[] ids = {R.id.tv_bit, R.id.tv_byte, R.id.tv_kb, R.id.tv_mb, R.id.tv_gb, R.id.tv_tb};
        tvUnits = new TextView[ids.length];
        for (int i = 0; i < ids.length; i++) {
            final int unit = i;
            tvUnits[i] = findViewById(ids[i]);
            // Only records which field changed; the numbers are read when the equal button is pressed.
            tvUnits[i].addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    selectedUnit = unit;
                }
            });
        }
    }

    public void onEqual() {
        // An empty field is caught before the ad. A non-number is caught only after it, in
        // convertAfterReward.
        if (selectedUnit < 0 || TextUtils.isEmpty(tvUnits[selectedUnit].getText().toString())) {
            ToastHelper.show("请输入要换算的容量");
            return;
        }
        if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState()) {
            reportEvent("101");
            RewardAdHelper.showRewardAd(CapacityActivity.this, new RewardSuccessListener() {
                @Override
                public void onRewardSuccessShow() {
                    reportEvent("201");
                    convertAfterReward();
                }
            });
        } else {
            convertAfterReward();
        }
    }

    /**
     * Converts from the field named by selectedUnit into all other fields, then clears selectedUnit
     * (the values written here fire the watchers too).
     */
    public void convertAfterReward() {
        // Guards direct calls made with no edited field; onEqual checks this too.
        if (selectedUnit < 0) {
            return;
        }
        String input = tvUnits[selectedUnit].getText().toString();
        if (!NumberUtils.isDouble(input)) {
            ToastHelper.show("请输入要换算的容量");
            return;
        }
        int from = selectedUnit;
        // Example: 2 in KB is 2 × 8192 = 16384 bits. B then shows 16384 / 8 = 2048.0, and MB shows
        // 16384 / 8388608 = 0.001953125.
        double bits = Double.parseDouble(input) * BITS[from];
        for (int i = 0; i < tvUnits.length; i++) {
            if (i != from) {
                tvUnits[i].setText(bits / BITS[i] + "");
            }
        }
        // Reset after the writes above, whose watchers left it at the last field written, so the
        // next equal needs a fresh edit.
        selectedUnit = -1;
    }
}
