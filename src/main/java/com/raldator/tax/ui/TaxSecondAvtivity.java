/*
 * Second screen of the tax estimate: it takes an optional monthly deduction and an optional
 * donation and validates them the way the first screen does. It stores them in TaxTool's static
 * fields next to the salary figures already there, then starts TaxDoneAvtivity and finishes
 * itself. The security key arrives through the static securityKey field and is passed on the same
 * way.
 */
package com.raldator.tax.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.raldator.security.SecurityVerify;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.blankj.utilcode.util.ToastUtils;

import app.device.NumberUtils;
import app.module.education.support.StatusBarHelper;
import app.ui.base.BaseFragment;
import lib.tax.core.common.R;
import lib.tax.core.common.TaxTool;

public class TaxSecondAvtivity extends BFYBaseActivity {
    
    public EditText deductInput;
    public EditText donationInput;
    
    /**
     * Set by TaxAvtivity before launching this screen; initBaseView reads it for the security
     * notice.
     */
    public static String securityKey;

    @Override
    public int getBaseLayout() {
        return R.layout.activity_tax_second;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {

        setSwipeBackEnable(false);
        StatusBarHelper.fitStatusBar(this, findViewById(R.id.ivNotch));
        mImmersionBar.fitsSystemWindows(false);
        mImmersionBar.init();

        deductInput = findViewById(R.id.et_deduct);
        donationInput = findViewById(R.id.et_donation);

        findViewById(R.id.tv_next).setOnClickListener(this::onNextClick);
        findViewById(R.id.ivBack).setOnClickListener(this::onBackClick);
        findViewById(R.id.tvSecurity).setVisibility(SecurityVerify.securityPackageName(getPackageName(), securityKey) ? View.GONE : View.VISIBLE);

    }

    private void onBackClick(View view) {
        if (BaseFragment.isRapidClick()) return;
        TaxTool.onBack(this, securityKey);
    }

    /**
     * 点击下一步按钮
     */
    public final void onNextClick(View v) {
        if (BaseFragment.isRapidClick()) return;

        // Both fields are optional: an empty field skips the format check and is stored as 0, so
        // tapping next with both blank moves straight to the result.
        if (deductInput.length() > 0 && !TextUtils.isDigitsOnly(deductInput.getText()) && !NumberUtils.isDouble(deductInput.getText().toString())) {
            ToastUtils.showShort("【每月合计扣除】格式输入有误，请重新输入");
        } else if (donationInput.length() > 0 && !TextUtils.isDigitsOnly(donationInput.getText()) && !NumberUtils.isDouble(donationInput.getText().toString())) {
            ToastUtils.showShort("【捐赠】格式输入有误，请重新输入");
        } else {
            // deduct is a monthly amount; TaxDoneAvtivity multiplies it by 12.
            TaxTool.deduct = deductInput.getText().toString().length() > 0 ? Float.parseFloat(deductInput.getText().toString()) : 0;
            TaxTool.donation = donationInput.getText().toString().length() > 0 ? Float.parseFloat(donationInput.getText().toString()) : 0;
            // The result screen's static key is set before startActivity, so it is in place when
            // that screen builds its view.
            Intent intent = new Intent(this, TaxDoneAvtivity.class);
            intent.putExtra("security", securityKey);
            TaxDoneAvtivity.securityKey = securityKey;
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void initAnylayerShow() {

    }

    @Override
    public void onBackPressed() {
        TaxTool.onBack(this, securityKey);
    }

    @Override
    public void onPrepareCreate() {

    }
}
