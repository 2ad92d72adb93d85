/*
 * Stand-in for the calendar-view library's month view (com.haibin.calendarview, not served): six
 * rows of days, drawn cell by cell through the subclass's hooks in the library's order.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class MonthView extends BaseView {

    public MonthView(Context context) {
        super(context, 6);
    }

    /** Called before the cells are drawn. */
    public abstract void h();

    /** Draws the selected background; true lets the scheme be drawn too. */
    public abstract boolean a(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    /** Draws the scheme. */
    public abstract void a(Canvas canvas, Calendar calendar, int x, int y);

    /** Draws the day's texts. */
    public abstract void a(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    void onPreview() {
        h();
    }

    @Override
    void drawCell(Canvas canvas, Calendar calendar, int x, int y) {
        boolean isSelected = calendar.equals(selected);
        boolean hasScheme = calendar.hasScheme();
        if (hasScheme) {
            if (!isSelected || a(canvas, calendar, x, y, true)) {
                a(canvas, calendar, x, y);
            }
        } else if (isSelected) {
            a(canvas, calendar, x, y, false);
        }
        a(canvas, calendar, x, y, hasScheme, isSelected);
    }
}
