/*
 * Robolectric tests for the three-step tax estimator. Each step is built from the intent the
 * previous step fired, and the click throttle is cleared before every press. Every screen must
 * show the tvSecurity notice. Expected amounts follow the formula traced in the comments: monthly
 * salary times 12, plus remuneration and royalty, minus the monthly deduction times 12, the
 * donation and 60000, then the bracket rate less its quick deduction. One test sets TaxTool's
 * static fields directly and opens only the result screen. The validation and back tests set
 * TaxSecondAvtivity.securityKey before opening that step with an empty intent.
 */
package com.raldator.tax.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.r93.nlmw.umq.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.ui.base.BaseFragment;
import lib.tax.core.common.TaxTool;
import testing.AppTestBase;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class TaxTest extends AppTestBase {

    /**
     * Builds the activity through its full lifecycle and checks that its tvSecurity notice is
     * visible.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvSecurity).getVisibility());
        return activity;
    }

    /**
     * Returns the intent the press started, or null when the screen refused to move on.
     */
    private static Intent press(Activity activity, int id) {
        BaseFragment.lastClickTime = 0;
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static TaxAvtivity first() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TaxAvtivity.startActivity(host, "key");
        return open(TaxAvtivity.class, shadowOf(host).getNextStartedActivity());
    }

    /** Runs the three steps and returns the result screen's text. */
    private static String estimate(String salary, String remuneration, String royalty, String deduct, String donation) {
        TaxAvtivity first = first();
        type(first, R.id.et_salary, salary);
        type(first, R.id.et_remuneration, remuneration);
        type(first, R.id.et_royalty, royalty);
        Intent toSecond = press(first, R.id.tv_next);
        // Moving to the second step also closes the first one.
        assertTrue(first.isFinishing());
        TaxSecondAvtivity second = open(TaxSecondAvtivity.class, toSecond);
        type(second, R.id.et_deduct, deduct);
        type(second, R.id.et_donation, donation);
        TaxDoneAvtivity done = open(TaxDoneAvtivity.class, press(second, R.id.tv_next));
        return ((TextView) done.findViewById(R.id.tv_result)).getText().toString();
    }

    @Test
    public void salaryAloneGivesTheYearsTaxLessTheQuickDeduction() {
        // 60000 taxable: 10% less 2520.
        assertEquals("预估您2022年度需要缴纳的\n税额为：3480元", estimate("10000", "", "", "", ""));
    }

    @Test
    public void everyAmountEntersTheSumAndTheDeductionCountsTwelveMonths() {
        // 180000 + 20000 + 10000 - 2000 × 12 - 1000 - 60000 = 125000 taxable: 10% less 2520.
        assertTrue(estimate("15000", "20000", "10000", "2000", "1000").contains("：9980元"));
    }

    @Test
    public void theThirtyFivePercentBandRunsTo960000() {
        // 930000 taxable: 35% less 85920.
        assertTrue(estimate("82500", "", "", "", "").contains("：239580元"));
    }

    @Test
    public void nothingTaxableGivesZeroAndTheBracketEdgeKeepsTheLowerRate() {
        // Writing TaxTool's fields skips the input steps; 5000 × 12 − 60000 leaves nothing
        // taxable.
        TaxTool.salary = 5000;
        TaxTool.remuneration = TaxTool.royalty = TaxTool.deduct = TaxTool.donation = 0;
        assertTrue(result().contains("：0元"));
        TaxTool.salary = 8000; // 36000 taxable: still 3%
        assertTrue(result().contains("：1080元"));
        TaxTool.remuneration = 1; // 36001 taxable: 10% less 2520
        // 36001 × 10% − 2520 = 1080.1, shown as 1080, the same amount the 3% rate gives at 36000.
        assertTrue(result().contains("：1080元"));
    }

    private static String result() {
        // An empty intent is enough, because the result is computed from TaxTool's fields.
        TaxDoneAvtivity done = open(TaxDoneAvtivity.class, new Intent());
        return ((TextView) done.findViewById(R.id.tv_result)).getText().toString();
    }

    @Test
    public void emptyOrMalformedFieldsAreRefusedOnEachStep() {
        TaxAvtivity first = first();
        // Each row gives salary, remuneration, royalty and the expected toast. Only an empty
        // salary is refused as missing; the empty optional fields in the later rows pass.
        String[][] cases = {
                {"", "", "", "请输入【月薪】"},
                {"12a", "", "", "【月薪】格式输入有误，请重新输入"},
                {"100", "1.2.3", "", "【稿酬】格式输入有误，请重新输入"},
                {"100", "", "x", "【特许权使用费】格式输入有误，请重新输入"}};
        for (String[] c : cases) {
            type(first, R.id.et_salary, c[0]);
            type(first, R.id.et_remuneration, c[1]);
            type(first, R.id.et_royalty, c[2]);
            assertNull(press(first, R.id.tv_next));
            assertEquals(c[3], latestToast());
        }
        // The second step is opened directly, so its static key is set first, as the first step
        // would leave it.
        TaxSecondAvtivity.securityKey = "key";
        TaxSecondAvtivity second = open(TaxSecondAvtivity.class, new Intent());
        type(second, R.id.et_deduct, "--5");
        assertNull(press(second, R.id.tv_next));
        assertEquals("【每月合计扣除】格式输入有误，请重新输入", latestToast());
        // The deduction is cleared first, so only the donation field can cause the next refusal.
        type(second, R.id.et_deduct, "");
        type(second, R.id.et_donation, "5元");
        assertNull(press(second, R.id.tv_next));
        assertEquals("【捐赠】格式输入有误，请重新输入", latestToast());
    }

    @Test
    public void backFromTheSecondStepReopensTheFirstWithItsKey() {
        TaxSecondAvtivity.securityKey = "key";
        TaxSecondAvtivity second = open(TaxSecondAvtivity.class, new Intent());
        Intent back = press(second, R.id.ivBack);
        assertEquals(TaxAvtivity.class.getName(), back.getComponent().getClassName());
        // Going back from step two starts step one again with the key in the security extra, while
        // going back from step one only finishes it.
        assertEquals("key", back.getStringExtra("security"));
        assertTrue(second.isFinishing());

        TaxAvtivity first = first();
        assertNull(press(first, R.id.ivBack));
        assertTrue(first.isFinishing());
    }
}
