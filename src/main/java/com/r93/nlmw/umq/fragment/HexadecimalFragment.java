/*
 * Converts a hexadecimal number typed into hexadecimalEdit into decimal, binary and octal text
 * with BaseConverter. Unlike the decimal screen, it first turns the hex input into a decimal
 * string and then derives binary and octal from that string. calculate validates the input and, in
 * ad mode, defers every output until a rewarded ad reports success. The views come from
 * HexadecimalFragment_ViewBinding.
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

public class HexadecimalFragment extends BaseFragment {

    @BindView(R.id.hexadecimal_binaryTextView)
    public TextView binaryTV;
    @BindView(R.id.hexadecimal_DecimalTV)
    public TextView decimalTV;
    @BindView(R.id.hexadecimal_octalTextView)
    public TextView octalTV;
    @BindView(R.id.hexadecimal_customEditText)
    public EditText hexadecimalEdit;

    @Override
    public int getLayoutId() { return R.layout.fragment_hexadeciaml; }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The watcher does nothing, so outputs change only when calculate runs.
        hexadecimalEdit.addTextChangedListener(new TextWatcher() {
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
        final String input = hexadecimalEdit.getText().toString().trim();
        // Blank or empty input only raises a toast, and the earlier results stay on screen.
        if (BaseConverter.isEmpty(input)) {
            ToastUtils.showShort("请输入要转换的进制数");
            return;
        }
        // Ad mode means the ad flag is on and the review flag is off. In that case the results are
        // written only inside the reward callback.
        if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState()) {
            reportEvent("101");
            RewardAdHelper.showRewardAd((BaseActivity) requireActivity(), new RewardSuccessListener() {
                @Override
                public void onRewardSuccessShow() {
                    reportEvent("201");
                    // The hex input is converted once. The resulting decimal string feeds both
                    // later conversions and is shown as is, so all three outputs share one parse.
                    String dec = BaseConverter.hexToDecimal(input);
                    binaryTV.setText(BaseConverter.decimalToBinary(dec));
                    octalTV.setText(BaseConverter.decimalToOctal(dec));
                    decimalTV.setText(dec);
                }
            });
        } else {
            // Same chain as the callback, run immediately when not in ad mode.
            String dec = BaseConverter.hexToDecimal(input);
            binaryTV.setText(BaseConverter.decimalToBinary(dec));
            octalTV.setText(BaseConverter.decimalToOctal(dec));
            decimalTV.setText(dec);
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}
