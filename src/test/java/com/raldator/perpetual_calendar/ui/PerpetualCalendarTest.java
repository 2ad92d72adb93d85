package com.raldator.perpetual_calendar.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.haibin.calendarview.MonthView;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.r93.nlmw.umq.R;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.data.store.MoldeStore;
import huangli.HuangliServer;
import testing.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PerpetualCalendarTest extends AppTestBase {
    /** A Gregorian festival day of each month. */
    private static final int[] FESTIVAL_DAY = {1, 14, 8, 1, 1, 1, 1, 1, 10, 1, 1, 25};
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 makes the server take any free port, and the real port is read back from its
        // address.
        server = HuangliServer.start(0);
        System.setProperty("huangli.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/huangli/");
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty("huangli.url");
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds, each a 25 ms sleep plus 10 ms of looper time, which is about 5 seconds
        // of real time. Sleeping lets background work finish, and idling delivers what it posted
        // to the main thread.
        for (int n = 0; n < 200 && !done.getAsBoolean(); n++) {
            Thread.sleep(25);
            idle(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static String text(View view) {
        return ((android.widget.TextView) view).getText().toString();
    }

    private static void tap(MonthView month, int year, int monthOfYear, int day) {
        // Gives the zero-based grid cell: the weekday of the 1st, counting Sunday as 0, plus day
        // minus one. For example, if the 1st falls on a Tuesday, DAY_OF_WEEK is 3 and day 5 gives
        // n = 2 + 4 = 6, which is column 6 of row 0.
        int n = new GregorianCalendar(year, monthOfYear - 1, 1).get(Calendar.DAY_OF_WEEK) - 1 + day - 1;
        // Multiplies the column by q and the row by p_2, then adds half of each, so the touch
        // lands mid-cell.
        float x = n % 7 * month.q + month.q / 2f, y = n / 7 * month.p_2 + month.p_2 / 2f;
        // A down and an up at the same point with no move in between act as a tap.
        month.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static PerpetualCalendarLunarActivity lunarScreen(String day) {
        // The lunar screen is built with no intent, and the day reaches it through the choose_day
        // preference written here in the form year.month.day.
        PreferenceUtil.put("choose_day", day);
        return Robolectric.buildActivity(PerpetualCalendarLunarActivity.class).setup().get();
    }

    @Test
    public void nextMonthFestivalDayOpensItsCardWithTheDaysAlmanac() throws Exception {
        PerpetualCalendarActivity activity = Robolectric.buildActivity(PerpetualCalendarActivity.class,
                new Intent().putExtra("security", "key")).setup().get();
        PerpetualCalendarView view = activity.calendarView;
        assertEquals(View.VISIBLE, activity.findViewById(R.id.csl_error).getVisibility());
        Calendar shown = Calendar.getInstance();
        // The title reads the year, 年, the month without padding, and 月.
        assertEquals(shown.get(Calendar.YEAR) + "年" + (shown.get(Calendar.MONTH) + 1) + "月", text(view.titleView));

        activity.findViewById(R.id.iv_next_month).performClick();
        shown.add(Calendar.MONTH, 1);
        int year = shown.get(Calendar.YEAR), month = shown.get(Calendar.MONTH) + 1, day = FESTIVAL_DAY[month - 1];
        assertEquals(year + "年" + month + "月", text(view.titleView));
        // Child 1 of the calendar view is taken as the grid of the month now shown.
        MonthView monthView = (MonthView) view.calendarView.getChildAt(1);
        tap(monthView, year, month, day);
        // Tapping a cell writes that day to choose_day without zero padding, in the form the lunar
        // screen reads.
        assertEquals(year + "." + month + "." + day, PreferenceUtil.getString("choose_day", ""));

        activity.findViewById(R.id.iv_next_page).performClick();
        PerpetualCalendarLunarView card = view.lunarView;
        assertEquals(View.VISIBLE, view.lunarContainer.getVisibility());
        Solar solar = Solar.fromYmd(year, month, day);
        Lunar lunar = solar.getLunar();
        assertEquals(lunar.getYearInGanZhi() + "年 " + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese(), text(card.titleView));
        assertEquals(lunar.getDayInChinese(), text(card.lunarDayView));
        List<String> traditional = lunar.getFestivals();
        // The card shows the first traditional festival, or the first Gregorian one when there is
        // none; FESTIVAL_DAY supplies days that have a Gregorian festival.
        assertEquals(traditional.isEmpty() ? solar.getFestivals().get(0) : traditional.get(0), text(card.festivalView));
        // The yi and ji lists come from the local server, so the test waits for them; both are
        // joined with " / ".
        waitFor(() -> card.yiView.length() > 0);
        assertEquals(String.join(" / ", lunar.getDayYi()), text(card.yiView));
        assertEquals(String.join(" / ", lunar.getDayJi()), text(card.jiView));

        Canvas canvas = new Canvas(Bitmap.createBitmap(monthView.getWidth(), monthView.getHeight(), Bitmap.Config.ARGB_8888));
        monthView.draw(canvas);
        // Drawing into a bitmap canvas records the drawn bitmaps; the festival icon must be among
        // them.
        assertTrue(shadowOf(canvas).getDescription().contains("ic_perpetual_calendqar_festival"));
    }

    @Test
    public void aSecondOpeningShowsTodaysOwnFestivalOnTheCard() throws Exception {
        PerpetualCalendarActivity first = Robolectric.buildActivity(PerpetualCalendarActivity.class).setup().get();
        first.findViewById(R.id.iv_next_month).performClick();
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        int month = next.get(Calendar.MONTH) + 1;
        tap((MonthView) first.calendarView.calendarView.getChildAt(1), next.get(Calendar.YEAR), month, FESTIVAL_DAY[month - 1]);
        first.finish();

        PerpetualCalendarView view = Robolectric.buildActivity(PerpetualCalendarActivity.class).setup().get().calendarView;
        view.findViewById(R.id.iv_next_page).performClick();
        Lunar lunar = Lunar.fromDate(new java.util.Date());
        List<String> traditional = lunar.getFestivals(), gregorian = lunar.getSolar().getFestivals();
        // The expected label falls back from the traditional festival to the Gregorian one and
        // then to the solar term.
        String festival = !traditional.isEmpty() ? traditional.get(0) : !gregorian.isEmpty() ? gregorian.get(0) : lunar.getJieQi();
        PerpetualCalendarLunarView card = view.lunarView;
        // A hidden festival field counts as an empty label.
        assertEquals(festival, card.festivalView.getVisibility() == View.VISIBLE ? text(card.festivalView) : "");
        waitFor(() -> card.yiView.length() > 0);
    }

    @Test
    public void lunarScreenShowsTheChosenDayAndKeepsItsAlmanac() throws Exception {
        PerpetualCalendarLunarActivity activity = lunarScreen("2024.3.5");
        // For 2024.3.5 the title gives the ganzhi year with the lunar month and day, and the
        // second line gives the Gregorian date and weekday; there is no festival, so that field is
        // GONE.
        assertEquals("甲辰年 正月廿五", text(activity.titleView));
        assertEquals("2024年3月5日 星期二", text(activity.lunarTimeView));
        assertEquals("廿五", text(activity.lunarDayView));
        assertEquals(View.GONE, activity.festivalView.getVisibility());
        waitFor(() -> activity.yiView.length() > 0);
        assertEquals("祭祀 / 扫舍 / 塞穴", text(activity.yiView));
        assertEquals("栽种 / 作灶 / 安葬 / 嫁娶", text(activity.jiView));
        assertEquals("大林木", text(activity.wuxingView));
        assertEquals("房床栖 外正南", text(activity.taishenView));
        assertEquals("正北", text(activity.caishenView));
        // The loaded almanac is kept in the blankj preferences under MoldeStore.KEY, with its
        // items separated by spaces.
        assertTrue(SPUtils.getInstance().getString(MoldeStore.KEY).contains("祭祀 扫舍 塞穴"));
    }

    @Test
    public void loadFailingShowsTheErrorAndLeavesTheFields() throws Exception {
        // With the server stopped, the fetch fails; the toast appears, yi stays empty, and the
        // locally computed lunar day still shows.
        server.stop(0);
        PerpetualCalendarLunarActivity activity = lunarScreen("2024.3.5");
        waitFor(() -> "获取数据出错！".equals(latestToast()));
        assertEquals("", text(activity.yiView));
        assertEquals("廿五", text(activity.lunarDayView));
    }

    @Test
    public void backOnTheLunarScreenAnswers104WhichClosesTheCalendar() throws Exception {
        PerpetualCalendarActivity calendar = Robolectric.buildActivity(PerpetualCalendarActivity.class).setup().get();
        PerpetualCalendarLunarActivity next = lunarScreen("2024.3.5");
        next.findViewById(R.id.iv_next_page).performClick();
        assertTrue(next.isFinishing());
        // The result code of the next-page exit is handed to the calendar by hand with request
        // code 1, and the calendar stays open.
        calendar.onActivityResult(1, shadowOf(next).getResultCode(), null);
        assertFalse(calendar.isFinishing());

        PerpetualCalendarLunarActivity back = lunarScreen("2024.3.5");
        back.findViewById(R.id.iv_back).performClick();
        // The back button sets result code 104; given to the calendar, that code finishes it.
        assertEquals(104, shadowOf(back).getResultCode());
        calendar.onActivityResult(1, shadowOf(back).getResultCode(), null);
        assertTrue(calendar.isFinishing());
        // Waits until both lunar screens have finished their almanac loads before the test ends.
        waitFor(() -> next.yiView.length() > 0 && back.yiView.length() > 0);
    }
}
