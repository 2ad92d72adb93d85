/*
 * Checks the unit conversion screen for each type passed in the "unit_type" extra. open starts the
 * screen with that extra. unitNames lists the row names in ll_units in order, and field picks a
 * row's value box by the name's position in that list. convert types a value, presses equal and
 * reads another row at once, which only shows a result when ads are off.
 */
package com.r93.nlmw.umq.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldator.zh.bafenyilib.BFYMethod;
import com.r93.nlmw.umq.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import testing.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class UnitActivityTest extends AppTestBase {

    static UnitActivity open(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnitActivity.class).putExtra("unit_type", type);
        // The type is the tile's text, for example "面积换算", and the screen also shows it as its
        // title.
        return Robolectric.buildActivity(UnitActivity.class, intent).setup().get();
    }

    static List<String> unitNames(UnitActivity a) {
        List<String> names = new ArrayList<>();
        LinearLayout rows = a.findViewById(R.id.ll_units);
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.tv_unit_name)).getText().toString());
        }
        return names;
    }

    static TextView field(UnitActivity a, String unit) {
        LinearLayout rows = a.findViewById(R.id.ll_units);
        // For a unit that is not listed, indexOf gives -1, getChildAt then returns null and
        // findViewById throws.
        return rows.getChildAt(unitNames(a).indexOf(unit)).findViewById(R.id.et_unit_value);
    }

    static String convert(UnitActivity a, String from, String value, String to) {
        field(a, from).setText(value);
        a.findViewById(R.id.rl_equal).performClick();
        return field(a, to).getText().toString();
    }

    @Test
    public void equalButtonConvertsAfterTheRewardAd() {
        UnitActivity a = open("面积换算");
        assertEquals("面积换算", a.tvTitle.getText().toString());
        field(a, "公顷").setText("1");
        a.findViewById(R.id.rl_equal).performClick();
        // With ads on, nothing is written until the reward ad has run. After 1500 ms, one hectare
        // shows as 10000 square metres, and the source field keeps its "1".
        assertEquals("", field(a, "平方米").getText().toString());
        idle(1500);
        assertEquals("10000", field(a, "平方米").getText().toString());
        assertEquals("1", field(a, "公顷").getText().toString());
    }

    @Test
    public void eachTypeConvertsWithItsOwnUnits() {
        // Ads are off so that convert can read results right after the click.
        BFYMethod.showAdState = false;
        UnitActivity weight = open("重量换算");
        // 1 kilogram is 2 jin, 1 inch is 2.54 cm and 1 litre is 1000 cm³.
        assertEquals("2", convert(weight, "千克", "1", "斤"));
        UnitActivity length = open("长度换算");
        assertEquals("2.54", convert(length, "英寸", "1", "厘米"));
        UnitActivity volume = open("体积换算");
        assertEquals("1000", convert(volume, "升", "1", "立方厘米"));
        // The table's base is its first currency; 1 美元 = 7.1268 人民币 on the table's date.
        UnitActivity rates = open("汇率换算");
        // 100 × 7.1268 = 712.68.
        assertEquals("712.68", convert(rates, "美元", "100", "人民币"));
        assertEquals("美元", unitNames(rates).get(0));
        assertTrue(((TextView) rates.findViewById(R.id.tv_rate_date)).getText().toString().contains("2024-06-28"));
        // The rate date label shows only on the currency screen; the length screen hides it.
        assertEquals(View.VISIBLE, rates.findViewById(R.id.tv_rate_date).getVisibility());
        assertEquals(View.GONE, length.findViewById(R.id.tv_rate_date).getVisibility());
        assertEquals("体积换算", volume.tvTitle.getText().toString());
        // Each type lists only its own units, for example pounds but no metres for weight.
        assertTrue(unitNames(weight).contains("磅") && !unitNames(weight).contains("米"));
        assertTrue(unitNames(length).contains("英尺") && !unitNames(length).contains("平方米"));
        assertTrue(unitNames(volume).contains("立方米") && !unitNames(volume).contains("千克"));
    }

    @Test
    public void emptyOrNonNumericFieldGetsAToastAndNoAd() {
        UnitActivity a = open("长度换算");
        a.findViewById(R.id.rl_equal).performClick();
        assertEquals("请输入要换算的数值", latestToast());
        // A lone "." is text but not a number, so it gets a different toast. Idling 1500 ms
        // afterwards shows that no ad ran and no field was filled.
        field(a, "米").setText(".");
        a.findViewById(R.id.rl_equal).performClick();
        assertEquals("请输入正确的数值", latestToast());
        idle(1500);
        assertEquals("", field(a, "厘米").getText().toString());
        field(a, "米").setText("");
        a.findViewById(R.id.rl_equal).performClick();
        assertEquals("请输入要换算的数值", latestToast());
    }
}
