/*
 * Converts an octal number typed by the user into decimal, binary and hexadecimal, each shown in
 * its own text view. calculate reads the trimmed input and rejects empty input with a toast. When
 * the ad state is on and the review state is off, it shows a reward ad and converts only in the
 * reward callback. Otherwise it converts at once. The text watcher added in initData does nothing,
 * so conversion happens only when calculate is called.
 */
package com.r93.nlmw.umq.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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

public class OctalFragment extends BaseFragment {
    @BindView(R.id.octal_customEditTextAsKeyboard)
    public EditText octalEdit;
    @BindView(R.id.octal_hexadecimalView)
    public TextView hexadecimalTV;
    @BindView(R.id.octal_binaryTextView)
    public TextView binaryTV;
    @BindView(R.id.octal_decimalTV)
    public TextView decimalTV;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_octal;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        octalEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    public void calculate() {
        final String input = octalEdit.getText().toString().trim();
        // The empty check runs before the ad branch, so blank input never triggers an ad.
        if (BaseConverter.isEmpty(input)) {//如果输入为空
            ToastHelper.show("请输入要转换的进制数");
            return;
        }
        if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState()) {//广告状态
            // Event "101" is reported before the ad is shown, and "201" only when the reward
            // succeeds.
            reportEvent("101");
            // The input is captured as final for the callback. If the reward never succeeds, the
            // result views keep their previous text.
            RewardAdHelper.showRewardAd((BaseActivity) requireActivity(), new RewardSuccessListener() {
                @Override
                public void onRewardSuccessShow() {
                    reportEvent("201");
                    // The input is turned into a decimal string once, and that string feeds both
                    // the binary and the hex conversions.
                    String decimalInput = BaseConverter.octalToDecimal(input);//十进制数
                    binaryTV.setText(BaseConverter.decimalToBinary(decimalInput));
                    decimalTV.setText(decimalInput);
                    hexadecimalTV.setText(BaseConverter.decimalToHex(decimalInput));
                }

            });
        } else {
            // This is the same conversion as the reward callback, run directly when no ad is
            // needed.
            String decimalInput = BaseConverter.octalToDecimal(input);//十进制数
            binaryTV.setText(BaseConverter.decimalToBinary(decimalInput));
            decimalTV.setText(decimalInput);
            hexadecimalTV.setText(BaseConverter.decimalToHex(decimalInput));
        }
    }
}
