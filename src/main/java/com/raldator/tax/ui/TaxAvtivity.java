/*
 * First screen of a three-step income tax estimate: it collects a monthly salary plus optional
 * remuneration and royalty figures, validates them, and stores them as floats in TaxTool's static
 * fields. It then starts TaxSecondAvtivity and finishes itself. The security key travels in the
 * static securityKey field, which startActivity sets before launching and which this screen copies
 * into the next screen's static field. Back navigation from both the back icon and the system key
 * goes through TaxTool.onBack with the same key.
 */
package com.raldator.tax.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.raldator.security.SecurityVerify;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.blankj.utilcode.util.ToastUtils;

import app.device.NumberUtils;
import app.module.education.support.StatusBarHelper;
import app.ui.base.BaseFragment;
import lib.tax.core.common.R;
import lib.tax.core.common.TaxTool;

public class TaxAvtivity extends BFYBaseActivity {

    public TextView nextButton;
    public EditText salaryInput;
    public EditText remunerationInput;
    public EditText royaltyInput;
    
    /**
     * Shared across instances; initBaseView reads this static value, not the intent extra, so it
     * must be set before the activity is created, as startActivity does.
     */
    public static String securityKey;

    public static void startActivity(Context context, String securityKey) {
        TaxAvtivity.securityKey = securityKey;
        context.startActivity(new Intent(context, TaxAvtivity.class).putExtra("security", securityKey));
    }

    @Override
    public int getBaseLayout() {
        return R.layout.activity_tax;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {

        setSwipeBackEnable(false);
        StatusBarHelper.fitStatusBar(this, findViewById(R.id.ivNotch));
        mImmersionBar.fitsSystemWindows(false);
        mImmersionBar.init();

        salaryInput = findViewById(R.id.et_salary);
        remunerationInput = findViewById(R.id.et_remuneration);
        royaltyInput = findViewById(R.id.et_royalty);

        nextButton = findViewById(R.id.tv_next);
        // Only the salary field drives the next button's look: any text gives the active
        // background and an empty field the inactive one, but the button stays clickable either
        // way and onNextClick does the real check.
        salaryInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0 ) {
                    nextButton.setBackground(ContextCompat.getDrawable(TaxAvtivity.this, R.drawable.bg_tax_next));
                } else {
                    nextButton.setBackground(ContextCompat.getDrawable(TaxAvtivity.this, R.drawable.bg_tax_next_no));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        nextButton.setOnClickListener(this::onNextClick);
        findViewById(R.id.ivBack).setOnClickListener(this::onBackClick);
        // The security notice is hidden when SecurityVerify accepts this package name with the
        // key, and shown otherwise.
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
        // Ignores taps that BaseFragment.isRapidClick reports as too close together, so a double
        // tap cannot launch the next screen twice.
        if (BaseFragment.isRapidClick()) return;

        if (salaryInput.getText().length() <= 0) {
            ToastUtils.showShort("请输入【月薪】");
        } else if (!TextUtils.isDigitsOnly(salaryInput.getText()) && !NumberUtils.isDouble(salaryInput.getText().toString())) {
            ToastUtils.showShort("【月薪】格式输入有误，请重新输入");
        } else if (remunerationInput.length() > 0 && !TextUtils.isDigitsOnly(remunerationInput.getText()) && !NumberUtils.isDouble(remunerationInput.getText().toString())) {
            ToastUtils.showShort("【稿酬】格式输入有误，请重新输入");
        } else if (royaltyInput.length() > 0 && !TextUtils.isDigitsOnly(royaltyInput.getText()) && !NumberUtils.isDouble(royaltyInput.getText().toString())) {
            ToastUtils.showShort("【特许权使用费】格式输入有误，请重新输入");
        } else {
            // Reached only after validation; empty optional fields become 0, e.g. salary 8000 with
            // royalty left blank stores 8000, 0 and 0.
            TaxTool.salary = Float.parseFloat(salaryInput.getText().toString());
            TaxTool.remuneration = remunerationInput.getText().toString().length() > 0 ? Float.parseFloat(remunerationInput.getText().toString()) : 0;
            TaxTool.royalty = royaltyInput.getText().toString().length() > 0 ? Float.parseFloat(royaltyInput.getText().toString()) : 0;
            Intent intent = new Intent(this, TaxSecondAvtivity.class);
            intent.putExtra("security", securityKey);
            TaxSecondAvtivity.securityKey = securityKey;
            startActivity(intent);
            // Finishing removes this screen from the back stack, so the entered values live on
            // only in TaxTool's static fields.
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
