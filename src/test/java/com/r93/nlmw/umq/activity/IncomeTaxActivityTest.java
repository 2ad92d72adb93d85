/*
 * Robolectric tests of IncomeTaxActivity's monthly salary tax. They cover city insurance and
 * housing fund, tax on what is left above a 3,500 threshold, and the inverse from after-tax to
 * pre-tax income. open passes a city from CitySelectActivity.createCityTable() as the select_city
 * extra, and press types a salary and clicks one of the two buttons. expect compares pairs of view
 * id and text. Amounts are shown rounded to whole yuan and grouped with commas, which number
 * strips. Most tests turn ads off so results appear on the click; the first and last follow the
 * reward ad flow.
 */
package com.r93.nlmw.umq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.r93.nlmw.umq.R;
import com.raldator.zh.bafenyilib.BFYMethod;
import com.bfy.adlibrary.BFYAdMethod;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import testing.AppTestBase;

public class IncomeTaxActivityTest extends AppTestBase {

    /**
     * Keys into the city table from createCityTable, passed to open.
     */
    private static final int SHANGHAI = 289, BEIJING = 131;
    private static final int AFTER = R.id.button_calculate_after_tax_income, INVERSE = R.id.button_inverse_pre_tax_income;

    private static IncomeTaxActivity open(int cityKey) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IncomeTaxActivity.class)
                .putExtra("select_city", CitySelectActivity.createCityTable().get(cityKey));
        return Robolectric.buildActivity(IncomeTaxActivity.class, intent).setup().get();
    }

    private static void press(Activity a, int button, String input) {
        ((EditText) a.findViewById(R.id.input_salary)).setText(input);
        a.findViewById(button).performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static long number(Activity a, int id) {
        // Removing the thousands commas lets the grouped text be parsed as a long.
        return Long.parseLong(text(a, id).replace(",", ""));
    }

    /** Pairs of view id and the text it must show. */
    private static void expect(Activity a, Object... idsAndTexts) {
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            // The view's resource entry name is the assertion message, so a failure names the
            // field that differs.
            assertEquals(a.getResources().getResourceEntryName((Integer) idsAndTexts[i]), idsAndTexts[i + 1], text(a, (Integer) idsAndTexts[i]));
        }
    }

    @Test
    public void pickShanghaiFromTheListThenAfterTaxIncomeMatchesHandCalculation() {
        IncomeTaxActivity first = Robolectric.buildActivity(IncomeTaxActivity.class).setup().get();
        assertEquals("赣州", text(first, R.id.select_cities)); // no city passed: the largest key
        first.findViewById(R.id.tv_city).performClick();
        // The click on tv_city starts CitySelectActivity; that intent is read from the shadow and
        // used to build the list screen.
        CitySelectActivity list = Robolectric.buildActivity(CitySelectActivity.class, shadowOf(first).getNextStartedActivity()).setup().get();
        ListView listView = list.findViewById(R.id.list_select_cities);
        // Walks the adapter's rows until one reads 上海, so the test does not depend on the list's
        // order.
        int position = 0;
        while (!"上海".equals(((TextView) listView.getAdapter().getView(position, null, listView)).getText().toString())) position++;
        listView.performItemClick(null, position, position);

        // The system parcels the intent on its way back to the tax screen.
        Parcel parcel = Parcel.obtain();
        shadowOf(list).getNextStartedActivity().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent back = Intent.CREATOR.createFromParcel(parcel);
        // The class loader is set so the city object in the rebuilt extras can be read back.
        back.setExtrasClassLoader(getClass().getClassLoader());
        IncomeTaxActivity tax = Robolectric.buildActivity(IncomeTaxActivity.class, back).setup().get();
        assertEquals("上海", text(tax, R.id.select_cities));

        press(tax, AFTER, "10000");
        View table = tax.findViewById(R.id.table_view_result);
        assertEquals(View.GONE, table.getVisibility()); // the reward ad comes first
        idle(600);
        assertEquals(View.VISIBLE, table.getVisibility());
        // Shanghai, 10,000: employee 8 % + 2 % + 0.5 % + fund 7 % = 800 + 200 + 50 + 700 = 1,750;
        // taxable 10,000 - 1,750 - 3,500 = 4,750 -> 20 % less 555 = 395; after tax 7,855.
        // Employer 21 % + 11 % + 1.5 % + 0.5 % + 1 % + 7 % = 4,200.
        expect(tax, R.id.text_pre_tax_income, "10,000", R.id.text_full_insurance, "1,750",
                R.id.text_pay_tax_value, "395", R.id.text_after_tax_income, "7,855",
                R.id.private_yanglao, "800", R.id.private_yiliao, "200", R.id.private_shiye, "50",
                R.id.private_gongjijin, "700", R.id.private_sum_val, "1,750", R.id.company_yanglao, "2,100",
                R.id.company_yiliao, "1,100", R.id.company_shiye, "150", R.id.company_gongshang, "50",
                R.id.company_shengyu, "100", R.id.company_gongjijin, "700", R.id.company_sum_val, "4,200");
    }

    @Test
    public void inverseGivesAPreTaxIncomeWhoseAfterTaxIncomeIsTheEnteredOne() {
        BFYMethod.showAdState = false;
        IncomeTaxActivity tax = open(BEIJING);
        press(tax, INVERSE, "9000");
        // Net 9,000 - 3,500 = 5,500 is left by taxable 6,181.25 (20 % less 555): tax 681.25. Gross
        // estimate 9,681.25 / 0.778 = 12,443.77, its insurance 22.2 % + 3 = 2,765.52.
        expect(tax, R.id.text_after_tax_income, "9,000", R.id.text_pay_tax_value, "681",
                R.id.text_full_insurance, "2,766", R.id.text_pre_tax_income, "12,447");
        // Feeding the shown pre-tax 12,447 forward gives back 9,000 and 681, so the inverse and
        // the rounding agree.
        press(tax, AFTER, "12447");
        expect(tax, R.id.text_after_tax_income, "9,000", R.id.text_pay_tax_value, "681");
    }

    @Test
    public void insuranceBasesAndHousingFundAreHeldWithinTheCityBounds() {
        BFYMethod.showAdState = false;
        IncomeTaxActivity shanghai = open(SHANGHAI);
        press(shanghai, AFTER, "1000"); // base raised to 3,271; fund 70 raised to 127
        expect(shanghai, R.id.private_yanglao, "262", R.id.private_yiliao, "65", R.id.company_yanglao, "687",
                R.id.company_gongshang, "16", R.id.private_gongjijin, "127", R.id.company_gongjijin, "127");
        press(shanghai, AFTER, "30000"); // base lowered to 16,353; fund 2,100 lowered to 1,145
        expect(shanghai, R.id.private_yanglao, "1,308", R.id.company_yanglao, "3,434",
                R.id.private_gongjijin, "1,145", R.id.company_gongjijin, "1,145");

        // Beijing: yanglao and shiye from 2,317 up, yiliao, gongshang and shengyu from 3,476 up (+3 yuan).
        IncomeTaxActivity beijing = open(BEIJING);
        // At 2,000 both Beijing bases are raised: yanglao is 2,317 × 8 % = 185, and yiliao is
        // 3,476 × 2 % + 3 = 73.
        press(beijing, AFTER, "2000");
        expect(beijing, R.id.private_yanglao, "185", R.id.private_shiye, "5", R.id.company_shiye, "23",
                R.id.private_yiliao, "73", R.id.company_gongshang, "28", R.id.company_shengyu, "28");
        // At 3,000 the yanglao base is the salary itself, 3,000 × 8 % = 240, while yiliao still
        // uses the 3,476 floor.
        press(beijing, AFTER, "3000");
        expect(beijing, R.id.private_yanglao, "240", R.id.private_yiliao, "73");
    }

    @Test
    public void incomeUnderTheThresholdPaysNoTax() {
        BFYMethod.showAdState = false;
        IncomeTaxActivity tax = open(SHANGHAI);
        // 3,400 is under the threshold even before insurance is taken off.
        press(tax, AFTER, "3400");
        expect(tax, R.id.text_pay_tax_value, "0");
        press(tax, AFTER, "4000"); // above 3,500, but 4,000 - 700 insurance is not
        expect(tax, R.id.text_pay_tax_value, "0", R.id.text_after_tax_income, "3,300");
        press(tax, INVERSE, "3400");
        expect(tax, R.id.text_pay_tax_value, "0");
    }

    @Test
    public void eachTaxBracketOnBothSidesOfItsEdges() {
        BFYMethod.showAdState = false;
        IncomeTaxActivity tax = open(SHANGHAI);
        // Taxable income, 100 either side of each edge, and its tax.
        long[][] cases = {{1400, 42}, {1600, 55}, {4400, 335}, {4600, 365}, {8900, 1225}, {9100, 1270},
                {34900, 7720}, {35100, 7775}, {54900, 13715}, {55100, 13780}, {79900, 22460}, {80100, 22540}};
        for (long[] c : cases) {
            // Shanghai's insurance: 17.5 % up to the upper bounds, then 1,717.065 + 1,145.
            double salary = c[0] < 10000 ? (c[0] + 3500) / 0.825 : c[0] + 3500 + 2862.065;
            press(tax, AFTER, String.valueOf(salary));
            assertEquals("taxable " + c[0], c[1], number(tax, R.id.text_pay_tax_value));
            // The inverse gets the after-tax income taxable + 3,500 − tax, for example 1,400 +
            // 3,500 − 42 = 4,858, and must find the same tax.
            press(tax, INVERSE, String.valueOf(c[0] + 3500 - c[1]));
            assertEquals("inverse " + c[0], c[1], number(tax, R.id.text_pay_tax_value));
        }
    }

    @Test
    public void emptyInputShowsTheHintAndNoResult() {
        IncomeTaxActivity tax = open(SHANGHAI);
        press(tax, AFTER, "");
        assertEquals("请输入收入金额", latestToast());
        idle(5000);
        assertEquals(View.GONE, tax.findViewById(R.id.table_view_result).getVisibility());
    }

    @Test
    public void resultTableWaitsForTheRewardAdWhenAdsAreOn() {
        BFYAdMethod.rewardAdAvailable = false;
        IncomeTaxActivity tax = open(SHANGHAI);
        // With ads on, the calculate button carries a start compound drawable; with ads off it has
        // none.
        assertNotNull(((TextView) tax.findViewById(AFTER)).getCompoundDrawablesRelative()[0]);
        press(tax, AFTER, "10000");
        idle(5000); // no ad: the 4 s fallback gives up
        assertEquals(tax.getString(R.string.net_error), latestToast());
        assertEquals(View.GONE, tax.findViewById(R.id.table_view_result).getVisibility());

        BFYMethod.reviewState = true; // under review no ad is asked for
        tax = open(SHANGHAI);
        press(tax, INVERSE, "8000");
        // Under review the table is shown on the click, with no idling.
        assertEquals(View.VISIBLE, tax.findViewById(R.id.table_view_result).getVisibility());

        BFYMethod.reviewState = false;
        BFYMethod.showAdState = false;
        tax = open(SHANGHAI);
        assertNull(((TextView) tax.findViewById(AFTER)).getCompoundDrawablesRelative()[0]);
        press(tax, AFTER, "10000");
        // With ads off the table is likewise shown on the click.
        assertEquals(View.VISIBLE, tax.findViewById(R.id.table_view_result).getVisibility());
    }
}
