/*
 * Hosts four number-base fragments (binary, octal, decimal, hexadecimal) on one screen and lets
 * four tab buttons choose which one is visible. initView looks up the buttons and the fragments by
 * layout id and stores them in matching arrays. showTab then records the chosen index in currTab,
 * colours that tab's button and shows only its fragment. A click on the equals area reads currTab
 * to call calculate on the visible fragment, so showTab must run before any click, and initView
 * ensures this by ending with showTab(0).
 */
package com.r93.nlmw.umq.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.raldator.zh.bafenyilib.BFYMethod;
import com.r93.nlmw.umq.R;
import com.r93.nlmw.umq.fragment.BinaryFragment;
import com.r93.nlmw.umq.fragment.DecimalFragment;
import com.r93.nlmw.umq.fragment.HexadecimalFragment;
import com.r93.nlmw.umq.fragment.OctalFragment;

import app.ui.base.BaseActivity;

public class SystemActivity extends BaseActivity {

    /**
     * Uses the same index order as btnStatus: 0 binary, 1 octal, 2 decimal, 3 hexadecimal. The
     * casts in TabClickListener depend on this order.
     */
    public Fragment[] fragments;
    public Button[] btnStatus;
    /**
     * Index of the visible tab; only showTab writes it, and a click on the equals area reads it.
     */
    public int currTab;
    public TextView tvTitle;
    public ImageView ivBack;
    public TextView tvEqual;
    public RelativeLayout rlEqual;

    @Override
    public int getLayoutId() {
        return R.layout.activity_system;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // 设置标题
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("进制转换");
        // 返回按钮
        ivBack = findViewById(R.id.iv_left);
        ivBack.setOnClickListener(view -> finish());

        // 初始化“Tags”按钮
        btnStatus = new Button[4];
        btnStatus[0] = findViewById(R.id.binaryBut);
        btnStatus[1] = findViewById(R.id.octalBut);
        btnStatus[2] = findViewById(R.id.decimalBut);
        btnStatus[3] = findViewById(R.id.hexadecimalBut);
        tvEqual = findViewById(R.id.tv_equal);
        rlEqual = findViewById(R.id.rl_equal);

        // 设置按钮监听
        btnStatus[0].setOnClickListener(new TabClickListener());
        btnStatus[1].setOnClickListener(new TabClickListener());
        btnStatus[2].setOnClickListener(new TabClickListener());
        btnStatus[3].setOnClickListener(new TabClickListener());
        // The equals area shares the tab listener, which tells it apart from the buttons by its
        // view id.
        rlEqual.setOnClickListener(new TabClickListener());
        // 初始化“Fragments”
        fragments = new Fragment[4];
        fragments[0] = getSupportFragmentManager().findFragmentById(R.id.binaryFragment);
        fragments[1] = getSupportFragmentManager().findFragmentById(R.id.octalFragment);
        fragments[2] = getSupportFragmentManager().findFragmentById(R.id.decimalFragment);
        fragments[3] = getSupportFragmentManager().findFragmentById(R.id.hexadecimalFragment);

        // Puts the ad icon at the start of the equals label only when ads are on and review state
        // is off.
        if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState()) {
            Drawable adIcon = ContextCompat.getDrawable(this, R.mipmap.ic_btn_ad);
            tvEqual.setCompoundDrawablesRelativeWithIntrinsicBounds(adIcon, null, null, null);
        }

        // Must run after both arrays are filled, because showTab indexes them; the screen opens on
        // the binary tab.
        showTab(0);

    }


    public class TabClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.binaryBut:
                    showTab(0);
                    break;
                case R.id.octalBut:
                    showTab(1);
                    break;
                case R.id.decimalBut:
                    showTab(2);
                    break;
                case R.id.hexadecimalBut:
                    showTab(3);
                    break;
                // Dispatches on currTab; for example, with currTab 2 only
                // DecimalFragment.calculate() runs. A fragment of another type in that slot would
                // throw ClassCastException.
                case R.id.rl_equal:
                    if (currTab == 0) {
                        ((BinaryFragment) fragments[0]).calculate();
                    }
                    if (currTab == 1) {
                        ((OctalFragment) fragments[1]).calculate();
                    }
                    if (currTab == 2) {
                        ((DecimalFragment) fragments[2]).calculate();
                    }
                    if (currTab == 3) {
                        ((HexadecimalFragment) fragments[3]).calculate();
                    }
                    break;
                default:
                    break;
            }

        }
    }


    /**
     * The index must be 0 to 3; any other value throws ArrayIndexOutOfBoundsException after
     * currTab has already been set.
     */
    public final void showTab(int index) {

        currTab = index;

        // Resets all four buttons to black first, so only the selected one keeps the highlight
        // colour.
        btnStatus[0].setTextColor(Color.BLACK);
        btnStatus[1].setTextColor(Color.BLACK);
        btnStatus[2].setTextColor(Color.BLACK);
        btnStatus[3].setTextColor(Color.BLACK);

        btnStatus[index].setTextColor(Color.parseColor("#23DFCA"));

        // Hiding all four fragments and then showing one, in a single transaction, leaves exactly
        // one visible whatever was shown before.
        this.getSupportFragmentManager().beginTransaction()
                .hide(fragments[0]).hide(fragments[1]).hide(fragments[2]).hide(fragments[3])
                .show(fragments[index])
                .commit();
    }
}
