/*
 * Robolectric tests of HousingLoanActivity's equal-instalment and equal-principal repayments and
 * its input check. enter builds a new activity and fills amount, years and rate, with the amount
 * counted in units of 10,000 yuan, as the expected sums show. A press then waits on the reward ad,
 * or with BFYMethod.showAdState false writes the result at once.
 */
package com.r93.nlmw.umq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.r93.nlmw.umq.R;
import com.raldator.zh.bafenyilib.BFYMethod;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import app.device.RewardAdHelper;
import testing.AppTestBase;

public class HousingLoanActivityTest extends AppTestBase {

    private HousingLoanActivity activity;

    private void enter(String amount, String years, String rate) {
        activity = Robolectric.buildActivity(HousingLoanActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_amount)).setText(amount);
        ((EditText) activity.findViewById(R.id.et_years)).setText(years);
        ((EditText) activity.findViewById(R.id.et_rate)).setText(rate);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void equalInstalmentsAreShownAfterTheRewardAd() {
        enter("100", "30", "4.9");
        assertEquals("房贷计算器", text(R.id.tv_title));
        activity.findViewById(R.id.btn_equal_instalment).performClick();
        // The result is empty right after the press and filled once the reward ad step is over.
        // The decrease line stays hidden for this method.
        assertEquals("", text(R.id.tv_monthly));
        idle(1500);
        assertEquals("等额本息", text(R.id.tv_method));
        // At 4.9 % / 12 a month over 360 months, 1,000,000 yuan gives 5307.27 a month. The total
        // is 360 payments taken before rounding, so it is not exactly 360 × 5307.27.
        assertEquals("每月月供：5307.27元", text(R.id.tv_monthly));
        assertEquals("支付利息：910616.19元", text(R.id.tv_interest));
        assertEquals("还款总额：1910616.19元", text(R.id.tv_total));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_decrease).getVisibility());
    }

    @Test
    public void equalPrincipalGivesTheFirstMonthAndTheMonthlyDecrease() {
        BFYMethod.showAdState = false;
        enter("100", "30", "4.9");
        activity.findViewById(R.id.btn_equal_principal).performClick();
        assertEquals("等额本金", text(R.id.tv_method));
        // 1000000 / 360 = 2777.78 principal a month; the first month adds 1000000 × 4.9% / 12.
        assertEquals("首月月供：6861.11元", text(R.id.tv_monthly));
        // Each month repays 2777.78 more principal, so the next month's interest drops by 2777.78
        // × 4.9 % / 12 = 11.34. The interest sums to the first month's 4083.33 × 361 / 2.
        assertEquals("每月递减：11.34元", text(R.id.tv_decrease));
        assertEquals("支付利息：737041.67元", text(R.id.tv_interest));
        assertEquals("还款总额：1737041.67元", text(R.id.tv_total));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_decrease).getVisibility());
    }

    @Test
    public void aRateOfZeroRepaysOnlyThePrincipalBothWays() {
        BFYMethod.showAdState = false;
        // At 0 % both methods must come down to principal over months: 360000 / 36 = 10000 a
        // month, with no interest.
        enter("36", "3", "0");
        activity.findViewById(R.id.btn_equal_instalment).performClick();
        assertEquals("每月月供：10000.00元", text(R.id.tv_monthly));
        assertEquals("支付利息：0.00元", text(R.id.tv_interest));
        activity.findViewById(R.id.btn_equal_principal).performClick();
        assertEquals("首月月供：10000.00元", text(R.id.tv_monthly));
        assertEquals("每月递减：0.00元", text(R.id.tv_decrease));
        assertEquals("还款总额：360000.00元", text(R.id.tv_total));
    }

    @Test
    public void anEmptyOrNonNumericFieldGetsAToastAndNoAd() {
        // Empty years, a non-numeric amount and a lone dot as the rate must each fail the same
        // check.
        for (String[] fields : new String[][]{{"100", "", "4.9"}, {"abc", "30", "4.9"}, {"100", "30", "."}}) {
            ShadowToast.reset();
            enter(fields[0], fields[1], fields[2]);
            activity.findViewById(R.id.btn_equal_principal).performClick();
            assertEquals("请输入正确的贷款金额、年限和利率", latestToast());
            // A refused input never starts the reward ad countdown, so
            // RewardAdHelper.countDownTimer stays null.
            assertNull(RewardAdHelper.countDownTimer);
            assertEquals("", text(R.id.tv_monthly));
        }
    }
}
