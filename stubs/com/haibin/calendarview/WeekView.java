/*
 * Stand-in for the calendar-view library's week view (com.haibin.calendarview, not served): one row,
 * this week's days, drawn cell by cell through the subclass's hooks in the library's order.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class WeekView extends BaseView {

    public WeekView(Context context) {
        super(context, 1);
        items = CalendarView.week(CalendarView.today());
    }

    /** Called before the cells are drawn. */
    public abstract void g();

    /** Draws the selected background; true lets the scheme be drawn too. */
    public abstract boolean a(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    /** Draws the scheme. */
    public abstract void a(Canvas canvas, Calendar calendar, int x);

    /** Draws the day's texts. */
    public abstract void a(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelectingScheme);

    @Override
    void onPreview() {
        g();
    }

    @Override
    void drawCell(Canvas canvas, Calendar calendar, int x, int y) {
        boolean isSelected = calendar.equals(selected);
        boolean hasScheme = calendar.hasScheme();
        if (hasScheme) {
            if (!isSelected || a(canvas, calendar, x, true)) {
                a(canvas, calendar, x);
            }
        } else if (isSelected) {
            a(canvas, calendar, x, false);
        }
        a(canvas, calendar, x, hasScheme, isSelected);
    }
}
