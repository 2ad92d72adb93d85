package com.r93.nlmw.umq.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raldator.zh.bafenyilib.BFYMethod;
import com.r93.nlmw.umq.R;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import framework.basic.android.util.ToastHelper;
import app.device.NumberUtils;
import app.device.RewardAdHelper;
import app.device.RewardSuccessListener;
import app.ui.base.BaseActivity;

/**
 * Converter for the type named by the "unit_type" extra (面积换算, 体积换算, 长度换算, 重量换算,
 * 汇率换算): one field per unit listed in assets/unit_data.json; the equal button rewrites the other
 * fields from the last edited one, after a rewarded ad when ads are on.
 */
public class UnitActivity extends BaseActivity {

    /**
     * Read from assets on every open of the screen. Its top-level keys are the type names.
     */
    public static final String UNIT_DATA = "unit_data.json";

    /** One type of the data file. factor: base units in one unit; with perBase, units in one base. */
    public static class UnitType {
        public String date;
        public boolean perBase;
        public List<Unit> units;
    }

    public static class Unit {
        public String name;
        public BigDecimal factor;
    }

    public TextView tvTitle;
    public TextView tvEqual;
    public TextView tvRateDate;
    public LinearLayout llUnits;
    public UnitType unitType;
    public final List<EditText> fields = new ArrayList<>();
    // Index of the last edited field; -1 none
    public int selectedUnit = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_unit;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        String type = getIntent().getStringExtra("unit_type");
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(type);
        findViewById(R.id.iv_left).setOnClickListener(view -> finish());

        Map<String, UnitType> types = new Gson().fromJson(NumberUtils.readAssetFile(UNIT_DATA, this),
                new TypeToken<Map<String, UnitType>>() { }.getType());
        // The extra must match one of the file's keys exactly.
        unitType = types.get(type);
        // Exchange rates are a dated table: the screen says which day they are from.
        tvRateDate = findViewById(R.id.tv_rate_date);
        if (unitType.date != null) {
            // Fills the table's date and the first unit's name into the format string.
            tvRateDate.setText(getString(R.string.unit_rate_date, unitType.date, unitType.units.get(0).name));
            tvRateDate.setVisibility(View.VISIBLE);
        }

        llUnits = findViewById(R.id.ll_units);
        for (Unit unit : unitType.units) {
            View row = getLayoutInflater().inflate(R.layout.item_unit, llUnits, false);
            ((TextView) row.findViewById(R.id.tv_unit_name)).setText(unit.name);
            EditText field = row.findViewById(R.id.et_unit_value);
            // Taken before the add, so index is the row's position in fields, which matches its
            // position in unitType.units. The conversion relies on this.
            final int index = fields.size();
            // Only records which field changed; the numbers are read when the equal button is pressed.
            field.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Any change marks the field, clearing it included.
                    selectedUnit = index;
                }
            });
            fields.add(field);
            llUnits.addView(row);
        }

        tvEqual = findViewById(R.id.tv_equal);
        if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState()) {
            // The ad icon shows only under the same condition that makes the click show an ad.
            tvEqual.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(this, R.mipmap.ic_btn_ad), null, null, null);
        }
        findViewById(R.id.rl_equal).setOnClickListener(view -> {
            // Checked before the ad, so a missing number never costs the user an ad view.
            if (readSelected() == null) {
                return;
            }
            if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState()) {
                // Reported when the ad is requested. 201 is reported once the reward is shown.
                reportEvent("101");
                RewardAdHelper.showRewardAd(UnitActivity.this, new RewardSuccessListener() {
                    @Override
                    public void onRewardSuccessShow() {
                        reportEvent("201");
                        convertAfterReward();
                    }
                });
            } else {
                convertAfterReward();
            }
        });
    }

    /** The number in the last edited field, or null after a toast when there is none. */
    public final BigDecimal readSelected() {
        // No edited field reads as empty input.
        String text = selectedUnit < 0 ? "" : fields.get(selectedUnit).getText().toString().trim();
        if (text.isEmpty()) {
            ToastHelper.show(getString(R.string.unit_input_empty));
            return null;
        }
        try {
            // Accepts forms such as "-5" or "1e3"; "1,000" throws and gets the wrong-input toast.
            return new BigDecimal(text);
        } catch (NumberFormatException e) {
            ToastHelper.show(getString(R.string.unit_input_wrong));
            return null;
        }
    }

    /**
     * Writes every other field from the last edited one (read again: it may have changed during the
     * ad), to 10 significant digits, then clears selectedUnit.
     */
    public final void convertAfterReward() {
        BigDecimal value = readSelected();
        if (value == null) {
            return;
        }
        // Kept in a local because each setText below fires a watcher that overwrites selectedUnit.
        int from = selectedUnit;
        BigDecimal fromFactor = unitType.units.get(from).factor;
        // Without perBase, 2 of a unit with factor 1000 is 2000 base units, and one with factor
        // 0.01 gets 2000 / 0.01 = 200000. Division uses DECIMAL64 because a quotient like 1/3 has
        // no exact decimal, and divide without a context would throw.
        BigDecimal base = unitType.perBase ? value.divide(fromFactor, MathContext.DECIMAL64) : value.multiply(fromFactor);
        for (int i = 0; i < fields.size(); i++) {
            if (i == from) {
                continue;
            }
            BigDecimal factor = unitType.units.get(i).factor;
            BigDecimal result = unitType.perBase ? base.multiply(factor) : base.divide(factor, MathContext.DECIMAL64);
            // Ten significant digits, trailing zeros dropped, and no exponent. 200000.0000 prints
            // as "200000", not "2E+5".
            fields.get(i).setText(result.round(new MathContext(10)).stripTrailingZeros().toPlainString());
        }
        // The texts written above fired the watchers; they are not user input.
        selectedUnit = -1;
    }
}
