/*
 * Drives the calculator tab inside MainActivity: the grid of tool tiles, the reward ad that gates
 * some of them, the ad badges and the closable banner. start builds a fresh MainActivity and takes
 * its homeFragment. names reads only the tiles the RecyclerView has attached, which is why the
 * config asks for a very tall screen: a RecyclerView creates children only for items that fit.
 * tile and tap find tiles by their name text, so a name that is missing gives index -1 and a null
 * view.
 */
package com.r93.nlmw.umq.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.r93.nlmw.umq.R;
import com.r93.nlmw.umq.activity.AmountUppercseActivity;
import com.r93.nlmw.umq.activity.CapacityActivity;
import com.r93.nlmw.umq.activity.HousingLoanActivity;
import com.r93.nlmw.umq.activity.IncomeTaxActivity;
import com.r93.nlmw.umq.activity.MainActivity;
import com.r93.nlmw.umq.activity.RelationActivity;
import com.r93.nlmw.umq.activity.ScientificCalculatorActivity;
import com.r93.nlmw.umq.activity.SystemActivity;
import com.r93.nlmw.umq.activity.TemperatureActivity;
import com.r93.nlmw.umq.activity.TimeActivity;
import com.r93.nlmw.umq.activity.UnitActivity;
import com.raldator.zh.bafenyilib.BFYMethod;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.device.RewardAdHelper;
import app.ui.data.AdStatus;
import testing.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The calculator tab as MainActivity shows it: the tool tiles, their ad gate and the banner. */
@Config(qualifiers = "h2000dp")
public class HomeFragmentTest extends AppTestBase {

    private MainActivity host;
    private HomeFragment home;

    private void start() {
        host = Robolectric.buildActivity(MainActivity.class).setup().get();
        // idle(0) lets tasks posted during setup run before the fragment is read.
        idle(0);
        home = host.homeFragment;
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        RecyclerView grid = home.mRecyclerView;
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    private View tile(String name) {
        return home.mRecyclerView.getChildAt(names().indexOf(name));
    }

    /** Taps a tile and answers the screen it started at once, if any. */
    private Intent tap(String name) {
        tile(name).performClick();
        // A null result means the click started nothing synchronously.
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void tilesOpenTheirToolsTheScientificOneAfterTheRewardAd() {
        start();
        // The adapter count and the attached children agree, so every tile has been laid out.
        assertEquals(15, home.adapter.getItemCount());
        assertEquals(15, names().size());
        assertTrue(names().containsAll(Arrays.asList(AdStatus.toolNames)));
        assertEquals("计算器", home.tvTitle.getText().toString());
        assertEquals(IncomeTaxActivity.class.getName(), tap("个税计算器").getComponent().getClassName());

        // The scientific tile starts nothing at first. A loading dialog shows and has closed by
        // 400 ms, and the screen starts between 400 and 600 ms.
        assertNull(tap("科学计算器"));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        idle(400);
        assertNull(shadowOf(host).getNextStartedActivity());
        assertFalse(loading.isShowing());
        idle(200);
        assertEquals(ScientificCalculatorActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        Object[][] gated = {{"亲戚计算器", RelationActivity.class}, {"大写金额", AmountUppercseActivity.class}};
        for (Object[] tool : gated) {
            // These two tiles are gated the same way, and 600 ms is enough for both the ad and the
            // start.
            assertNull(tap((String) tool[0]));
            idle(600);
            assertEquals(((Class<?>) tool[1]).getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void adBadgesOnlyOnTheFourGatedTilesAndNoneWithAdsOff() {
        start();
        List<String> gated = Arrays.asList("专属福利", "科学计算器", "大写金额", "亲戚计算器");
        for (String name : names()) {
            int badge = tile(name).findViewById(R.id.iv_ad).getVisibility();
            // Badge rule: VISIBLE for the four gated names and GONE for every other tile.
            assertEquals(name, gated.contains(name) ? View.VISIBLE : View.GONE, badge);
        }

        // Turning ads off changes the list as well: 13 tiles, without the welfare tile and the
        // weight tile, and the scientific tile opens at once.
        BFYMethod.showAdState = false;
        start();
        assertEquals(13, names().size());
        assertFalse(names().contains("专属福利"));
        assertFalse(names().contains("重量换算"));
        for (String name : names()) {
            assertEquals(name, View.GONE, tile(name).findViewById(R.id.iv_ad).getVisibility());
        }
        assertEquals(View.GONE, home.rlBanner.getVisibility());
        assertEquals(ScientificCalculatorActivity.class.getName(), tap("科学计算器").getComponent().getClassName());
    }

    @Test
    public void everyOtherTileOpensItsScreenAndTheUnitTilesPassTheirType() {
        start();
        Object[][] tools = {{"房贷计算器", HousingLoanActivity.class}, {"容量换算", CapacityActivity.class},
                {"时间换算", TimeActivity.class}, {"温度转换", TemperatureActivity.class}, {"进制转换", SystemActivity.class},
                {"面积换算", UnitActivity.class}, {"体积换算", UnitActivity.class}, {"长度换算", UnitActivity.class},
                {"重量换算", UnitActivity.class}, {"汇率换算", UnitActivity.class}};
        for (Object[] tool : tools) {
            Intent intent = tap((String) tool[0]);
            assertEquals(((Class<?>) tool[1]).getName(), intent.getComponent().getClassName());
            // Unit tiles pass their own name as the "unit_type" extra.
            if (tool[1] == UnitActivity.class) assertEquals(tool[0], intent.getStringExtra("unit_type"));
            // Each started intent is used to build its screen, so a screen that cannot set up with
            // the intent it was given fails here.
            Robolectric.buildActivity(((Class<?>) tool[1]).asSubclass(Activity.class), intent).setup();
        }
    }

    @Test
    public void welfarePlaysTheAdAndOpensNothing() {
        start();
        assertNull(tap("专属福利"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The welfare tile only plays the ad: after 5000 ms the dialog is closed, nothing has been
        // started and no toast has shown.
        idle(5000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(host).getNextStartedActivity());
        assertNull(latestToast());
    }

    @Test
    public void eachRewardAdCancelsItsOwnTimerWhenASecondOneStartsAtOnce() {
        start();
        int[] rewards = {0};
        // Two reward ads are started back to back. Both callbacks must fire, no toast may show,
        // and AdStatus.status must be back at 0 after 5000 ms.
        RewardAdHelper.showRewardAd(host, () -> rewards[0]++);
        RewardAdHelper.showRewardAd(host, () -> rewards[0]++);
        idle(5000);
        assertEquals(2, rewards[0]);
        assertNull(latestToast());
        assertEquals(0, AdStatus.status);
    }

    @Test
    public void closedBannerStaysHiddenOnTheNextStart() {
        start();
        assertEquals(View.VISIBLE, home.rlBanner.getVisibility());
        // Closing stores false under "isShowHomeBanner", and the next start reads it and keeps the
        // banner hidden.
        home.tv_close_banner.performClick();
        assertEquals(View.GONE, home.rlBanner.getVisibility());
        assertFalse(SPUtils.getInstance().getBoolean("isShowHomeBanner", true));
        start();
        assertEquals(View.GONE, home.rlBanner.getVisibility());
    }
}
