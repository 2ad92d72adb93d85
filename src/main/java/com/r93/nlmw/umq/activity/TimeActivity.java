/*
 * Converts a time value typed into one of eight unit fields into the other seven units. Each
 * field's TextWatcher records in selectedUnit which field changed last. Tapping the equals row
 * checks that this field is not empty, may show a rewarded ad, and then calls convertAfterReward.
 * convertAfterReward parses the source field and writes the other fields from fixed factors: 1000,
 * 60, 24, 7 and 365 days per year. Its own setText calls fire the same watchers, so it resets
 * selectedUnit to 0 at the end, and the next tap needs a fresh edit.
 */
package com.r93.nlmw.umq.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldator.zh.bafenyilib.BFYMethod;
import com.r93.nlmw.umq.R;

import framework.basic.android.util.ToastHelper;
import app.ui.base.BaseActivity;
import app.device.NumberUtils;
import app.device.RewardAdHelper;
import app.device.RewardSuccessListener;

public class TimeActivity extends BaseActivity {


    /**
     * Each of these public fields is assigned by TimeActivity_ViewBinding from the matching id.
     * Each is null before binding and again after unbind.
     */
    @BindView(R.id.tv_us)
    public TextView tvUS;
    @BindView(R.id.tv_ms)
    public TextView tvMS;
    @BindView(R.id.tv_second)
    public TextView tvSecond;
    @BindView(R.id.tv_min)
    public TextView tvMin;
    @BindView(R.id.tv_hour)
    public TextView tvHour;
    @BindView(R.id.tv_day)
    public TextView tvDay;
    @BindView(R.id.tv_week)
    public TextView tvWeek;
    @BindView(R.id.tv_year)
    public TextView tvYear;
    @BindView(R.id.rl_equal)
    public RelativeLayout rlEqual;

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_equal)
    public TextView tvEqual;
    // Last edited unit: 1 us, 2 ms, 3 s, 4 min, 5 h, 6 day, 7 week, 8 year; 0 none
    public int selectedUnit = 0;
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_time;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText("时间换算");
        
        // This is the same condition as the ad gate in onClick, so the ad icon shows on the equals
        // button exactly when a tap will play a rewarded ad before converting.
        if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState()) {
            // The relative start slot puts the icon before the button text, which is its left side
            // in left-to-right layouts.
            tvEqual.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(this, R.mipmap.ic_btn_ad), null, null, null);
        }
        
        // afterTextChanged fires on every change, including deletions and the setText calls in
        // convertAfterReward. So selectedUnit names whichever field changed most recently, not
        // only one the user typed into.
        tvUS.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This 1 must match the tvUS branches in onClick and convertAfterReward; the eight
                // numbers are kept in step across all three places.
                selectedUnit = 1;
            }
        });
        tvMS.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                selectedUnit = 2;
            }
        });
        tvSecond.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                selectedUnit = 3;
            }
        });
        tvMin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                selectedUnit = 4;
            }
        });
        tvHour.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                selectedUnit = 5;
            }
        });
        tvDay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                selectedUnit = 6;
            }
        });
        tvWeek.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                selectedUnit = 7;
            }
        });
        tvYear.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 8 selects the year branch, which, like every branch, writes every field except
                // its own source.
                selectedUnit = 8;
            }
        });
    }

    /**
     * The binding wraps both clicks in DebouncingOnClickListener, so rapid repeat taps are
     * filtered before they reach this switch.
     */
    @OnClick({R.id.iv_left, R.id.rl_equal})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            // This check runs before any ad is shown, so an empty source field, or no edited field
            // at all (selectedUnit 0), never costs the user an ad view.
            case R.id.rl_equal:
                // For example, the user types 90 into minutes, so selectedUnit is 4 and the text
                // is not empty, and control falls through to the ad gate. Text such as "abc" also
                // passes here and is rejected later by the number check in convertAfterReward.
                if (selectedUnit == 1) {
                    if (TextUtils.isEmpty(tvUS.getText().toString())) {
                        ToastHelper.show("请输入要换算的时间");
                        return;
                    }
                } else if (selectedUnit == 2) {
                    if (TextUtils.isEmpty(tvMS.getText().toString())) {
                        ToastHelper.show("请输入要换算的时间");
                        return;
                    }
                } else if (selectedUnit == 3) {
                    if (TextUtils.isEmpty(tvSecond.getText().toString())) {
                        ToastHelper.show("请输入要换算的时间");
                        return;
                    }
                } else if (selectedUnit == 4) {
                    if (TextUtils.isEmpty(tvMin.getText().toString())) {
                        ToastHelper.show("请输入要换算的时间");
                        return;
                    }
                } else if (selectedUnit == 5) {
                    if (TextUtils.isEmpty(tvHour.getText().toString())) {
                        ToastHelper.show("请输入要换算的时间");
                        return;
                    }
                } else if (selectedUnit == 6) {
                    if (TextUtils.isEmpty(tvDay.getText().toString())) {
                        ToastHelper.show("请输入要换算的时间");
                        return;
                    }
                } else if (selectedUnit == 7) {
                    if (TextUtils.isEmpty(tvWeek.getText().toString())) {
                        ToastHelper.show("请输入要换算的时间");
                        return;
                    }
                } else if (selectedUnit == 8) {
                    if (TextUtils.isEmpty(tvYear.getText().toString())) {
                        ToastHelper.show("请输入要换算的时间");
                        return;
                    }
                } else {
                    // This is reached when selectedUnit is 0: nothing has been edited since the
                    // screen opened, or since the last successful conversion reset it.
                    ToastHelper.show("请输入要换算的时间");
                    return;
                }
                
                // Event 101 is reported before the ad is requested and 201 after a successful
                // show. With the gate off, conversion runs at once and neither event is sent.
                if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState()) {
                    reportEvent("101");
                    // Here conversion runs only from onRewardSuccessShow. If the ad does not reach
                    // that callback, nothing is converted and selectedUnit keeps its value, so the
                    // user can tap again.
                    RewardAdHelper.showRewardAd(TimeActivity.this, new RewardSuccessListener() {
                        @Override
                        public void onRewardSuccessShow() {
                            reportEvent("201");
                            convertAfterReward();
                        }
                    });
                } else {
                    convertAfterReward();
                }
                
                break;
        }
    }
    
    /**
     * Converts from the field named by selectedUnit into all other fields, then clears
     * selectedUnit. The check is repeated because time can pass during the ad and the field
     * may have been edited; it also refuses text that is not a number, such as a lone "." or "-".
     */
    public final void convertAfterReward() {
        // On a failed check each branch returns before the reset at the end, so selectedUnit still
        // names the bad field. The source field itself is never rewritten.
        if (selectedUnit == 1) {
            String tvUSString = tvUS.getText().toString();
            if (!NumberUtils.isDouble(tvUSString)) {
                ToastHelper.show("请输入要换算的时间");
                return;
            }
            double us = Double.parseDouble(tvUSString);
            // Appending "" goes through Double.toString, so results at or above 10^7 or below
            // 10^-3 appear in E notation. For example, 1 us gives "0.001" ms but "1.0E-6" s.
            tvMS.setText(us / 1000 + "");
            tvSecond.setText(us / 1000 / 1000 + "");
            tvMin.setText(us / 1000 / 1000 / 60 + "");
            tvHour.setText(us / 1000 / 1000 / 60 / 60 + "");
            tvDay.setText(us / 1000 / 1000 / 60 / 60 / 24 + "");
            tvWeek.setText(us / 1000 / 1000 / 60 / 60 / 24 / 7 + "");
            // A year is 365 days, as when converting from years: 1 year = 31,536,000,000,000 us.
            tvYear.setText(us / 1000 / 1000 / 60 / 60 / 24 / 365 + "");
        } else if (selectedUnit == 2) {
            String tvMSString = tvMS.getText().toString();
            if (!NumberUtils.isDouble(tvMSString)) {
                ToastHelper.show("请输入要换算的时间");
                return;
            }
            double ms = Double.parseDouble(tvMSString);
            tvUS.setText(ms * 1000 + "");
            tvSecond.setText(ms / 1000 + "");
            tvMin.setText(ms / 1000 / 60 + "");
            tvHour.setText(ms / 1000 / 60 / 60 + "");
            tvDay.setText(ms / 1000 / 60 / 60 / 24 + "");
            tvWeek.setText(ms / 1000 / 60 / 60 / 24 / 7 + "");
            tvYear.setText(ms / 1000 / 60 / 60 / 24 / 365 + "");
        } else if (selectedUnit == 3) {
            String tvSecondString = tvSecond.getText().toString();
            if (!NumberUtils.isDouble(tvSecondString)) {
                ToastHelper.show("请输入要换算的时间");
                return;
            }
            double second = Double.parseDouble(tvSecondString);
            // Each chain starts with the double value, so every multiplication is done in double
            // and no int overflow can occur.
            tvUS.setText(second * 1000 * 1000 + "");
            tvMS.setText(second * 1000 + "");
            tvMin.setText(second / 60 + "");
            tvHour.setText(second / 60 / 60 + "");
            tvDay.setText(second / 60 / 60 / 24 + "");
            tvWeek.setText(second / 60 / 60 / 24 / 7 + "");
            tvYear.setText(second / 60 / 60 / 24 / 365 + "");
        } else if (selectedUnit == 4) {
            String tvMinString = tvMin.getText().toString();
            if (!NumberUtils.isDouble(tvMinString)) {
                ToastHelper.show("请输入要换算的时间");
                return;
            }
            double min = Double.parseDouble(tvMinString);
            tvUS.setText(min * 1000 * 1000 * 60 + "");
            tvMS.setText(min * 1000 * 60 + "");
            tvSecond.setText(min * 60 + "");
            tvHour.setText(min / 60 + "");
            tvDay.setText(min / 60 / 24 + "");
            tvWeek.setText(min / 60 / 24 / 7 + "");
            tvYear.setText(min / 60 / 24 / 365 + "");
        } else if (selectedUnit == 5) {
            String tvHourString = tvHour.getText().toString();
            if (!NumberUtils.isDouble(tvHourString)) {
                ToastHelper.show("请输入要换算的时间");
                return;
            }
            double hour = Double.parseDouble(tvHourString);
            // For example, 2 hours gives 7.2E9 us, 7200000.0 ms, 7200.0 s, 120.0 min and 0.0833...
            // days.
            tvUS.setText(hour * 1000 * 1000 * 60 * 60 + "");
            tvMS.setText(hour * 1000 * 60 * 60 + "");
            tvSecond.setText(hour * 60 * 60 + "");
            tvMin.setText(hour * 60 + "");
            tvDay.setText(hour / 24 + "");
            tvWeek.setText(hour / 24 / 7 + "");
            tvYear.setText(hour / 24 / 365 + "");
        } else if (selectedUnit == 6) {
            String tvDayString = tvDay.getText().toString();
            if (!NumberUtils.isDouble(tvDayString)) {
                ToastHelper.show("请输入要换算的时间");
                return;
            }
            double day = Double.parseDouble(tvDayString);
            tvUS.setText(day * 1000 * 1000 * 60 * 60 * 24 + "");
            tvMS.setText(day * 1000 * 60 * 60 * 24 + "");
            tvSecond.setText(day * 60 * 60 * 24 + "");
            tvMin.setText(day * 60 * 24 + "");
            tvHour.setText(day * 24 + "");
            // Dividing a double keeps the fraction: 10 days gives 1.4285714285714286 weeks.
            tvWeek.setText(day / 7 + "");
            tvYear.setText(day / 365 + "");
        } else if (selectedUnit == 7) {
            String tvWeekString = tvWeek.getText().toString();
            if (!NumberUtils.isDouble(tvWeekString)) {
                ToastHelper.show("请输入要换算的时间");
                return;
            }
            double week = Double.parseDouble(tvWeekString);
            tvUS.setText(week * 1000 * 1000 * 60 * 60 * 24 * 7 + "");
            tvMS.setText(week * 1000 * 60 * 60 * 24 * 7 + "");
            tvSecond.setText(week * 60 * 60 * 24 * 7 + "");
            tvMin.setText(week * 60 * 24 * 7 + "");
            tvHour.setText(week * 24 * 7 + "");
            tvDay.setText(week * 7 + "");
            // Here a year is also 365 days, so 52 weeks -> 364 / 365 of a year.
            tvYear.setText(week * 7 / 365 + "");
        } else if (selectedUnit == 8) {
            String tvYearString = tvYear.getText().toString();
            if (!NumberUtils.isDouble(tvYearString)) {
                ToastHelper.show("请输入要换算的时间");
                return;
            }
            // Converting from years uses 365 days: 7 * (365.0 / 7) days per year, so 1 year -> 365
            // days and 52.142... weeks. 365.0 / 7 is a double, so days read 365.0, not 364.99999xx.
            double year = Double.parseDouble(tvYearString);
            tvUS.setText(year * 1000 * 1000 * 60 * 60 * 24 * 7 * (365.0 / 7) + "");
            tvMS.setText(year * 1000 * 60 * 60 * 24 * 7 * (365.0 / 7) + "");
            tvSecond.setText(year * 60 * 60 * 24 * 7 * (365.0 / 7) + "");
            tvMin.setText(year * 60 * 24 * 7 * (365.0 / 7) + "");
            tvHour.setText(year * 24 * 7 * (365.0 / 7) + "");
            tvDay.setText(year * 7 * (365.0 / 7) + "");
            tvWeek.setText(year * (365.0 / 7) + "");
        }
        // The reset is needed because the setText calls above fire the watchers. After the hour
        // branch, for example, selectedUnit would otherwise be 8, from the last write to tvYear.
        selectedUnit = 0;
    }
}
