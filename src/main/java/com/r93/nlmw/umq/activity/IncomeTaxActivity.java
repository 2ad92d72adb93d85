/*
 * Takes a salary and a city, computes social insurance and tax in one of two directions, and
 * writes the breakdown into a result table. initView picks the city, either from the "select_city"
 * intent extra or as a fallback from CitySelectActivity's table, and hands it to setupViews.
 * setupViews wires the back icon, the city picker and one shared click listener for both calculate
 * buttons. That listener captures the city given to setupViews, so every calculation uses it. When
 * ads are on and review state is off, the filled result table is shown only after a reward ad
 * reports success.
 */
package com.r93.nlmw.umq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.raldator.zh.bafenyilib.BFYMethod;
import com.r93.nlmw.umq.R;
import com.r93.nlmw.umq.bean.CityModel;
import com.r93.nlmw.umq.bean.InsuranceBean;

import app.ui.base.BaseActivity;
import app.device.RewardAdHelper;
import app.device.RewardSuccessListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class IncomeTaxActivity extends BaseActivity {

    public EditText salaryInput;
    public Button selectCitiesButton;
    public TextView calculateAfterTaxButton;
    public TextView inversePreTaxButton;
    public TextView titleView;
    public ImageView backIcon;
    public LinearLayout resultTable;

    @Override
    public int getLayoutId() {
        return R.layout.activity_income_tax;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Falls back to a city from the table when the activity was opened without a chosen city.
        CityModel selectedCity = getIntent().getParcelableExtra("select_city");
        if (selectedCity == null) {
            SparseArray<CityModel> cityMap = CitySelectActivity.createCityTable();
            List<CityModel> citiesList = new ArrayList<>();
            int size = cityMap.size();
            // SparseArray keeps keys in ascending order, so walking backwards and taking index 0
            // yields the entry with the largest key; for example, keys 1, 5 and 9 give the city
            // stored under 9.
            for (int i = size - 1; i >= 0; i--) {
                citiesList.add(cityMap.valueAt(i));
            }
            selectedCity = citiesList.get(0);
        }
        setupViews(selectedCity);
    }

    /**
     * Must run after the layout is set, because every view here is looked up by id; the city's
     * name becomes the label of the select button.
     */
    public final void setupViews(CityModel city) {
        salaryInput = findViewById(R.id.input_salary);
        titleView = findViewById(R.id.tv_title);
        titleView.setText(R.string.tax_calculator);
        backIcon = findViewById(R.id.iv_left);
        backIcon.setOnClickListener(v -> finish());

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(IncomeTaxActivity.this, CitySelectActivity.class);
                // NO_HISTORY keeps CitySelectActivity out of the back stack once the user leaves
                // it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivity(intent);
            }
        };

        selectCitiesButton = findViewById(R.id.select_cities);
        selectCitiesButton.setText(city.name);
        TextView cityTextView = findViewById(R.id.tv_city);
        // Only the tv_city label opens the picker; the select_cities button shows the city name
        // but gets no listener here.
        cityTextView.setOnClickListener(clickListener);

        resultTable = findViewById(R.id.table_view_result);
        View.OnClickListener calculateClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String input = salaryInput.getText().toString();
                // An empty field shows its hint as a toast and stops, so the results from the
                // previous run stay as they were.
                if (input.length() < 1) {
                    Toast.makeText(IncomeTaxActivity.this, salaryInput.getHint().toString(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Clearing focus and hiding the keyboard before computing keeps the keyboard from
                // covering the result table.
                salaryInput.clearFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(salaryInput.getWindowToken(), 0);

                // The same listener serves both calculate buttons, and the view id picks the
                // direction; any other id leaves every result at zero.
                // Input that is not a number throws here, because only an empty field is rejected
                // above.
                double salary = Double.valueOf(input);
                // calcInsure on the entered salary supplies the insurance total for the after-tax
                // branch; the inverse branch recomputes the model on a grossed-up salary.
                double baseSalary = city.base_salary;
                InsuranceBean model = InsuranceBean.calcInsure(city, salary);
                double private_sum_val = model.private_sum_val;

                // Slot order is 0 pre-tax, 1 after-tax, 2 insurance total, 3 tax; slot 4 is never
                // written.
                double[] resultValues = {0,0,0,0,0};

                if (view.getId() == R.id.button_calculate_after_tax_income) {
                    resultValues[0] = salary;
                    resultValues[2] = private_sum_val;
                    // Below base_salary the tax is set to zero without calling calcDeductTax.
                    if (salary < baseSalary) {
                        resultValues[3] = 0.0;
                    } else {
                        resultValues[3] = InsuranceBean.calcDeductTax(baseSalary, salary, private_sum_val);
                    }
                    // Net equals gross minus insurance minus tax, for example 10000 − 2000 − 150 =
                    // 7850.
                    resultValues[1] = salary - resultValues[2] - resultValues[3];
                } else if (view.getId() == R.id.button_inverse_pre_tax_income) {
                    if (salary < baseSalary) {
                        resultValues[3] = 0.0;
                    } else {
                        // In this branch salary is the net amount the user wants, and the tax is
                        // taken from that net figure through calcPayableTax.
                        resultValues[3] = InsuranceBean.calcPayableTax(baseSalary, salary);
                    }
                    // sRatio is the share of gross left after the four private rates; rates
                    // summing to 0.2 give 0.8.
                    double sRatio = 1.0 - (city.private_yanglao_rate + city.private_yiliao_rate + city.private_shiye_rate + city.private_gongjijin_rate);
                    // Grossing up: a net of 8000 plus a tax of 100, divided by 0.8, gives 10125,
                    // and insurance is then recalculated on that figure, so the breakdown rows
                    // describe it.
                    double newSalary = (salary + resultValues[3]) / sRatio;
                    model = InsuranceBean.calcInsure(city, newSalary);
                    resultValues[2] = model.private_sum_val;
                    resultValues[1] = salary;
                    // Pre-tax is rebuilt as net + tax + recomputed insurance rather than taken
                    // from newSalary; with insurance of 2025 this gives 8000 + 100 + 2025 = 10125.
                    resultValues[0] = (salary + resultValues[3] + resultValues[2]);
                }

                ((TextView) findViewById(R.id.text_pre_tax_income)).setText(new DecimalFormat("###,###").format(resultValues[0]));
                ((TextView) findViewById(R.id.text_after_tax_income)).setText(new DecimalFormat("###,###").format(resultValues[1]));
                ((TextView) findViewById(R.id.text_pay_tax_value)).setText(new DecimalFormat("###,###").format(resultValues[3]));
                ((TextView) findViewById(R.id.text_full_insurance)).setText(new DecimalFormat("###,###").format(resultValues[2]));
                ((TextView) findViewById(R.id.private_yanglao)).setText(new DecimalFormat("###,###").format(model.private_yanglao));
                ((TextView) findViewById(R.id.private_yiliao)).setText(new DecimalFormat("###,###").format(model.private_yiliao));
                ((TextView) findViewById(R.id.private_shiye)).setText(new DecimalFormat("###,###").format(model.private_shiye));
                ((TextView) findViewById(R.id.private_gongjijin)).setText(new DecimalFormat("###,###").format(model.private_gongjijin));
                ((TextView) findViewById(R.id.private_sum_val)).setText(new DecimalFormat("###,###").format(model.private_sum_val));
                ((TextView) findViewById(R.id.company_yanglao)).setText(new DecimalFormat("###,###").format(model.company_yanglao));
                ((TextView) findViewById(R.id.company_yiliao)).setText(new DecimalFormat("###,###").format(model.company_yiliao));
                ((TextView) findViewById(R.id.company_shiye)).setText(new DecimalFormat("###,###").format(model.company_shiye));
                ((TextView) findViewById(R.id.company_gongshang)).setText(new DecimalFormat("###,###").format(model.company_gongshang));
                ((TextView) findViewById(R.id.company_shengyu)).setText(new DecimalFormat("###,###").format(model.company_shengyu));
                ((TextView) findViewById(R.id.company_gongjijin)).setText(new DecimalFormat("###,###").format(model.company_gongjijin));
                ((TextView) findViewById(R.id.company_sum_val)).setText(new DecimalFormat("###,###").format(model.company_sum_val));

                // All values are already written before this check; it only decides when the table
                // becomes visible, reporting "101" before the ad and "201" once the ad succeeds.
                if(BFYMethod.isShowAdState() && !BFYMethod.isReviewState()){
                    reportEvent("101");
                    RewardAdHelper.showRewardAd(IncomeTaxActivity.this, new RewardSuccessListener() {
                        @Override
                        public void onRewardSuccessShow() {
                            reportEvent("201");
                            // If the ad never reports success, the table keeps whatever visibility
                            // it had before.
                            resultTable.setVisibility(View.VISIBLE);
                        }
                    });
                }else{
                    resultTable.setVisibility(View.VISIBLE);
                }

            }
        };
        // Both buttons share one listener, which tells them apart by view id.
        calculateAfterTaxButton = findViewById(R.id.button_calculate_after_tax_income);
        calculateAfterTaxButton.setOnClickListener(calculateClickListener);
        inversePreTaxButton = findViewById(R.id.button_inverse_pre_tax_income);
        inversePreTaxButton.setOnClickListener(calculateClickListener);

        // 广告开启且非审核状态时，在两个计算按钮上显示广告图标
        if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState()) {
            // Uses the same condition as the gate in the listener, so the icon marks the buttons
            // whose results wait for an ad.
            calculateAfterTaxButton.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(this, R.mipmap.ic_btn_ad), null, null, null);
            inversePreTaxButton.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(this, R.mipmap.ic_btn_ad), null, null, null);
        }
    }
}
