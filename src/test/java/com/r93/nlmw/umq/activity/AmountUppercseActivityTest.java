/*
 * Robolectric tests of AmountUppercseActivity, which writes a typed amount in formal Chinese
 * capitals. convert types into et_amount, clicks btn_convert and returns tv_result, so the field a
 * must be set by the test before convert is called.
 */
package com.r93.nlmw.umq.activity;

import android.widget.TextView;

import com.r93.nlmw.umq.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import testing.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class AmountUppercseActivityTest extends AppTestBase {

    AmountUppercseActivity a;

    String convert(String amount) {
        ((TextView) a.findViewById(R.id.et_amount)).setText(amount);
        a.findViewById(R.id.btn_convert).performClick();
        return ((TextView) a.findViewById(R.id.tv_result)).getText().toString();
    }

    @Test
    public void amountIsWrittenInCapitals() {
        a = Robolectric.buildActivity(AmountUppercseActivity.class).setup().get();
        assertEquals("大写金额", a.tvTitle.getText().toString());
        assertEquals("壹仟贰佰叁拾肆圆伍角陆分", convert("1234.56"));
        assertNull(latestToast());
    }

    @Test
    public void zeroAndZerosInTheMiddle() {
        a = Robolectric.buildActivity(AmountUppercseActivity.class).setup().get();
        // Runs of zeros between digits collapse to a single 零, and a whole amount ends in 整.
        assertEquals("零圆整", convert("0"));
        assertEquals("壹亿零壹圆整", convert("100000001"));
        assertEquals("壹圆零伍分", convert("1.05"));
        assertEquals("壹拾亿圆整", convert("1000000000"));
        assertEquals("贰拾亿零壹圆整", convert("2000000001"));
        assertEquals("叁拾亿零壹拾万圆整", convert("3000100000"));
    }

    @Test
    public void emptyOrNonNumericAmountGetsAToastAndNoResult() {
        a = Robolectric.buildActivity(AmountUppercseActivity.class).setup().get();
        // A good conversion comes first, so the empty results after the bad inputs show that the
        // earlier result is cleared, not merely never set.
        convert("5");
        assertEquals("", convert(""));
        assertEquals("请输入金额", latestToast());
        assertEquals("", convert("12a"));
        assertEquals("请输入正确的金额（整数部分最多12位）", latestToast());
        assertEquals("", convert("1.2.3"));
    }
}
