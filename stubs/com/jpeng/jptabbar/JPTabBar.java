/*
 * Stand-in for JPTabBar (com.jpeng.jptabbar, a local module of the project that is not here): a row
 * of tabs, each an icon over a title, with a badge. a(int[]) normal icons, b(int...) selected icons,
 * c() builds the tabs, a(index, title), setSelectTab, setTabListener, setBadgeColor; badges:
 * a(index, text, drag) shows, b(index) tells whether shown, a(index) hides.
 */
package com.jpeng.jptabbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import f.j.a.d_2;

public class JPTabBar extends LinearLayout {

    private int[] normalIcons = new int[0];
    private int[] selectedIcons = new int[0];
    private final List<ImageView> icons = new ArrayList<>();
    private final List<TextView> titles = new ArrayList<>();
    private final List<TextView> badges = new ArrayList<>();
    private int badgeColor = Color.RED;
    private int selected = 0;
    private d_2 listener;

    public JPTabBar(Context context) {
        this(context, null);
    }

    public JPTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void a(int[] normalIcons) {
        this.normalIcons = normalIcons;
    }

    public void b(int... selectedIcons) {
        this.selectedIcons = selectedIcons;
    }

    public void c() {
        removeAllViews();
        icons.clear();
        titles.clear();
        badges.clear();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < normalIcons.length; i++) {
            final int index = i;
            FrameLayout tab = new FrameLayout(getContext());
            LinearLayout column = new LinearLayout(getContext());
            column.setOrientation(VERTICAL);
            column.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            column.addView(icon, new LinearLayout.LayoutParams((int) (24 * density), (int) (24 * density)));
            TextView title = new TextView(getContext());
            title.setTextSize(11);
            title.setGravity(Gravity.CENTER);
            column.addView(title);
            tab.addView(column, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            TextView badge = new TextView(getContext());
            badge.setTextColor(Color.WHITE);
            badge.setTextSize(9);
            badge.setGravity(Gravity.CENTER);
            badge.setMinWidth((int) (8 * density));
            badge.setMinHeight((int) (8 * density));
            badge.setVisibility(GONE);
            FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            badgeParams.leftMargin = (int) (16 * density);
            tab.addView(badge, badgeParams);
            tab.setOnClickListener(v -> {
                if (listener != null && listener.a(index)) return;
                setSelectTab(index);
                if (listener != null) listener.b(index);
            });
            addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            icons.add(icon);
            titles.add(title);
            badges.add(badge);
        }
        setSelectTab(selected);
    }

    public void a(int index, String title) {
        titles.get(index).setText(title);
    }

    public void setSelectTab(int index) {
        selected = index;
        for (int i = 0; i < icons.size(); i++) {
            boolean on = i == index;
            icons.get(i).setImageResource(on && i < selectedIcons.length ? selectedIcons[i] : normalIcons[i]);
            icons.get(i).setSelected(on);
            titles.get(i).setSelected(on);
            // Title colours are fixed in this stub, unlike JPTabBar, which takes its normal and
            // selected title colours from its layout attributes.
            titles.get(i).setTextColor(on ? Color.rgb(0x21, 0x96, 0xF3) : Color.GRAY);
        }
    }

    public void setTabListener(d_2 listener) {
        this.listener = listener;
    }

    public void setBadgeColor(int color) {
        badgeColor = color;
    }

    /**
     * This stub ignores the draggable flag, so a shown badge cannot be dragged away, unlike
     * JPTabBar, where the flag lets the user drag the badge off.
     */
    public void a(int index, String text, boolean draggable) {
        TextView badge = badges.get(index);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(badgeColor);
        badge.setBackground(dot);
        badge.setText(text);
        badge.setVisibility(VISIBLE);
    }

    public boolean b(int index) {
        return badges.get(index).getVisibility() == VISIBLE;
    }

    public void a(int index) {
        badges.get(index).setVisibility(GONE);
    }
}
