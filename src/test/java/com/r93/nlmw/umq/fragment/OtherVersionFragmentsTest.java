/*
 * Checks fragments that no tab hosts by adding each one to a freshly built ContactUsActivity. host
 * builds the activity, adds the fragment to the content view with commitNow so it is created at
 * once, and idles 100 ms before the checks run. click clears the shared BaseFragment click
 * throttle before every click, so clicks made close together are not dropped, and it returns the
 * screen the click started.
 */
package com.r93.nlmw.umq.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.r93.nlmw.umq.R;
import com.r93.nlmw.umq.activity.ContactUsActivity;
import com.r93.nlmw.umq.activity.HousingLoanActivity;
import com.raldator.educationofficialdoc.ui.EducationOfficialDocView;
import com.raldator.tax.ui.TaxAvtivity;
import com.raldator.zh.bafenyilib.BFYMethod;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Calendar;

import app.ui.base.BaseFragment;
import testing.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The fragments no tab hosts, each added to a real screen of the app. */
public class OtherVersionFragmentsTest extends AppTestBase {

    private ContactUsActivity host;

    private <T extends Fragment> T host(T fragment) {
        host = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist as soon as host
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle(100);
        return fragment;
    }

    private Intent click(View view) {
        // lastClickTime is static, so a value left by an earlier click or test would otherwise
        // throttle this click.
        BaseFragment.lastClickTime = 0;
        view.performClick();
        idle(0);
        return shadowOf(host).getNextStartedActivity();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void homeTwoOpensTheHousingLoanToolAndTheTaxPageFromTheBanner() {
        HomeTwoFragment fragment = host(new HomeTwoFragment());
        assertEquals(View.VISIBLE, fragment.iv_ad_1.getVisibility());
        assertEquals(View.VISIBLE, fragment.fl_banner.getVisibility());

        // The second tile opens the housing loan tool.
        Intent loan = click(fragment.getView().findViewById(R.id.iv_2));
        assertEquals(HousingLoanActivity.class.getName(), loan.getComponent().getClassName());

        // The banner's first child is taken as its pager, and clicking that pager's first page
        // opens the tax screen.
        ViewGroup pager = (ViewGroup) fragment.banner_home.getChildAt(0);
        Intent tax = click(pager.getChildAt(0));
        assertEquals(TaxAvtivity.class.getName(), tax.getComponent().getClassName());

        // Closing hides both the banner frame and its close button.
        fragment.iv_banner_close.performClick();
        assertEquals(View.GONE, fragment.fl_banner.getVisibility());
        assertEquals(View.GONE, fragment.iv_banner_close.getVisibility());
    }

    @Test
    public void homeTwoWithAdsOffHidesTheBadgesAndTheBannerAd() {
        BFYMethod.showAdState = false;
        HomeTwoFragment fragment = host(new HomeTwoFragment());
        // With ads off, the three badges, the banner frame and its close button are all GONE.
        for (View v : new View[]{fragment.iv_ad_1, fragment.iv_ad_3, fragment.iv_ad_9, fragment.fl_banner, fragment.iv_banner_close}) {
            assertEquals(View.GONE, v.getVisibility());
        }
    }

    @Test
    public void newsShowsItsTitle() {
        NewsFragment fragment = host(new NewsFragment());
        assertEquals("资讯", text(fragment.tvTitle));
    }

    @Test
    public void eduShowsTheThreeTabs() {
        EducationOfficialDocView doc = host(new EduFragment()).educationOfficialDocView;
        assertEquals("经典", text(doc.tabJd));
        assertEquals("热门", text(doc.tabRm));
        assertEquals("小说", text(doc.tabXs));
        // The pager adapter has one page per tab, three in all.
        assertEquals(3, doc.viewPager.getAdapter().getCount());
    }

    @Test
    public void riLiShowsTheMonth() {
        RiLiFragment fragment = host(new RiLiFragment());
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from zero, so one is added: in June MONTH is 5 and the title ends
        // in "6月".
        assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月", text(fragment.pcv_calendar.titleView));
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.csl_error).getVisibility());
    }
}
