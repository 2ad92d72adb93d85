package com.r93.nlmw.umq.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.raldator.zh.bafenyilib.BFYMethod;
import com.r93.nlmw.umq.R;

import java.util.Locale;

import framework.basic.android.util.ToastHelper;
import app.ui.base.BaseActivity;
import app.device.RewardAdHelper;
import app.device.RewardSuccessListener;

/**
 * Housing-loan calculator: from the amount (万元), years and yearly rate (%) it works out the
 * monthly payment, total interest and total repayment, by equal instalments (等额本息) or equal
 * principal (等额本金), optionally after a rewarded ad.
 */
public class HousingLoanActivity extends BaseActivity implements View.OnClickListener {

    public TextView tvTitle;
    public ImageView ivBack;
    public EditText etAmount;
    public EditText etYears;
    public EditText etRate;
    public Button btnInstalment;
    public Button btnPrincipal;
    public TextView tvMethod;
    public TextView tvMonthly;
    public TextView tvDecrease;
    public TextView tvInterest;
    public TextView tvTotal;

    @Override
    public int getLayoutId() {
        return R.layout.activity_housing_loan;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("房贷计算器");
        ivBack = findViewById(R.id.iv_left);
        ivBack.setOnClickListener(view -> finish());

        etAmount = findViewById(R.id.et_amount);
        etYears = findViewById(R.id.et_years);
        etRate = findViewById(R.id.et_rate);
        btnInstalment = findViewById(R.id.btn_equal_instalment);
        btnPrincipal = findViewById(R.id.btn_equal_principal);
        tvMethod = findViewById(R.id.tv_method);
        tvMonthly = findViewById(R.id.tv_monthly);
        tvDecrease = findViewById(R.id.tv_decrease);
        tvInterest = findViewById(R.id.tv_interest);
        tvTotal = findViewById(R.id.tv_total);
        btnInstalment.setOnClickListener(this);
        btnPrincipal.setOnClickListener(this);

        // The ad icon shows under the same condition that onClick uses to require an ad.
        if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState()) {
            btnInstalment.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(this, R.mipmap.ic_btn_ad), null, null, null);
            btnPrincipal.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(this, R.mipmap.ic_btn_ad), null, null, null);
        }
    }

    @Override
    public void onClick(View view) {
        // Any view other than the principal button counts as equal instalments.
        boolean equalPrincipal = view.getId() == R.id.btn_equal_principal;
        // Checked before the ad, so a wrong field never costs the user an ad view.
        if (readInput() == null) return;
        if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState()) {
            reportEvent("101");
            RewardAdHelper.showRewardAd(this, new RewardSuccessListener() {
                @Override
                public void onRewardSuccessShow() {
                    reportEvent("201");
                    calculate(equalPrincipal);
                }
            });
        } else {
            calculate(equalPrincipal);
        }
    }

    /**
     * Principal in yuan, months and monthly rate; null, after a toast, when a field is empty, not a
     * number, or out of range (amount and years above 0, rate not below 0).
     */
    public final double[] readInput() {
        try {
            double amount = Double.parseDouble(etAmount.getText().toString().trim());
            int years = Integer.parseInt(etYears.getText().toString().trim());
            double rate = Double.parseDouble(etRate.getText().toString().trim());
            // Example: 100 万元, 30 years and 4.9% give 1,000,000 yuan, 360 months and 0.049 / 12 ≈
            // 0.0040833 a month.
            if (amount > 0 && years > 0 && rate >= 0) return new double[]{amount * 10000, years * 12, rate / 100 / 12};
        } catch (NumberFormatException e) {
            // falls through to the toast
        }
        ToastHelper.show("请输入正确的贷款金额、年限和利率");
        return null;
    }

    /**
     * Re-reads the fields, since they may have changed while the ad was showing. Equal
     * instalments: P·r·(1+r)^n / ((1+r)^n − 1) each month (P / n at a rate of 0). Equal principal:
     * P / n plus the interest on what is still owed, so the first month pays P / n + P·r and each
     * month pays (P / n)·r less; the interest totals P·r·(n + 1) / 2.
     */
    public final void calculate(boolean equalPrincipal) {
        double[] input = readInput();
        if (input == null) return;
        double principal = input[0];
        double months = input[1];
        double rate = input[2];
        double interest;
        if (equalPrincipal) {
            // Example: 1,000,000 yuan over 360 months at 0.0040833 costs 1,000,000 × 0.0040833 ×
            // 361 / 2 ≈ 737,041.67 in interest.
            interest = principal * rate * (months + 1) / 2;
            tvMethod.setText("等额本金");
            // Example: the first month pays 2,777.78 + 4,083.33 = 6,861.11, and each later month
            // pays 2,777.78 × 0.0040833 ≈ 11.34 less.
            tvMonthly.setText("首月月供：" + money(principal / months + principal * rate));
            tvDecrease.setText("每月递减：" + money(principal / months * rate));
            tvDecrease.setVisibility(View.VISIBLE);
        } else {
            double growth = Math.pow(1 + rate, months);
            // At rate 0, growth − 1 would be 0 and the formula would give NaN, hence the plain
            // split. Example: the same loan at 0.0040833 pays 5,307.27 a month, with about 910,616
            // in interest.
            double monthly = rate == 0 ? principal / months : principal * rate * growth / (growth - 1);
            interest = monthly * months - principal;
            tvMethod.setText("等额本息");
            tvMonthly.setText("每月月供：" + money(monthly));
            tvDecrease.setVisibility(View.GONE);
        }
        tvInterest.setText("支付利息：" + money(interest));
        tvTotal.setText("还款总额：" + money(principal + interest));
    }

    public static String money(double value) {
        // Locale.US keeps a dot as the decimal mark whatever the device language. The value is
        // rounded half-up to two places.
        return String.format(Locale.US, "%.2f元", value);
    }
}
