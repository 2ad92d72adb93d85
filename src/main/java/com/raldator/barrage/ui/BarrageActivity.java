/*
 * Collects the barrage text and one of four colour choices, then opens BarragingActivity to show
 * them. initBaseView keeps the screen on, fits the status bar and runs init, which binds the views
 * and click handlers. Each colour row writes its key ("first", "second", "third" or "four") into
 * selectedColor and redraws through updateSelectionView. onDoneClick passes that key, the trimmed
 * text and the static security value on as extras. The security value is stored by the static
 * startActivity before the screen opens, and it decides whether the tvSecurity view shows.
 */
package com.raldator.barrage.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.raldator.security.SecurityVerify;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.blankj.utilcode.util.ToastUtils;

import app.module.education.support.StatusBarHelper;
import app.ui.base.BaseFragment;

import lib.barrage.module.common.ActivityHelper;
import lib.barrage.module.common.ColorIds;
import lib.barrage.module.common.LayoutIds;
import lib.barrage.module.common.ViewIds;

public class BarrageActivity extends BFYBaseActivity {

    public EditText inputEditText;
    /**
     * Key of the chosen colour row, one of "first", "second", "third" or "four"; it is the value
     * sent as the "color" extra.
     */
    public String selectedColor;
    public ImageView firstSelectIcon;
    public ImageView secondSelectIcon;
    public ImageView thirdSelectIcon;
    public ImageView fourSelectIcon;
    public TextView firstColorText;
    public TextView secondColorText;
    public TextView thirdColorText;
    public TextView fourColorText;
    /**
     * Set only by the static startActivity and shared by every instance; init and onDoneClick read
     * it, so a launch by other means sees the last value stored, or null if none was.
     */
    public static String security;

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        StatusBarHelper.fitStatusBar(this, findViewById(ViewIds.ivNotch));
        init();
        new ActivityHelper(this).listener = new ActivityHelper.Listener() {
        };
    }

    /**
     * Binds the four colour rows, their tick icons and labels, the input box, and the back and
     * done buttons. selectedColor starts at "first" without a call to updateSelectionView, so the
     * starting highlight is whatever the layout itself shows.
     */
    public final void init() {
        ConstraintLayout firstLayout = findViewById(ViewIds.cl_first);
        ConstraintLayout secondLayout = findViewById(ViewIds.cl_second);
        ConstraintLayout thirdLayout = findViewById(ViewIds.cl_third);
        ConstraintLayout fourLayout = findViewById(ViewIds.cl_four);
        firstSelectIcon = findViewById(ViewIds.iv_first_select);
        secondSelectIcon = findViewById(ViewIds.iv_second_select);
        thirdSelectIcon = findViewById(ViewIds.iv_third_select);
        fourSelectIcon = findViewById(ViewIds.iv_four_select);
        firstColorText = findViewById(ViewIds.tv_first_color);
        secondColorText = findViewById(ViewIds.tv_second_color);
        thirdColorText = findViewById(ViewIds.tv_third_color);
        fourColorText = findViewById(ViewIds.tv_four_color);
        inputEditText = findViewById(ViewIds.et_text);
        findViewById(ViewIds.ivBack).setOnClickListener(this::onBackClick);
        findViewById(ViewIds.tv_done).setOnClickListener(this::onDoneClick);
        selectedColor = "first";
        firstLayout.setOnClickListener(this::onFirstClick);
        secondLayout.setOnClickListener(this::onSecondClick);
        thirdLayout.setOnClickListener(this::onThirdClick);
        fourLayout.setOnClickListener(this::onFourClick);
        // The security notice is hidden when securityPackageName accepts this package name with
        // the stored security value, and shown otherwise.
        findViewById(ViewIds.tvSecurity).setVisibility(SecurityVerify.securityPackageName(getPackageName(), security) ? View.GONE : View.VISIBLE);
    }

    /**
     * Closes the screen; as in every handler here, a click that isRapidClick flags is ignored.
     */
    private void onBackClick(View v) {
        if (BaseFragment.isRapidClick()) {
            return;
        }
        finish();
    }

    private void onDoneClick(View v) {
        if (BaseFragment.isRapidClick()) {
            return;
        }
        // Trimming means input of only spaces, such as "   ", becomes empty and gets the prompt
        // toast instead of opening the display; "  hi " is sent as "hi".
        String msg = inputEditText.getText().toString().trim();
        if (msg.isEmpty()) {
            ToastUtils.showShort("请输入弹幕文字。");
            return;
        }
        // The keyboard is hidden before the display screen starts.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        Intent intent = new Intent();
        intent.setClass(this, BarragingActivity.class);
        intent.putExtra("msg", inputEditText.getText().toString().trim());
        intent.putExtra("color", selectedColor);
        intent.putExtra("security", security);
        startActivity(intent);
    }

    private void onFirstClick(View v) {
        if (BaseFragment.isRapidClick()) {
            return;
        }
        // Clicking the row that is already selected changes nothing, so the rows are redrawn only
        // on a real change.
        if (!selectedColor.equals("first")) {
            selectedColor = "first";
            updateSelectionView();
        }
    }

    private void onSecondClick(View v) {
        if (BaseFragment.isRapidClick()) {
            return;
        }
        if (!selectedColor.equals("second")) {
            selectedColor = "second";
            updateSelectionView();
        }
    }

    private void onThirdClick(View v) {
        if (BaseFragment.isRapidClick()) {
            return;
        }
        if (!selectedColor.equals("third")) {
            selectedColor = "third";
            updateSelectionView();
        }
    }

    private void onFourClick(View v) {
        if (BaseFragment.isRapidClick()) {
            return;
        }
        if (!selectedColor.equals("four")) {
            selectedColor = "four";
            updateSelectionView();
        }
    }

    /**
     * Stores security in the static field before launching, because init reads the field rather
     * than the intent extra.
     */
    public static void startActivity(Context context, String security) {
        Intent intent = new Intent(context, BarrageActivity.class);
        intent.putExtra("security", security);
        BarrageActivity.security = security;
        context.startActivity(intent);
    }

    /**
     * Resets all four rows to the unselected look (hidden icon, the _80 colour, 14 sp), then gives
     * only the row matching selectedColor a visible icon, the _100 colour and 15 sp. A key other
     * than the four leaves every row unselected. Example: after a click on the third row,
     * thirdSelectIcon is the only visible tick.
     */
    public final void updateSelectionView() {
        firstSelectIcon.setVisibility(View.INVISIBLE);
        secondSelectIcon.setVisibility(View.INVISIBLE);
        thirdSelectIcon.setVisibility(View.INVISIBLE);
        fourSelectIcon.setVisibility(View.INVISIBLE);
        firstColorText.setTextColor(ContextCompat.getColor(this, ColorIds.color_ffffff_80));
        secondColorText.setTextColor(ContextCompat.getColor(this, ColorIds.color_ffffff_80));
        thirdColorText.setTextColor(ContextCompat.getColor(this, ColorIds.color_ffffff_80));
        fourColorText.setTextColor(ContextCompat.getColor(this, ColorIds.color_ffffff_80));
        firstColorText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        secondColorText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        thirdColorText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        fourColorText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        switch (selectedColor) {
            case "first":
                firstSelectIcon.setVisibility(View.VISIBLE);
                firstColorText.setTextColor(ContextCompat.getColor(this, ColorIds.color_ffffff_100));
                firstColorText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                break;
            case "second":
                secondSelectIcon.setVisibility(View.VISIBLE);
                secondColorText.setTextColor(ContextCompat.getColor(this, ColorIds.color_ffffff_100));
                secondColorText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                break;
            case "third":
                thirdSelectIcon.setVisibility(View.VISIBLE);
                thirdColorText.setTextColor(ContextCompat.getColor(this, ColorIds.color_ffffff_100));
                thirdColorText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                break;
            case "four":
                fourSelectIcon.setVisibility(View.VISIBLE);
                fourColorText.setTextColor(ContextCompat.getColor(this, ColorIds.color_ffffff_100));
                fourColorText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                break;
        }
    }

    @Override
    public void initAnylayerShow() {

    }

    @Override
    public int getBaseLayout() {
        return LayoutIds.activity_led_input;
    }

    @Override
    public void onPrepareCreate() {

    }
}
