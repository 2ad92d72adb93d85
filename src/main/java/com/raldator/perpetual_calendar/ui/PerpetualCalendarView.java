/*
 * Hosts the month calendar, a title, month arrows and a lunar detail card inside a
 * ConstraintLayout inflated from a layout resource. Construction finds the child views, then
 * initCalendar stores today as the "choose_day" preference and wires the listeners. Selecting a
 * day writes its dotted date to that preference, which the day views compare against when drawing,
 * and copies its festival fields into the static selectedDayInfo. updateLunarCard later parses the
 * preference back into year, month and day, fills the lunar view from AlmanacHelper and shows the
 * container; the lunar view's next callback hides it again.
 */
package com.raldator.perpetual_calendar.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldator.security.SecurityVerify;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import module.calendar.core.base.AlmanacHelper;
import module.calendar.core.base.IdRes;
import module.calendar.core.base.LayoutIds;
import module.calendar.core.base.LunarCalculator;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class PerpetualCalendarView extends ConstraintLayout {
    public Context context;
    public CalendarView calendarView;
    public ConstraintLayout lunarContainer;
    public ImageView backView;
    public TextView titleView;
    public PerpetualCalendarLunarView lunarView;
    /**
     * The pattern must match the dotted strings built in the select callback, because
     * updateLunarCard splits the stored value on dots and parses three integers.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.M.d");
    /**
     * Because the field is static, every instance shares it. Only its festival and solar-term
     * fields are written, by the select callback, and they are read by updateLunarCard.
     */
    public static Calendar selectedDayInfo = new Calendar();


    public PerpetualCalendarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflating with this as the root attaches the children, so the findViewById lookups below
        // can find them.
        LayoutInflater.from(context).inflate(LayoutIds.item_perpetual_calendar_view, this);
        calendarView = findViewById(IdRes.calendarView);
        titleView = findViewById(IdRes.tv_title);
        backView = findViewById(IdRes.iv_back);
        lunarView = findViewById(IdRes.pclv_view);
        lunarContainer = findViewById(IdRes.csl_lunar);
        // This must follow the lookups, since it writes to titleView and calendarView.
        initCalendar();
        //上个月
        findViewById(IdRes.iv_last_month).setOnClickListener(this::onLastMonthClick);
        findViewById(IdRes.iv_next_month).setOnClickListener(this::onNextMonthClick);
        // updateLunarCard takes a View, so it works directly as the click handler that opens the
        // card.
        findViewById(IdRes.iv_next_page).setOnClickListener(this::updateLunarCard);
        lunarView.setOnNextListener(() -> {
            hideLunarCard();
        });

        // The cast throws ClassCastException on click if the view's context is not an Activity.
        backView.setOnClickListener(v -> ((Activity) context).finish());
    }

    private void onLastMonthClick(View v) {
        calendarView.d();
    }

    private void hideLunarCard() {
        lunarContainer.setVisibility(GONE);
    }

    private void onNextMonthClick(View v) {
        calendarView.c();
    }

    @SuppressLint("SetTextI18n")
    public final void initCalendar() {
        // Each time the view is built, any stored choice is overwritten with today, so the day
        // views highlight today until the user picks another day.
        PreferenceUtil.put("choose_day", dateFormat.format(new Date()));
        // split takes a regex, hence the escaped dot. The result is [year, month, day] as unpadded
        // strings.
        String[] dateParts = dateFormat.format(new Date()).split("\\.");
        titleView.setText(dateParts[0] + "年" + dateParts[1] + "月");
        //自定义初始化
        calendarView.a(Integer.parseInt(dateParts[0]) - 100, 1, 1, 2099, 12, 31);
        calendarView.update();
        calendarView.b();

        //监听年月变化
        calendarView.setOnMonthChangeListener(new CalendarView.l_2() {
            @Override
            public void a(int year, int month) {
                titleView.setText(year + "年" + month + "月");

            }
        });

        calendarView.setOnWeekChangeListener(new CalendarView.n_2() {
            @Override
            public void a(List<Calendar> weekCalendars) {
            }
        });
        //点击日期拦截
        calendarView.setOnCalendarInterceptListener(new CalendarView.f_2() {
            @Override
            public boolean a(Calendar calendar) {
                return false;
            }

            @Override
            public void a(Calendar calendar, boolean isClick) {
            }
        });
        //监听点击日期
        calendarView.setOnCalendarSelectListener(new CalendarView.j_2() {
            @Override
            public void a(Calendar calendar) {
            }

            @Override
            public void a(Calendar calendar, boolean isClick) {

                // The string is built the same way as the day views' keys, so the stored value
                // matches a cell's string exactly.
                String calendarString = calendar.getYear() + "." + calendar.getMonth() + "." + calendar.getDay();
                // These copies happen before the early return, so the card shows the festivals of
                // the last tapped day even when its date was already stored.
                selectedDayInfo.setGregorianFestival(calendar.getGregorianFestival());
                selectedDayInfo.setTraditionFestival(calendar.getTraditionFestival());
                selectedDayInfo.setSolarTerm(calendar.getSolarTerm());
                Log.e("23`13`21", "onCalendarSelect: " + calendarString);


                // With no stored value, the default is calendarString itself, so the comparison
                // succeeds and the method returns without storing anything. Tapping the stored day
                // again also returns here and skips the redraw.
                String date = PreferenceUtil.getString("choose_day", calendarString);
                if (date.equals(calendarString)) {
                    return;

                }
                PreferenceUtil.put("choose_day", calendarString);

                // The redraw comes after the store, so the day views read the new choose_day
                // value.
                calendarView.update();
                titleView.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");
            }
        });

    }


    public final void updateLunarCard(View v) {
        String festival = "";
        // A stored "yyyy.M.d" value is assumed: with the empty default, split gives one empty
        // string and Integer.parseInt throws NumberFormatException.
        String[] dateParts = PreferenceUtil.getString("choose_day", "").split("\\.");
        lunarView.year = Integer.parseInt(dateParts[0]);
        lunarView.month = Integer.parseInt(dateParts[1]);
        lunarView.day = Integer.parseInt(dateParts[2]);
        Log.e("2313123", "updateData: " + PreferenceUtil.getString("choose_day", ""));
        AlmanacHelper almanacHelper = new AlmanacHelper();
        // 节日显示优先级：传统节日、公历节日、节气
        if (!TextUtils.isEmpty(selectedDayInfo.getTraditionFestival())) {
            festival = selectedDayInfo.getTraditionFestival();
        } else if (!TextUtils.isEmpty(selectedDayInfo.getGregorianFestival())) {
            festival = selectedDayInfo.getGregorianFestival();
        } else if (!TextUtils.isEmpty(selectedDayInfo.getSolarTerm())) {
            festival = selectedDayInfo.getSolarTerm();
        }
        String solarDate = LunarCalculator.formatDate(lunarView.year, lunarView.month, lunarView.day);
        // Indexes 0, 3 and 5 are read below, so the returned array needs at least six entries.
        lunarView.lunarInfo = almanacHelper.getAlmanacInfo(lunarView.year, lunarView.month, lunarView.day);
        Log.e("2313123", "initBaseView: " + Arrays.toString(lunarView.lunarInfo));
        // describeDate receives hyphen-separated parts, unlike the dotted preference string.
        String dateText = solarDate + " " + AlmanacHelper.describeDate(lunarView.year + "-" + lunarView.month + "-" + lunarView.day);
        lunarView.lunarTimeView.setText(dateText);
        lunarView.lunarDayView.setText(lunarView.lunarInfo[5]);
        lunarView.titleView.setText(AlmanacHelper.getYearName(lunarView.lunarInfo[3]) + "年 " + lunarView.lunarInfo[0]);
        // Hiding the view when the festival is empty stops a previous day's festival text from
        // staying visible.
        if (TextUtils.isEmpty(festival)) {
            lunarView.festivalView.setVisibility(GONE);
        } else {
            lunarView.festivalView.setText(festival);
            lunarView.festivalView.setVisibility(VISIBLE);
        }
        // startLoad runs only after year, month, day and lunarInfo are set on the lunar view, and
        // the container is made visible last.
        lunarView.startLoad();

        lunarContainer.setVisibility(VISIBLE);
    }


    /**
     * 检查安全性
     */
    public void showSecurityError(String error_id) {
        // The error layout is shown when the check on this app's package name and error_id returns
        // false, and hidden when it returns true.
        boolean check = SecurityVerify.securityPackageName(context.getPackageName(), error_id);
        View layout = findViewById(IdRes.csl_error);
        layout.setVisibility(check ? GONE : View.VISIBLE);
    }

    /**
     * Each view is null-checked, so a missing back view, lunar view or lunar back button is simply
     * skipped.
     */
    public void showBackButtons() {
        if (backView != null) {
            backView.setVisibility(VISIBLE);
        }
        if (lunarView != null) {
            ImageView backButton = lunarView.backButton;
            if (backButton != null) {
                backButton.setVisibility(VISIBLE);
            }
        }
    }
}
