/*
 * Fills the news screen's header: once the layout is ready, it sets the left icon to the news
 * image and the title to the news string.
 */
package com.r93.nlmw.umq.fragment;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.r93.nlmw.umq.R;

import app.ui.base.BaseFragment;

public class NewsFragment extends BaseFragment {

    /**
     * These use the same ids, iv_left and tv_title, that the home binding looks up.
     */
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        ivLeft.setImageResource(R.mipmap.icon_news);
        tvTitle.setText(R.string.news);
    }
}
