/*
 * Cycles a list of strings through a TextSwitcher, sliding each new line up into place and
 * reporting taps with the position of the shown item. setAnimTime installs this class as the view
 * factory and sets the animations, so it has to run before any text is shown. setTextList then
 * either shows a single item at once or starts a background thread, which posts message 199 to
 * rollHandler every stillTime ms. The handler advances currentIndex and sets the next string. The
 * rolling flag and rollThread together decide when a thread stops, and attaching to or detaching
 * from the window restarts or ends it.
 */
package com.raldator.barrage.ui.Led;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import lib.barrage.module.common.StyleableIds;

import java.util.ArrayList;

public class VerticalRollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    public Context context;
    public float textSize = 16f; //文字大小
    public int stillTime = 3000;//滚动间隔
    public int textColor = Color.BLACK;//字体颜色
    public int textLines = -1;//字体行数
    public boolean rolling = false;//是否在滚动
    public ArrayList<String> textList = new ArrayList<>();//文本列表
    /**
     * Grows with every tick and is never wrapped, so readers take it modulo the list size; -1
     * means nothing has been shown yet.
     */
    public int currentIndex = -1;//当前文本index
    /** The one roll thread that may step the text; any other, older one ends. */
    public volatile Thread rollThread;

    public VerticalRollTextView(Context context) {
        this(context, null);
        this.context = context;
    }

    public VerticalRollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.VerticalRollTextView);
        textColor = typedArray.getColor(StyleableIds.VerticalRollTextView_rollTextColor, Color.BLACK);
        // The size is read in pixels and applied with COMPLEX_UNIT_PX in makeView, so the default
        // 16 means 16 px.
        textSize = typedArray.getDimension(StyleableIds.VerticalRollTextView_rollTextSize, 16f);
        textLines = typedArray.getInteger(StyleableIds.VerticalRollTextView_rollLines, -1);
        textList = new ArrayList<>();
    }

    /**
     * Called for each of the switcher's children. Every child gets the colour, size and line limit
     * current at creation, so later changes to those fields affect only views made afterwards.
     */
    @Override
    public View makeView() {
        TextView textView = new TextView(context);
        //设置文字对齐方式
        textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        //设置布局样式
        textView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        if (textLines != -1) {
            //设置文字行数，超出部分省略
            textView.setLines(textLines);
        }
        //文字颜色
        textView.setTextColor(textColor);
        //文字大小
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setClickable(true);

        //点击事件
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is wrapped into the list: with 3 items and currentIndex 7 the
                // listener gets 1. With no listener, an empty list or nothing shown yet, there is
                // no call.
                if (itemClickListener != null && textList.size() > 0)
                    if (currentIndex != -1)
                        itemClickListener.onItemClick(currentIndex % textList.size());
            }
        });
        return textView;
    }

    //设置滚动间隔
    public void setStillTime(int stillTime) {
        this.stillTime = stillTime;
    }

    //设置滚动动画
    public void setAnimTime(long time) {
        // A switcher holds two children; any other count is cleared before setFactory builds a
        // fresh pair from makeView.
        if (getChildCount() != 2) {
            //清除已有的View
            removeAllViews();
        }
        //设置ViewFactory
        setFactory(this);
        // 数据更新动画。
        Animation in = new TranslateAnimation(0.0f, 0.0f, 100.0f, 0.0f);
        in.setDuration(time);
        in.setInterpolator(new AccelerateInterpolator());
        Animation out = new TranslateAnimation(0.0f, 0.0f, 0.0f, -100.0f);
        out.setDuration(time);
        out.setInterpolator(new AccelerateInterpolator());
        // New text enters from 100 px below and old text leaves 100 px upward, both over time ms
        // on an accelerating curve.
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setTextList(ArrayList<String> data) {
        //判空
        if (data == null) {
            // A null list stops the roll but keeps the current list and text.
            rolling = false;
            return;
        }
        //判断文本列表是否有更新
        if (this.textList.toString().equals(data.toString())) {
            // Lists are compared by their string form, so a new list with the same contents is
            // ignored.
            return;
        }
        this.textList = data;
        // A single item is shown without animation and stops the roll loop. The running thread
        // exits after its current sleep, even if a new roll has started by then.
        if (textList.size() == 1) {
            currentIndex = 0;
            setText(textList.get(currentIndex % textList.size()));
            rolling = false;
        } else if (!rolling) {
            rolling = true;
            Thread thread = rollThread = new Thread(rollRunnable);
            currentIndex = -1;
            thread.start();
        }
    }

    // 准备好数据后, 开始滚动
    public Runnable rollRunnable = new Runnable() {
        public void run() {
            // The check runs after each sleep, so a thread that was replaced or cleared stops
            // before it posts again.
            while (rolling && Thread.currentThread() == rollThread) {
                rollHandler.sendEmptyMessage(199);
                SystemClock.sleep(stillTime);
            }
        }
    };

    /**
     * Created without a looper argument, so messages are handled on the looper of the thread that
     * constructs the view.
     */
    public Handler rollHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Only message 199 from rollRunnable advances the text.
            if (msg.what != 199) {
                return;
            }
            if (textList == null || textList.size() <= 0) {
                return;
            }
            currentIndex++;
            setText(textList.get(currentIndex % textList.size()));
        }
    };


    @Override
    protected void onAttachedToWindow() {
        // currentIndex is kept across detach and attach, so a restarted roll continues where it
        // stopped.
        super.onAttachedToWindow();
        // A roll stopped when the view was detached starts again.
        if (rolling && rollThread == null) {
            (rollThread = new Thread(rollRunnable)).start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The roll thread ends after its current sleep instead of keeping the view alive.
        rollThread = null;
    }

    /**
     * With no listener set, taps on the text do nothing.
     */
    public OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
