/*
 * Key taps edit the shared chain list, and each edit redraws the chain line and blanks the result.
 * The = key only looks up the joined chain without changing it. The properties asset is loaded
 * once in initView before any key is handled, and a missing file ends the screen with an
 * exception.
 */
package com.r93.nlmw.umq.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.r93.nlmw.umq.R;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import app.ui.base.BaseActivity;
import framework.basic.android.util.ToastHelper;

/**
 * 亲戚计算器: the keys build a chain (我的父的母) and = shows the title to call that person, read
 * from assets/relation.properties, which names every chain of one and two steps.
 */
public class RelationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Chains longer than this get a fixed message instead of a lookup.
     */
    public static final int MAX_STEPS = 2;

    public TextView tvTitle;
    public ImageView ivBack;
    public TextView tvChain;
    public TextView tvResult;

    /**
     * Holds the key words in tap order. It may grow past MAX_STEPS, because only showTitle checks
     * the length.
     */
    public final List<String> chain = new ArrayList<>();
    /**
     * Maps a chain joined with 的 to its title; for example, taps on 父 then 母 give the key 父的母.
     */
    public final Properties titles = new Properties();

    @Override
    public int getLayoutId() {
        return R.layout.activity_relation;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // 设置标题
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("亲戚计算器");
        // 返回按钮
        ivBack = findViewById(R.id.iv_left);
        ivBack.setOnClickListener(view -> finish());

        tvChain = findViewById(R.id.tv_chain);
        tvResult = findViewById(R.id.tv_result);
        int[] keys = {R.id.btn_husband, R.id.btn_wife, R.id.btn_father, R.id.btn_mother, R.id.btn_elder_brother,
                R.id.btn_younger_brother, R.id.btn_elder_sister, R.id.btn_younger_sister, R.id.btn_son,
                R.id.btn_daughter, R.id.btn_delete, R.id.btn_clear, R.id.btn_equal};
        for (int id : keys) findViewById(id).setOnClickListener(this);

        // The file is read as UTF-8 because Properties.load on a raw InputStream decodes
        // ISO-8859-1, which would garble the Chinese keys.
        try (Reader reader = new InputStreamReader(getAssets().open("relation.properties"), StandardCharsets.UTF_8)) {
            titles.load(reader);
        } catch (IOException e) {
            throw new IllegalStateException("relation.properties is missing", e);
        }
        // Shows the bare 我 with an empty result before any key is pressed.
        showChain();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_delete:
                // Delete on an empty chain leaves it empty and just redraws.
                if (!chain.isEmpty()) chain.remove(chain.size() - 1);
                break;
            case R.id.btn_clear:
                chain.clear();
                break;
            case R.id.btn_equal:
                showTitle();
                // Returns before showChain, since showChain would blank the answer just written.
                return;
            default:
                // The relation keys carry their word (夫, 妻, 父 …) as their text.
                chain.add(((TextView) view).getText().toString());
                break;
        }
        showChain();
    }

    /** Shows 我的…的… for the chain and clears the last answer. */
    public void showChain() {
        StringBuilder text = new StringBuilder("我");
        for (String step : chain) text.append("的").append(step);
        tvChain.setText(text);
        tvResult.setText("");
    }

    public void showTitle() {
        if (chain.isEmpty()) {
            ToastHelper.show("请先输入关系");
        } else if (chain.size() > MAX_STEPS) {
            tvResult.setText("关系太远，无法称呼");
        } else {
            // A chain missing from the asset gives null from getProperty, which the TextView shows
            // as empty text.
            tvResult.setText(titles.getProperty(String.join("的", chain)));
        }
    }
}
