/*
 * Reads a binary string from the input field and shows its octal, decimal and hexadecimal forms.
 * calculate checks the input and, when ads are on and the app is not in review, shows a rewarded
 * ad before showResults fills the three views. The decimal string from BaseConverter is the one
 * value the octal and hexadecimal conversions start from.
 */
package com.r93.nlmw.umq.fragment;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.raldator.zh.bafenyilib.BFYMethod;
import com.r93.nlmw.umq.R;

import app.ui.base.BaseActivity;
import app.ui.base.BaseFragment;
import app.device.BaseConverter;
import app.device.RewardAdHelper;
import app.device.RewardSuccessListener;
import framework.basic.android.util.ToastHelper;

/**
 * Converts a binary string, going through decimal for the octal and hexadecimal results.
 */
public class BinaryFragment extends BaseFragment {
    /**
     * ButterKnife binds these views from the layout, so the fields must not be private.
     */
    @BindView(R.id.binary_customEditTextAsKeyboard)
    public EditText binaryEdit;
    @BindView(R.id.binary_octalTextView)
    public TextView octalTV;
    @BindView(R.id.binary_DecimalTV)
    public TextView decimalTV;
    @BindView(R.id.binary_HexadecimalTV)
    public TextView hexadecimalTV;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_binary;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    /**
     * Empty trimmed input shows a prompt and stops; otherwise the three results are filled, after
     * the reward ad when ads are on.
     */
    public void calculate() {
        // Captured as final, so the result uses the text from the moment of the tap even if the
        // field changes while the ad plays.
        final String input = binaryEdit.getText().toString().trim();
        if (BaseConverter.isEmpty(input)) {//如果输入为空
            ToastHelper.show("请输入要转换的进制数");
            return;
        }
        if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState()) {//广告状态
            // Event 101 is reported before the ad is shown, and 201 only once the reward succeeds;
            // the results appear only after that reward.
            reportEvent("101");
            RewardAdHelper.showRewardAd((BaseActivity) requireActivity(), new RewardSuccessListener() {
                @Override
                public void onRewardSuccessShow() {
                    reportEvent("201");
                    showResults(input);
                }
            });
        } else {
            showResults(input);
        }
    }

    public void showResults(String input) {
        // The decimal string returned here is the sole input to both later conversions, so their
        // output depends on this format.
        String decimalInput = BaseConverter.binaryToDecimal(input);//十进制数
        octalTV.setText(BaseConverter.decimalToOctal(decimalInput));
        decimalTV.setText(decimalInput);
        hexadecimalTV.setText(BaseConverter.decimalToHex(decimalInput));
    }
}
