package com.r93.nlmw.umq.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.r93.nlmw.umq.R;

import app.ui.base.BaseActivity;

/**
 * 关注我们: a plain page with a title bar and back, opened from the settings tab.
 */
public class AttentionActivity extends BaseActivity {

    public TextView tvTitle;
    public ImageView ivBack;

    @Override
    public int getLayoutId() {
        return R.layout.activity_attention;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // 设置标题
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("关注我们");
        // 返回按钮
        ivBack = findViewById(R.id.iv_left);
        // finish() closes only this screen and returns to the one that opened it.
        ivBack.setOnClickListener(view -> finish());
    }
}
