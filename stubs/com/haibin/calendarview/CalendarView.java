/*
 * Stand-in for the calendar-view library's calendar (com.haibin.calendarview, not served): a week bar
 * over the month view class named by the layout attribute month_view, a date range, the shown month
 * with previous/next, the selected day and the library's listeners (obfuscated names).
 */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub changes the shown month only through b(), c(), d() or a tap on a day of another month,
 * and it has no swipe between months, unlike the library's calendar, where a swipe turns the
 * month.
 */
public class CalendarView extends LinearLayout {

    /** Month changed. */
    public interface l_2 {
        void a(int year, int month);
    }

    /** The selected day's week changed. */
    public interface n_2 {
        void a(List<Calendar> weekCalendars);
    }

    /** A tapped day: true from the first call intercepts it, then the second is called. */
    public interface f_2 {
        boolean a(Calendar calendar);

        void a(Calendar calendar, boolean isClick);
    }

    /** A tapped day out of the range, or a selected day. */
    public interface j_2 {
        void a(Calendar calendar);

        void a(Calendar calendar, boolean isClick);
    }

    private final MonthView monthView;
    private int year, month, min = 19000101, max = 20991231;
    private Calendar selected;
    private l_2 monthChangeListener;
    private n_2 weekChangeListener;
    private f_2 interceptListener;
    private j_2 selectListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout weekBar = new LinearLayout(context);
        for (char name : "日一二三四五六".toCharArray()) {
            TextView text = new TextView(context);
            text.setText(String.valueOf(name));
            text.setGravity(Gravity.CENTER);
            weekBar.addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(weekBar);
        String monthViewClass = null;
        for (int n = 0; attrs != null && n < attrs.getAttributeCount(); n++) {
            if ("month_view".equals(attrs.getAttributeName(n))) monthViewClass = attrs.getAttributeValue(n);
        }
        try {
            monthView = (MonthView) Class.forName(monthViewClass).getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new IllegalStateException("month_view names no MonthView: " + monthViewClass, e);
        }
        monthView.owner = this;
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        selected = today();
        show(selected.getYear(), selected.getMonth());
    }

    static Calendar today() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        return Calendar.of(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
    }

    /** Days from the given one on, today and the given month marked. */
    private static List<Calendar> days(java.util.Calendar from, int count, int month) {
        int today = today().toInt();
        List<Calendar> days = new ArrayList<>();
        for (int n = 0; n < count; n++, from.add(java.util.Calendar.DAY_OF_MONTH, 1)) {
            Calendar day = Calendar.of(from.get(java.util.Calendar.YEAR), from.get(java.util.Calendar.MONTH) + 1,
                    from.get(java.util.Calendar.DAY_OF_MONTH));
            day.setCurrentMonth(day.getMonth() == month);
            day.setCurrentDay(day.toInt() == today);
            days.add(day);
        }
        return days;
    }

    /** Sunday to Saturday around the day. */
    static List<Calendar> week(Calendar day) {
        java.util.Calendar from = java.util.Calendar.getInstance();
        from.clear();
        from.set(day.getYear(), day.getMonth() - 1, day.getDay());
        from.add(java.util.Calendar.DAY_OF_MONTH, 1 - from.get(java.util.Calendar.DAY_OF_WEEK));
        return days(from, 7, day.getMonth());
    }

    private void show(int year, int month) {
        this.year = year;
        this.month = month;
        java.util.Calendar from = java.util.Calendar.getInstance();
        from.clear();
        from.set(year, month - 1, 1);
        from.add(java.util.Calendar.DAY_OF_MONTH, 1 - from.get(java.util.Calendar.DAY_OF_WEEK));
        monthView.items = days(from, 42, month);
        monthView.selected = selected;
        monthView.invalidate();
    }

    private void moveTo(int year, int month) {
        if (month > 12) {
            year++;
            month = 1;
        } else if (month < 1) {
            year--;
            month = 12;
        }
        if (year * 100 + month < min / 100 || year * 100 + month > max / 100) return;
        show(year, month);
        if (monthChangeListener != null) monthChangeListener.a(year, month);
    }

    /** The range of days that can be shown and selected. */
    public void a(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        min = minYear * 10000 + minMonth * 100 + minDay;
        max = maxYear * 10000 + maxMonth * 100 + maxDay;
    }

    /** Redraws the days. */
    public void update() {
        monthView.invalidate();
    }

    /** Selects today and shows its month. */
    public void b() {
        selected = today();
        if (year != selected.getYear() || month != selected.getMonth()) {
            moveTo(selected.getYear(), selected.getMonth());
        } else {
            monthView.selected = selected;
            monthView.invalidate();
        }
        if (selectListener != null) selectListener.a(selected, false);
    }

    /** Shows the next month. */
    public void c() {
        moveTo(year, month + 1);
    }

    /** Shows the previous month. */
    public void d() {
        moveTo(year, month - 1);
    }

    void onDayClick(Calendar day) {
        if (day.toInt() < min || day.toInt() > max) {
            if (selectListener != null) selectListener.a(day);
            return;
        }
        if (interceptListener != null && interceptListener.a(day)) {
            interceptListener.a(day, true);
            return;
        }
        boolean weekChanged = selected == null || !week(selected).contains(day);
        selected = day;
        if (day.getYear() != year || day.getMonth() != month) {
            moveTo(day.getYear(), day.getMonth());
        } else {
            monthView.selected = day;
            monthView.invalidate();
        }
        if (weekChanged && weekChangeListener != null) weekChangeListener.a(week(day));
        if (selectListener != null) selectListener.a(day, true);
    }

    public void setOnMonthChangeListener(l_2 listener) {
        monthChangeListener = listener;
    }

    public void setOnWeekChangeListener(n_2 listener) {
        weekChangeListener = listener;
    }

    public void setOnCalendarInterceptListener(f_2 listener) {
        interceptListener = listener;
    }

    public void setOnCalendarSelectListener(j_2 listener) {
        selectListener = listener;
        if (listener != null) listener.a(selected, false);
    }
}
