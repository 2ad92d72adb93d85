/*
 * Draws each day cell of the calendar library's month grid. The constructor prepares the paints,
 * an asset font and two bitmaps once, and the flagged drawing override draws a festival icon, the
 * day number and a lunar or solar-term line for each cell. Highlighting depends on the library's
 * isSelected flag and on whether the cell's "yyyy.M.d" string equals the "choose_day" value that
 * PerpetualCalendarView writes through PreferenceUtil. Colours set on shared paints carry over
 * from one cell to the next, so every path sets j's colour before drawing the day number with it.
 */
package com.raldator.perpetual_calendar.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

import module.calendar.core.base.AlmanacHelper;
import module.calendar.core.base.DrawableIds;
import com.blankj.utilcode.util.SizeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PerpetualCalendarMonthView extends MonthView {
    /**
     * solarTermPaint draws the lower line, centred, at 11 sp in the asset font, for unselected
     * days with a non-empty solar term. Both unselected branches set its colour before that draw.
     */
    public Paint strokePaint = new Paint(),fillPaint = new Paint(),selectedStrokePaint=new Paint(),solarTermPaint=new Paint();
    public Paint outlinePaint;
    /**
     * Month and day are not zero-padded, so the output matches strings built by joining getYear(),
     * getMonth() and getDay() with dots. It formats in the default time zone.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.M.d");
    /**
     * Both bitmaps are decoded once per view and reused for every selected or festival cell, so
     * drawing a cell does no decoding.
     */
    public Bitmap selectBitmap,festivalBitmap;

    public PerpetualCalendarMonthView(Context context) {
        super(context);


        setLayerType(View.LAYER_TYPE_SOFTWARE, i);
        setLayerType(View.LAYER_TYPE_SOFTWARE, h);

        // 描边画笔
        strokePaint.setAntiAlias(true);
        // This copies h's colour as it is at construction, so later changes to h do not reach
        // strokePaint.
        strokePaint.setColor(h.getColor());
        // Typeface.createFromAsset throws a RuntimeException if the font asset is missing, so
        // construction fails without it.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "font/perpetualcalendar1.ttf");
        strokePaint.setTypeface(Typeface.DEFAULT_BOLD);
        strokePaint.setStyle(Paint.Style.STROKE);
        // dpToPx rounds to whole pixels: at density 3.0, 2 dp gives 2*3+0.5 = 6.5, which is
        // truncated to 6.
        strokePaint.setStrokeWidth(dpToPx(context, 2));

        selectedStrokePaint.setAntiAlias(true);
        selectedStrokePaint.setTypeface(Typeface.DEFAULT_BOLD);
        selectedStrokePaint.setStyle(Paint.Style.STROKE);
        selectedStrokePaint.setStrokeWidth(dpToPx(context, 4));

        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(1);
        fillPaint.setTypeface(Typeface.DEFAULT_BOLD);

        // Every day number in this class is drawn with j, so all of them use the asset font.
        j.setTypeface(tf);
        c.setTypeface(Typeface.DEFAULT_BOLD);
        l.setTypeface(Typeface.DEFAULT_BOLD);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#4D4D4D"));

        outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outlinePaint.setColor(Color.parseColor("#4D4D4D"));
        outlinePaint.setStrokeWidth(SizeUtils.dp2px(3));
        solarTermPaint.setColor(0xff489DFF);
        solarTermPaint.setAntiAlias(true);
        solarTermPaint.setTextAlign(Paint.Align.CENTER);
        solarTermPaint.setTextSize(SizeUtils.sp2px(11));
        solarTermPaint.setTypeface(tf);
        // d, f_3 and m draw the lunar line in the branch without a scheme, for ordinary,
        // other-month and today cells respectively.
        d.setTypeface(tf);
        f_3.setTypeface(tf);
        m.setTypeface(tf);


        selectBitmap = BitmapFactory.decodeResource(getResources(), DrawableIds.ic_perpetual_calendqar_select);
        festivalBitmap = BitmapFactory.decodeResource(getResources(), DrawableIds.ic_perpetual_calendqar_festival);
    }

    /**
     * Adding 0.5 before the int cast rounds positive values to the nearest pixel: 15 dp at density
     * 2.75 is 41.25+0.5 = 41.75, which gives 41.
     */
    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    @Override
    public void a(Canvas canvas, Calendar calendar, int x, int y) {

        String calendarToString = null;
        int year = calendar.getYear();
        int month = calendar.getMonth();
        int day = calendar.getDay();
        calendarToString = year + "-" + month + "-" + day;

        final int cx = q / 2;
        final int cy = p_2 / 2;
    }

    /**
     * cx centres the cell using half of q: for example, x 240 with q 120 gives cx 300. The day
     * number sits 15 dp above r_2 + y, and the lunar line sits at r_2 + y + p_2/16, which is 10 px
     * lower when p_2 is 160.
     */
    @Override
    public void a(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        final int cy = p_2 / 2;


        final int cx = x + q / 2;
        // At density 3.0, 15 dp is 45 px, so the day number's baseline is r_2 + y - 45.
        float baseLine = r_2 + y - dpToPx(getContext(), 15);
        String calendarToString = null;
        String year = calendar.getYear() + "";
        String month = calendar.getMonth() + "";
        String day = calendar.getDay() + "";
        // The dotted, unpadded form lets plain equals() match both AlmanacHelper.festivalDates
        // entries and the choose_day preference.
        calendarToString = year + "." + month + "." + day;
        // 节日日期绘制节日图标
        int i = 0;
        // The scan stops at the first match, so a date listed twice still gets one icon. The icon
        // is drawn before the selection bitmap, which covers it where they overlap.
        for (i = 0; i < AlmanacHelper.festivalDates.length; i++) {
            if (calendarToString.equals(AlmanacHelper.festivalDates[i])) {
                // Integer division sets the position: the left edge is cx minus half the width,
                // and the top is baseLine + p_2/2 minus two thirds of the height, so a 30 px
                // bitmap rises 20 px.
                canvas.drawBitmap(festivalBitmap, cx - festivalBitmap.getWidth() / 2, baseLine + p_2 / 2 - festivalBitmap.getHeight() * 2 / 3, new Paint());
                break;
            }

        }

        // Library-selected cells get the selection bitmap centred on (cx, baseLine) and white
        // text. e is recoloured only in this branch.
        if (isSelected) {
            e.setColor(Color.WHITE);
            j.setColor(Color.WHITE);
            canvas.drawBitmap(selectBitmap, cx - selectBitmap.getWidth() / 2, baseLine - selectBitmap.getHeight() / 2, new Paint());


            canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLine, j);
            canvas.drawText(calendar.getLunar(), cx, r_2 + y + p_2 / 16, e);
        } else {
            if (hasScheme) {

                // The default is today's formatted date, so when no choose_day value is stored,
                // today counts as chosen. The preference is read again for each unselected cell
                // drawn.
                if (calendarToString.equals(PreferenceUtil.getString("choose_day", dateFormat.format(new Date())))) {
                    j.setColor(0xff4D4D4D);
                    solarTermPaint.setColor(0xff4D4D4D);
                    g.setColor(0xff4D4D4D);
                } else {
                    // Set for every other day too, so no colour left by an earlier cell (white
                    // after the selected one) is drawn here.
                    j.setColor(0xff4D4D4D);
                    solarTermPaint.setColor(0xff489DFF);
                }
                canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLine, j);
                // Non-empty solar terms use the blue solarTermPaint unless they were recoloured
                // grey above.
                canvas.drawText(calendar.getLunar(), cx, r_2 + y + p_2 / 16, TextUtils.isEmpty(calendar.getSolarTerm()) ? g : solarTermPaint);
            } else {
                // On the chosen day, every paint that might draw this cell's lunar line is set to
                // white; every other day gets #4D4D4D.
                int month1 = calendar.getMonth();
                boolean currentMonth = calendar.isCurrentMonth();

                if (calendarToString.equals(PreferenceUtil.getString("choose_day", dateFormat.format(new Date())))) {
                    j.setColor(Color.WHITE);
                    solarTermPaint.setColor(Color.WHITE);
                    d.setColor(Color.WHITE);
                    f_3.setColor(Color.WHITE);
                    m.setColor(Color.WHITE);
                } else {
                    j.setColor(Color.parseColor("#4D4D4D"));
                    solarTermPaint.setColor(0xff4D4D4D);
                    d.setColor(0xff4D4D4D);
                    f_3.setColor(0xff4D4D4D);
                    m.setColor(0xff4D4D4D);

                }
                canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLine, j);
                // The paint is chosen in this order: today, then other-month, then solar term. A
                // day from an adjacent month that has a solar term still uses f_3, because the
                // month test comes first.
                canvas.drawText(calendar.getLunar(), cx, r_2 + y + p_2 / 16,
                        calendar.isCurrentDay() ? m : !calendar.isCurrentMonth() ? f_3 : TextUtils.isEmpty(calendar.getSolarTerm()) ? d : solarTermPaint);
            }
        }

        // This runs after the branches above and draws today's number again in #4D4D4D when the
        // library has not selected it. On a chosen today without a scheme, the white number is
        // therefore covered.
        if (calendar.isCurrentDay() && !isSelected) {
            {

                j.setColor(Color.parseColor("#4D4D4D"));
                canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLine, j);

            }
        }
    }

    /**
     * Draws only the white day number, 1 dp above r_2 + y, and returns true. The selection bitmap
     * and lunar line come from the method above.
     */
    @Override
    public boolean a(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {


        String calendarToString = null;
        int year = calendar.getYear();
        int month = calendar.getMonth();
        int day = calendar.getDay();
        calendarToString = year + "-" + month + "-" + day;

        final int cx = x + q / 2;
        final int cy = p_2 / 2;
// 设置选中日期字体颜色
        j.setColor(Color.WHITE);
        float baseLine = r_2 + y - dpToPx(getContext(), 1);

        canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLine, j);

        return true;
    }

    /**
     * Sets k's text size to 17 dp in pixels: 51 px at density 3.0 (17*3+0.5 = 51.5, truncated).
     */
    @Override
    public void h() {
        // 自定义初始化
        int radius = Math.min(q, p_2) / 2;
       k.setTextSize(dpToPx(getContext(),17));

    }

}
