/*
 * Final screen of the tax estimate: it reads the salary, remuneration, royalty, monthly deduction
 * and donation that the two earlier screens left in TaxTool's static fields and computes the
 * yearly tax in taxCount. It shows the result as a large coloured number inside a fixed sentence.
 * It writes nothing back, and both the close icon and the done button simply finish it.
 */
package com.raldator.tax.ui;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.raldator.security.SecurityVerify;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import app.module.education.support.StatusBarHelper;
import app.ui.base.BaseFragment;
import lib.tax.core.common.R;
import lib.tax.core.common.TaxTool;
import com.blankj.utilcode.util.SizeUtils;

public class TaxDoneAvtivity extends BFYBaseActivity {

    public TextView resultView;

    /**
     * Set by TaxSecondAvtivity before it starts this screen; read only to decide whether the
     * security notice is shown.
     */
    public static String securityKey;

    @Override
    public int getBaseLayout() {
        return R.layout.activity_tax_done;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {

        setSwipeBackEnable(false);
        StatusBarHelper.fitStatusBar(this, findViewById(R.id.ivNotch));

        resultView = findViewById(R.id.tv_result);

        // Computed once when the view is built; later changes to TaxTool are not reflected on
        // screen.
        long tax = taxCount();
        // Only the number gets the colour and 36dp size spans, so the surrounding text keeps the
        // TextView's own style; e.g. a tax of 3480 renders as the string 3480.
        SpannableString billSpan = new SpannableString(tax + "");
        billSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_baf1fc_100)), 0, billSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        billSpan.setSpan(new AbsoluteSizeSpan(SizeUtils.dp2px(36.0F)), 0, billSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("预估您2022年度需要缴纳的\n税额为：");
        builder.append(billSpan);
        builder.append("元");
        resultView.setText(builder);

        findViewById(R.id.ivBack).setOnClickListener(this::onCloseClick);
        findViewById(R.id.tv_done).setOnClickListener(this::onDoneClick);
        findViewById(R.id.tvSecurity).setVisibility(SecurityVerify.securityPackageName(getPackageName(), securityKey) ? View.GONE : View.VISIBLE);
    }

    private void onCloseClick(View view) {
        if (BaseFragment.isRapidClick()) return;
        finish();
    }

    private void onDoneClick(View view) {
        if (BaseFragment.isRapidClick()) return;
        finish();
    }

    @Override
    public void initAnylayerShow() {

    }

    @Override
    public void onPrepareCreate() {

    }


    /**
     * Annual income is salary times 12 plus the other two incomes, minus twelve months of the
     * monthly deduct, donation and a flat 60000.
     */
    private long taxCount() {
        float billTotal = 0; // 计算税额
        // E.g. salary 10000: 120000 - 60000 = 60000 taxable, in the 0.1 band: 6000 - 2520 = 3480.
        float totalSalaryIncome = TaxTool.salary * 12 + TaxTool.remuneration + TaxTool.royalty;
        // 应纳税所得额
        float taxableIncome = totalSalaryIncome - TaxTool.deduct * 12 - TaxTool.donation - 60000;
        // Non-positive taxable income yields 0 before any band is chosen, so the result is never
        // negative.
        if (taxableIncome <= 0) return 0;
        float taxRate = 0.03f;
        float quickDeduction = 0; // 速算扣除数

        // Bands are checked upward by inclusive upper bound, and the quick deductions keep the
        // result continuous at each edge: 36000 gives 36000*0.03 = 1080, and just above it
        // 36000*0.1 - 2520 is also 1080.
        if (taxableIncome <= 36000) {
            taxRate = 0.03f;
        } else if (taxableIncome <= 144000) {
            taxRate = 0.1f;
            quickDeduction = 2520;
        } else if (taxableIncome <= 300000) {
            taxRate = 0.2f;
            quickDeduction = 16920;
        } else if (taxableIncome <= 420000) {
            taxRate = 0.25f;
            quickDeduction = 31920;
        } else if (taxableIncome <= 660000) {
            taxRate = 0.30f;
            quickDeduction = 52920;
        } else if (taxableIncome <= 960000) {
            taxRate = 0.35f;
            quickDeduction = 85920;
        } else {
            // Above 960000, e.g. 1000000 taxable gives 450000 - 181920 = 268080.
            taxRate = 0.45f;
            quickDeduction = 181920;
        }

        // The band's rate less its quick deduction; the cast to long truncates fractions.
        billTotal = taxableIncome * taxRate - quickDeduction;
        return (long) billTotal;

    }


}
