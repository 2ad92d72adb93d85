/*
 * Re-exports view ids from the app's generated R class as constants of the calendar package.
 * Calendar code can then name the views of its screens, lunar card and month grid without
 * importing R itself. Each field takes its value from the R.id entry of the same name, so a
 * renamed layout id must be renamed here too.
 */
package module.calendar.core.base;

import com.r93.nlmw.umq.R;

/**
 * View ids of the perpetual calendar's layouts.
 */
public class IdRes {
    public static final int pcv_calendar = R.id.pcv_calendar;
    public static final int calendarView = R.id.calendarView;
    public static final int tv_title = R.id.tv_title;
    public static final int iv_back = R.id.iv_back;
    public static final int pclv_view = R.id.pclv_view;
    public static final int csl_lunar = R.id.csl_lunar;
    public static final int csl_error = R.id.csl_error;
    public static final int iv_last_month = R.id.iv_last_month;
    public static final int iv_next_month = R.id.iv_next_month;
    public static final int iv_next_page = R.id.iv_next_page;
    public static final int tv_festival = R.id.tv_festival;
    public static final int tv_lunar_time = R.id.tv_lunar_time;
    public static final int tv_lunar_day = R.id.tv_lunar_day;
    public static final int tv_yi = R.id.tv_yi;
    public static final int tv_ji = R.id.tv_ji;
    public static final int tv_wuxing = R.id.tv_wuxing;
    public static final int tv_taishen = R.id.tv_taishen;
    public static final int tv_jishen = R.id.tv_jishen;
    public static final int tv_caishen = R.id.tv_caishen;
    public static final int tv_xiongsha = R.id.tv_xiongsha;
    public static final int tv_chongcha = R.id.tv_chongcha;
}
