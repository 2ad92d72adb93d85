/*
 * Draws each day cell in the calendar's week row. The constructor configures the paints. The
 * flagged drawing override puts a small dot below the number according to the scheme string, then
 * draws the day number with j. The cell whose dotted date equals the "choose_day" preference
 * (today's date when none is stored) gets a white filled circle and #369ED2 text. Today's cell
 * gets a white ring unless isSelectingScheme is set. Colours are set on shared paints before each
 * draw, because they carry over between cells.
 */
package com.raldator.perpetual_calendar.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

import com.blankj.utilcode.util.SizeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PerpetualCalendarWeekView extends WeekView {
    /**
     * circlePaint's colour is set per cell for the scheme dot, and selectedCirclePaint fills the
     * white disc behind the chosen day.
     */
    public Paint strokePaint = new Paint(),fillPaint = new Paint(),selectedStrokePaint=new Paint(),circlePaint,selectedCirclePaint;
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.M.d");

    public PerpetualCalendarWeekView(Context context) {
        super(context);

        setLayerType(View.LAYER_TYPE_SOFTWARE, i);
        setLayerType(View.LAYER_TYPE_SOFTWARE, h);

        // 描边画笔
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(h.getColor());
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(dpToPx(context, 2));

        selectedStrokePaint.setAntiAlias(true);
        selectedStrokePaint.setStyle(Paint.Style.STROKE);
        selectedStrokePaint.setStrokeWidth(dpToPx(context, 4));

        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(1);


        circlePaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(Color.parseColor("#369ed2"));
        circlePaint.setStrokeWidth(SizeUtils.dp2px(3));
        selectedCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedCirclePaint.setColor(Color.parseColor("#ffffff"));
        // Only j's typeface is set here, and no asset font is loaded, unlike the month view.
        j.setTypeface(Typeface.DEFAULT_BOLD);    }

    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    @Override
    public void a(Canvas canvas, Calendar calendar, int x) {

        String calendarToString = null;
        int year = calendar.getYear();
        int month = calendar.getMonth();
        int day = calendar.getDay();
        calendarToString = year + "." + month + "." + day;

        final int cx = q / 2;
        final int cy = p_2 / 2;
    }

    /**
     * 绘制日期数字，并按标记类型在日期下方画圆点
     */
    @Override
    public void a(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelectingScheme) {
        final int cy = p_2 / 2;
        // The week row adds no y offset, so baseLine is r_2 minus 1 dp: 3 px at density 3.0 (3.5,
        // truncated).
        float baseLine = r_2 - dpToPx(getContext(), 1);
        final int cx = x + q / 2;
        String calendarToString = null;
        int year = calendar.getYear();
        int month = calendar.getMonth();
        int day = calendar.getDay();
        calendarToString = year + "." + month + "." + day;
        float radius=SizeUtils.dp2px(2);
        // Calling equals on the literal handles a null scheme; a null or any other value draws no
        // dot. The three values use the same RGB 13D3A8 at alpha 00, 4d and full.
        if ("0".equals(calendar.getScheme())){
            circlePaint.setColor(Color.parseColor("#0013D3A8"));
            j.setColor(Color.parseColor("#4d17504D"));
            // The dot's centre sits 10/9 of j's text size below cy: with a 45 px text size it is
            // 50 px down, with a 2 dp radius.
            canvas.drawCircle(cx,cy+j.getTextSize() * 10f / 9, radius, circlePaint);
        }else if ("1".equals(calendar.getScheme())){
            circlePaint.setColor(Color.parseColor("#4d13D3A8"));
            j.setColor(Color.parseColor("#17504D"));
            canvas.drawCircle(cx,cy+j.getTextSize() * 10f / 9, radius, circlePaint);
        }else if ("2".equals(calendar.getScheme())){

            circlePaint.setColor(Color.parseColor("#13D3A8"));
            j.setColor(Color.parseColor("#17504D"));
            canvas.drawCircle(cx,cy+j.getTextSize() * 10f / 9, radius, circlePaint);
        }


        // This check follows the dot, and every branch below sets j's colour again before drawing
        // the number. The white disc's radius equals the text size, and its centre is half a text
        // size above baseLine.
        if(calendarToString.equals(PreferenceUtil.getString("choose_day",dateFormat.format(new Date())))){
            j.setColor(0xff369ED2);
            canvas.drawCircle(cx, baseLine - j.getTextSize()/2, j.getTextSize(), selectedCirclePaint);
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLine, j);
        }else{
            // Days with a scheme get #17504D text and others get #4d17504D, the same RGB at alpha
            // 4d.
            if (hasScheme) {

                if(!calendarToString.equals(PreferenceUtil.getString("choose_day",dateFormat.format(new Date())))){
                    j.setColor(Color.parseColor("#17504D"));

                }else{
                    j.setColor(0xff369ED2);

                }
                canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLine, j);
            } else {
                int month1 = calendar.getMonth();
                boolean currentMonth = calendar.isCurrentMonth();

                if(!calendarToString.equals(PreferenceUtil.getString("choose_day",dateFormat.format(new Date())))){
                    j.setColor(Color.parseColor("#4d17504D"));

                }else{
                    j.setColor(0xff369ED2);

                }
                canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLine, j);
            }
        }

        // This is drawn last, so for today the ring and the #17504D number cover what the branches
        // drew, including the chosen-day colour. The 5 px stroke width is not scaled by density.
        if (calendar.isCurrentDay() && !isSelectingScheme) {
            {
// 今天：画白色圆环
            j.setColor(Color.parseColor("#17504D"));
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(5);
            paint.setColor(Color.parseColor("#ffffff"));
            canvas.drawCircle(cx, baseLine - j.getTextSize()/2, j.getTextSize(), paint);
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLine, j);

            }
        }
    }

    /**
     * Logs and returns true without drawing on the canvas. The chosen-day highlight comes from the
     * preference check in the method above.
     */
    @Override
    public boolean a(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {

        Log.e("1904", "onDrawSelected: ");

        String calendarToString = null;
        int year = calendar.getYear();
        int month = calendar.getMonth();
        int day = calendar.getDay();
        calendarToString = year + "." + month + "." + day;

        final int cx = q / 2;
        final int cy = p_2 / 2;
        return true;
    }

    /**
     * Sets k's text size to 17 dp, converted to pixels with the rounding in dpToPx.
     */
    @Override
    public void g() {
        // 自定义初始化

        int radius = Math.min(q, p_2) / 2;
       k.setTextSize(dpToPx(getContext(),17));

    }
}
