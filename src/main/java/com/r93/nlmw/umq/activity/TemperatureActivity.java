/*
 * Converts a typed temperature between Celsius and Fahrenheit. Each button click first validates
 * the text with hasInput. It then calls convert directly, or, when BFYMethod reports ads on and
 * review off, calls it from the reward ad's success callback. convert parses the text again and
 * writes two outputs: a tip line built from string resources around the parsed value, and the
 * converted number.
 */
package com.r93.nlmw.umq.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.raldator.zh.bafenyilib.BFYMethod;
import com.r93.nlmw.umq.R;

import app.ui.base.BaseActivity;
import app.device.NumberUtils;
import app.device.RewardAdHelper;
import app.device.RewardSuccessListener;

public class TemperatureActivity extends BaseActivity implements View.OnClickListener {

    public TextView tvTitle;
    public ImageView ivBack;
    /**
     * Shows the direction of the last conversion together with the parsed input.
     */
    public TextView tvTip;
    public EditText edInput;
    public TextView tvResult;
    public Button btnCelsius;
    public Button btnFahren;

    @Override
    public int getLayoutId() {
        return R.layout.activity_temperature;
    }

    /**
     * Re-checks input because it may run later from the ad callback; text that is no number,
     * like "-" or ".", is refused there.
     */
    public final void convert(boolean isFahren) {
        if (hasInput()) {
            // Parsing to float normalises the text, so an input of "37" appears as "37.0" in the
            // tip.
            float inputValue = Float.parseFloat(edInput.getText().toString());
            if (isFahren) {
                // The tip reads as the fahren resource, then the value, then the celsius resource;
                // the else branch swaps the two resources.
                String inFahren = this.getResources().getString(R.string.fahren) + String.valueOf(inputValue);
                String toCelsius = inFahren + this.getResources().getString(R.string.celsius);
                tvTip.setText(toCelsius);
                tvResult.setText(String.valueOf(fahrenheitToCelsius(inputValue)));
            } else {
                String inCelsius = this.getResources().getString(R.string.celsius) + String.valueOf(inputValue);
                String toFahren = inCelsius + this.getResources().getString(R.string.fahren);
                tvTip.setText(toFahren);
                tvResult.setText(String.valueOf(celsiusToFahrenheit(inputValue)));
            }
        }
    }

    public final float fahrenheitToCelsius(float value) {
        // Example: 212 gives (212 - 32) / 1.8, about 100; float arithmetic may leave a small
        // rounding error in the displayed result.
        float result = (value - 32) / 1.8f;
        return result;
    }

    public final float celsiusToFahrenheit(float value) {
        // Example: 100 gives 100 * 1.8 + 32, about 212.
        float result = value * 1.8f + 32;
        return result;
    }

    /**
     * Rejects empty text and text that is no number, and shows a long toast.
     */
    public final boolean hasInput() {
        // onClick calls this before it requests any ad, so invalid input never shows an ad.
        if (!NumberUtils.isDouble(edInput.getText().toString())) {
            Toast.makeText(this, this.getResources().getString(R.string.msg_error_input), Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // 设置标题
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("温度转换");
        // 返回按钮
        ivBack = findViewById(R.id.iv_left);
        ivBack.setOnClickListener(view -> finish());

        tvTip = findViewById(R.id.tv_tem_title);
        tvResult = findViewById(R.id.tv_result);
        edInput = findViewById(R.id.et_input);
        btnCelsius = findViewById(R.id.celsius_to_fahren);
        btnFahren = findViewById(R.id.fahren_to_celsius);
        btnCelsius.setOnClickListener(this);
        btnFahren.setOnClickListener(this);

        // Each button gets its own drawable from a separate getDrawable call, under the same
        // condition that onClick uses to decide whether an ad is required.
        if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState()) {
            Drawable adIcon = ContextCompat.getDrawable(this, R.mipmap.ic_btn_ad);
            btnCelsius.setCompoundDrawablesRelativeWithIntrinsicBounds(adIcon, null, null, null);
            btnFahren.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(this, R.mipmap.ic_btn_ad), null, null, null);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.celsius_to_fahren:
                if (hasInput()) {
                    // Without ads, or in review state, the conversion runs at once. Otherwise it
                    // waits for the reward callback, so the screen stays unchanged if the ad never
                    // reports success.
                    if (!BFYMethod.isShowAdState() || BFYMethod.isReviewState()) {
                        convert(false);
                    }else {
                        // Reports event "101" when the ad is requested and "201" once the reward
                        // succeeds.
                        reportEvent("101");
                        RewardAdHelper.showRewardAd(this, new RewardSuccessListener() {
                            @Override
                            public void onRewardSuccessShow() {
                                reportEvent("201");
                                convert(false);
                            }
                        });
                    }
                }
                break;
            // Same flow with isFahren true, so the input is read as Fahrenheit and converted to
            // Celsius.
            case R.id.fahren_to_celsius:
                if (hasInput()) {
                    if (!BFYMethod.isShowAdState() || BFYMethod.isReviewState()) {
                         convert(true);
                    }else {
                        RewardAdHelper.showRewardAd(this, new RewardSuccessListener() {
                            @Override
                            public void onRewardSuccessShow() {
                                convert(true);
                            }
                        });
                    }
                }
                break;
            default:
                break;
        }
    }

}
