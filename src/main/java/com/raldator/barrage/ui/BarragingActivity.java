/*
 * Shows one message full screen in landscape, as a line that moves sideways without stopping.
 * initBaseView reads the "msg", "color" and "security" extras and hands the text and colour key to
 * a BarrageAdapter on a horizontal RecyclerView. It then starts scrollHandler, whose message 0
 * reposts itself every 10 ms and scrolls the list a little each time. onDestroy clears the
 * handler's queue, so the loop stops with the screen.
 */
package com.raldator.barrage.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.security.SecurityVerify;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import lib.barrage.module.common.BarrageAdapter;
import lib.barrage.module.common.LayoutIds;
import lib.barrage.module.common.ViewIds;
import lib.notch.screen.NotchManager;
import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

public class BarragingActivity extends BFYBaseActivity {

    public ImageView backButton;
    public RecyclerView noticeRecycler;
    public List<String> messages;
    public String color;

    /**
     * Sizes targetView to the notch: its width becomes the right edge of the first notch
     * rectangle, or 10 dp when there is none. The width is set inside the NotchManager callback,
     * after prepare has been called for the activity.
     */
    public static void adjustViewWidth(Activity activity, View targetView) {
        NotchManager.getInstance().prepare(activity);
        NotchManager.getInstance().getNotchInfo(activity, notchProperty -> {
            // 获取目标视图布局参数
            ViewGroup.LayoutParams params = targetView.getLayoutParams();
            // 如果有刘海屏幕且有刘海区域
            if (notchProperty.hasNotch && notchProperty.notchRects.size() > 0) {
                // 设置目标视图宽度为刘海区域右边界
                params.width = notchProperty.notchRects.get(0).right;
            } else {
                // 设置目标视图宽度为10dp
                params.width = SizeUtils.dp2px(10.0F);
            }
            // 设置目标视图布局参数
            targetView.setLayoutParams(params);
        });
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        adjustViewWidth(this, findViewById(ViewIds.ivNotch));
        backButton = findViewById(ViewIds.ivBack);
        noticeRecycler = findViewById(ViewIds.user_notice);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Bundle extras = getIntent().getExtras();
        String text = extras.getString("msg");
        messages = new ArrayList<>();
        // The text is stored with one trailing space, so "hi" becomes "hi ".
        messages.add(text + " ");
        // The colour key is the one chosen on the input screen, for example "first".
        color = extras.getString("color");
        BarrageAdapter adapter = new BarrageAdapter();
        adapter.messages = messages;
        adapter.color = color;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(BarragingActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        noticeRecycler.setLayoutManager(linearLayoutManager);
        noticeRecycler.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Message 0 starts the scroll loop 10 ms after setup.
        scrollHandler.sendEmptyMessageDelayed(0, 10);
        scrollHandler.sendEmptyMessageDelayed(1, 10);
        scrollHandler.sendEmptyMessageDelayed(2, 1000);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The security notice is hidden when securityPackageName accepts the package name together
        // with the passed security extra.
        findViewById(ViewIds.tvSecurity).setVisibility(SecurityVerify.securityPackageName(getPackageName(), getIntent().getStringExtra("security")) ? View.GONE : View.VISIBLE);
    }

    /**
     * Bound to the main looper, so every scroll step touches the RecyclerView on the UI thread.
     */
    public final Handler scrollHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Each step scrolls by the view's scrollX plus 8 pixels and then reposts
                    // itself. With scrollX at 0 that is 8 px every 10 ms, about 800 px a second.
                    noticeRecycler.scrollBy(noticeRecycler.getScrollX() + 8, noticeRecycler.getScrollY());
                    scrollHandler.sendEmptyMessageDelayed(0, 10);
                    break;
                case 1:
                    scrollHandler.sendEmptyMessageDelayed(1, 50);
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The self-posting loops end with the screen instead of scrolling a destroyed view.
        scrollHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void initAnylayerShow() {

    }

    @Override
    public int getBaseLayout() {
        return LayoutIds.activity_led;
    }

    @Override
    public void onPrepareCreate() {

    }
}
