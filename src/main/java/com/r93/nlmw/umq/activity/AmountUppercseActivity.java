package com.r93.nlmw.umq.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.r93.nlmw.umq.R;

import framework.basic.android.util.ToastHelper;
import app.device.NumberUtils;
import app.ui.base.BaseActivity;

/**
 * Writes a typed amount in Chinese capital numerals (大写金额). The home tile plays the reward ad
 * before opening this screen.
 */
public class AmountUppercseActivity extends BaseActivity {

    public TextView tvTitle;
    public EditText etAmount;
    public TextView tvResult;

    @Override
    public int getLayoutId() {
        return R.layout.activity_amount_uppercase;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(R.string.amount_title);
        findViewById(R.id.iv_left).setOnClickListener(view -> finish());
        etAmount = findViewById(R.id.et_amount);
        tvResult = findViewById(R.id.tv_result);
        findViewById(R.id.btn_convert).setOnClickListener(view -> convert());
    }

    /**
     * Clears the old result first, so a rejected input never leaves a stale answer showing.
     */
    public final void convert() {
        String amount = etAmount.getText().toString().trim();
        tvResult.setText("");
        if (amount.isEmpty()) {
            ToastHelper.show(getString(R.string.amount_input_empty));
            return;
        }
        // Plain digits only; convertToChineseAmount names units up to 千亿, so 12 digits before the point.
        if (!amount.matches("\\d{1,12}(\\.\\d*)?|\\.\\d+")) {
            ToastHelper.show(getString(R.string.amount_input_wrong));
            return;
        }
        // Inputs that pass include "12.", ".5" and "000000000001". A sign, a comma or thirteen
        // integer digits do not pass.
        tvResult.setText(NumberUtils.convertToChineseAmount(amount));
    }
}
