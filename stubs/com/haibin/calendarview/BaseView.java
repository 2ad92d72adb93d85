/*
 * Stand-in for the calendar-view library's base of the month and week views (com.haibin.calendarview,
 * not served): the paints and cell sizes the subclasses draw with, the days shown, and taps on a day.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

abstract class BaseView extends View {
    /** c month day, d month lunar, e selected lunar, f_3 other-month lunar, g scheme lunar,
     *  h scheme, i selected, j day text, k today's day, l scheme text, m today's lunar. */
    public Paint c = text(0xff333333, 16), d = text(0xff999999, 10), e = text(Color.WHITE, 10),
            f_3 = text(0xffcccccc, 10), g = text(0xff999999, 10), h = fill(0xffffe0b2),
            i = fill(0xff489dff), j = text(0xff333333, 16), k = text(0xffe53935, 16),
            l = text(0xff333333, 16), m = text(0xffe53935, 10);
    /** Item height, item width, text baseline within the item. */
    public int p_2, q, r_2;
    List<Calendar> items = new ArrayList<>();
    Calendar selected;
    CalendarView owner;
    private final int rows;

    BaseView(Context context, int rows) {
        super(context);
        this.rows = rows;
        p_2 = (int) size(TypedValue.COMPLEX_UNIT_DIP, 56);
    }

    private float size(int unit, float value) {
        return TypedValue.applyDimension(unit, value, getContext().getResources().getDisplayMetrics());
    }

    private Paint text(int color, float sp) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(size(TypedValue.COMPLEX_UNIT_SP, sp));
        return paint;
    }

    private static Paint fill(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        return paint;
    }

    abstract void onPreview();

    abstract void drawCell(Canvas canvas, Calendar calendar, int x, int y);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), rows * p_2);
    }

    @Override
    protected void onSizeChanged(int w, int height, int oldw, int oldh) {
        q = w / 7;
        Paint.FontMetrics metrics = c.getFontMetrics();
        r_2 = (int) (p_2 / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        onPreview();
        for (int n = 0; n < items.size(); n++) {
            drawCell(canvas, items.get(n), n % 7 * q, n / 7 * p_2);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && q > 0) {
            int n = (int) (event.getY() / p_2) * 7 + (int) (event.getX() / q);
            if (n >= 0 && n < items.size() && owner != null) {
                owner.onDayClick(items.get(n));
            }
            performClick();
        }
        return true;
    }
}
