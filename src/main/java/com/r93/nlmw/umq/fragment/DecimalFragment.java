/*
 * Converts a decimal number typed into decimalEdit into octal, binary and hexadecimal text through
 * BaseConverter. The three output TextViews and the edit field are the fragment's public fields
 * that DecimalFragment_ViewBinding fills. calculate reads and validates the input. In ad mode it
 * writes results only after a rewarded ad reports success; otherwise it writes them at once.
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

import com.blankj.utilcode.util.ToastUtils;
import app.ui.base.BaseActivity;
import app.ui.base.BaseFragment;
import app.device.RewardAdHelper;
import app.device.RewardSuccessListener;
import app.device.BaseConverter;

public class DecimalFragment extends BaseFragment {

    @BindView(R.id.decimal_binaryTV)
    public TextView binaryTV;
    @BindView(R.id.decimal_HexadecimalTV)
    public TextView hexadecimalTV;
    @BindView(R.id.decimal_octalTextView)
    public TextView octalTV;
    @BindView(R.id.decimal_editText)
    public EditText decimalEdit;

    @Override
    public int getLayoutId() { return R.layout.fragment_decimal; }

    @Override
    public void initData(Bundle savedInstanceState) {
        // All three watcher callbacks are empty, so typing never updates the outputs; only
        // calculate does.
        decimalEdit.addTextChangedListener(new TextWatcher() {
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

    public void calculate() {
        // Surrounding spaces are trimmed before the emptiness check, so input made only of blanks
        // counts as empty.
        final String input = decimalEdit.getText().toString().trim();
        if (BaseConverter.isEmpty(input)) {
            // Empty input only shows a short toast and returns, leaving the previous results in
            // the three TextViews.
            ToastUtils.showShort("请输入要转换的进制数");
            return;
        }
        // Ad mode requires the ad flag on and the review flag off; any other combination takes the
        // direct branch.
        if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState()) {
            // One event is reported before the ad is requested. A second one, in the callback, is
            // reported only on reward success.
            reportEvent("101");
            // input is final so the callback can capture it. If the reward never succeeds, the
            // outputs are not updated.
            RewardAdHelper.showRewardAd((BaseActivity) requireActivity(), new RewardSuccessListener() {
                @Override
                public void onRewardSuccessShow() {
                    reportEvent("201");
                    octalTV.setText(BaseConverter.decimalToOctal(input));
                    binaryTV.setText(BaseConverter.decimalToBinary(input));
                    hexadecimalTV.setText(BaseConverter.decimalToHex(input));
                }
            });
        } else {
            // The same three conversions, all from the raw decimal input, without the ad step.
            octalTV.setText(BaseConverter.decimalToOctal(input));
            binaryTV.setText(BaseConverter.decimalToBinary(input));
            hexadecimalTV.setText(BaseConverter.decimalToHex(input));
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

}
