/*
 * Robolectric tests of the time, capacity and temperature converters. type fills a field, a button
 * press converts, and text reads fields back. BFYMethod.showAdState and
 * BFYAdMethod.rewardAdAvailable are static switches set before the activity is built. With ads off
 * a result is written on the click; otherwise it appears only after idling past the reward ad or
 * its roughly four-second fallback, so each idle length is part of what is tested.
 */
package com.r93.nlmw.umq.activity;

import android.app.Dialog;
import android.widget.TextView;

import com.bfy.adlibrary.BFYAdMethod;
import com.r93.nlmw.umq.R;
import com.raldator.zh.bafenyilib.BFYMethod;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ui.data.AdStatus;
import testing.AppTestBase;

import static org.junit.Assert.*;

/** Time, temperature and capacity screens; the reward-ad rules through the temperature screen. */
public class ConverterScreensTest extends AppTestBase {

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(android.app.Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    @Test
    public void timeConvertsFromTheLastEditedFieldAndRefusesAnEmptyOne() {
        BFYMethod.showAdState = false;
        TimeActivity activity = Robolectric.buildActivity(TimeActivity.class).setup().get();
        type(activity, R.id.tv_second, "5");
        // tv_hour is the last field edited, so it is the source: 2 hours give 7200 seconds and 120
        // minutes, overwriting the 5 typed into seconds.
        type(activity, R.id.tv_hour, "2");
        activity.findViewById(R.id.rl_equal).performClick();
        assertEquals("7200.0", text(activity, R.id.tv_second));
        assertEquals("120.0", text(activity, R.id.tv_min));
        assertEquals("2", text(activity, R.id.tv_hour));

        idle(600);
        // Emptying tv_day makes it the last edited field. An empty source is refused with a toast,
        // and the minutes from the first conversion stay.
        type(activity, R.id.tv_day, "");
        activity.findViewById(R.id.rl_equal).performClick();
        assertEquals("请输入要换算的时间", latestToast());
        assertEquals("120.0", text(activity, R.id.tv_min));
    }

    @Test
    public void timeRefusesNoEditedFieldAndTextThatIsNoNumberAndCountsA365DayYear() {
        TimeActivity activity = Robolectric.buildActivity(TimeActivity.class).setup().get();
        activity.findViewById(R.id.rl_equal).performClick();
        assertEquals("请输入要换算的时间", latestToast());
        assertNull(ShadowDialog.getLatestDialog());

        idle(0);
        // A lone dot is no number: after the ad time has passed, a second toast has been shown and
        // the minutes stay empty.
        type(activity, R.id.tv_second, ".");
        activity.findViewById(R.id.rl_equal).performClick();
        idle(1000);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("", text(activity, R.id.tv_min));

        type(activity, R.id.tv_day, "365");
        activity.findViewById(R.id.rl_equal).performClick();
        idle(1000);
        assertEquals("1.0", text(activity, R.id.tv_year));
    }

    @Test
    public void capacityConvertsIn1024StepsAfterTheRewardAd() {
        CapacityActivity activity = Robolectric.buildActivity(CapacityActivity.class).setup().get();
        activity.findViewById(R.id.rl_equal).performClick();
        assertEquals("请输入要换算的容量", latestToast());
        assertNull(ShadowDialog.getLatestDialog());
        type(activity, R.id.tv_gb, "1");
        activity.findViewById(R.id.rl_equal).performClick();
        // Right after the press the result is still empty; it is filled only once the reward ad
        // step is over.
        assertEquals("", text(activity, R.id.tv_mb));
        idle(1000);
        assertEquals("1024.0", text(activity, R.id.tv_mb));
        assertEquals("1048576.0", text(activity, R.id.tv_kb));
        // Each step is 1024: 1 GB is 1024 MB and 1048576 KB, 1/1024 TB is 9.765625E-4, and 1024³
        // bytes × 8 = 8589934592 bits, in Java's exponent form for doubles.
        assertEquals("9.765625E-4", text(activity, R.id.tv_tb));
        assertEquals("8.589934592E9", text(activity, R.id.tv_bit));

        type(activity, R.id.tv_mb, "");
        activity.findViewById(R.id.rl_equal).performClick();
        assertEquals("请输入要换算的容量", latestToast());
        type(activity, R.id.tv_mb, "-");
        activity.findViewById(R.id.rl_equal).performClick();
        idle(1000);
        assertEquals(3, ShadowToast.shownToastCount());
    }

    @Test
    public void temperatureShowsTheResultOnceTheAdCloses() {
        TemperatureActivity activity = Robolectric.buildActivity(TemperatureActivity.class).setup().get();
        activity.findViewById(R.id.celsius_to_fahren).performClick();
        assertEquals("请输入要转换的温度", latestToast());
        type(activity, R.id.et_input, "-");
        activity.findViewById(R.id.celsius_to_fahren).performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(ShadowDialog.getLatestDialog());

        type(activity, R.id.et_input, "100");
        activity.findViewById(R.id.celsius_to_fahren).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals("", text(activity, R.id.tv_result));
        idle(100); // the ad is shown and closed
        assertFalse(loading.isShowing());
        assertEquals("", text(activity, R.id.tv_result));
        // The dialog has closed, but the result comes only after a further wait: 100 °C gives 212
        // °F, and the title echoes the input as 100.0.
        idle(500);
        assertEquals("212.0", text(activity, R.id.tv_result));
        assertEquals("摄氏度100.0华氏度", text(activity, R.id.tv_tem_title));
    }

    @Test
    public void withNoAdTheFourSecondFallbackFollowsAdStatus() {
        BFYAdMethod.rewardAdAvailable = false;
        TemperatureActivity activity = Robolectric.buildActivity(TemperatureActivity.class).setup().get();
        type(activity, R.id.et_input, "212");
        activity.findViewById(R.id.fahren_to_celsius).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        // With no reward ad the loading dialog stays about four seconds. Just under 4000 ms
        // nothing is reported; just over it the network error toast appears and AdStatus.status
        // becomes 1.
        idle(3900);
        assertTrue(loading.isShowing());
        assertNull(latestToast());
        idle(200);
        assertEquals("网络异常，请稍后再试", latestToast());
        assertEquals(1, AdStatus.status);
        idle(600);
        assertFalse(loading.isShowing());
        assertEquals("", text(activity, R.id.tv_result));

        // On the second try, with AdStatus.status at 1, the fallback gives the result instead: 212
        // °F is 100 °C, and the status returns to 0.
        activity.findViewById(R.id.fahren_to_celsius).performClick();
        idle(4100);
        assertEquals("100.0", text(activity, R.id.tv_result));
        assertEquals(0, AdStatus.status);
    }
}
