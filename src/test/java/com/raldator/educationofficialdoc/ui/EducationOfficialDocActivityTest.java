/*
 * Robolectric tests for the three-tab document screen, opened through its own startActivity from a
 * host activity and then given 100 ms of looper time. Each test reads the
 * EducationOfficialDocView's tabs, pager and page fragments directly. One helper reads the first
 * row of a page's list, and another checks that exactly one tab has the selected colour,
 * background and size and that it matches the pager's current page. The tests cover a tab tap, a
 * swipe and the back button.
 */
package com.raldator.educationofficialdoc.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.r93.nlmw.umq.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import testing.AppTestBase;

public class EducationOfficialDocActivityTest extends AppTestBase {
    private EducationOfficialDocActivity activity;
    private EducationOfficialDocView docView;

    @Before
    public void startScreen() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EducationOfficialDocActivity.startActivity(host, "KEY");
        Intent started = shadowOf(host).getNextStartedActivity();
        activity = Robolectric.buildActivity(EducationOfficialDocActivity.class, started).setup().get();
        // Lets work posted during setup run before the view and its lists are read.
        idle(100);
        docView = activity.findViewById(R.id.educationOfficialDocView);
    }

    private String firstEntry(int page) {
        // Each page fragment's root view is cast to a ListView; its first child is the top entry.
        ListView list = (ListView) docView.fragments.get(page).getView();
        return ((TextView) list.getChildAt(0)).getText().toString();
    }

    /** The tab of {@code page} is drawn selected and the two others plain. */
    private void assertTabSelected(int page) {
        TextView[] tabs = {docView.tabJd, docView.tabRm, docView.tabXs};
        for (int i = 0; i < 3; i++) {
            // The selected tab is opaque white; the others use the same white at 0xb3 alpha.
            assertEquals(i == page ? 0xffffffff : 0xb3ffffff, tabs[i].getCurrentTextColor());
            int background = i == page ? R.drawable.btn_text_edu : R.drawable.background_null_edu;
            // Drawable instances differ on every load, so equal constant states are what show the
            // same resource.
            assertEquals(activity.getDrawable(background).getConstantState(), tabs[i].getBackground().getConstantState());
            // Compared only against the other tabs, so the selected tab must be strictly larger
            // than each of them.
            if (i != page) assertTrue(tabs[page].getTextSize() > tabs[i].getTextSize());
        }
        assertEquals(page, docView.viewPager.getCurrentItem());
    }

    @Test
    public void listsTheFirstTabThenTappingHotShowsItsPage() {
        assertEquals("经典", docView.tabJd.getText().toString());
        assertEquals("论语", firstEntry(0));
        assertTabSelected(0);

        docView.tabRm.performClick();
        // A second of looper time lets the pager finish settling on the tapped page.
        idle(1000);
        assertTabSelected(1);
        assertEquals("三字经", firstEntry(1));
        assertEquals("西游记", firstEntry(2));
    }

    @Test
    public void swipingMovesTheTabStyling() {
        View pager = docView.viewPager;
        float w = pager.getWidth(), y = pager.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Starts the drag at 90% of the width and moves left in ten steps of 8%, 10 ms apart. The
        // last step reaches 10%, where the finger lifts at 110 ms, which is a drag of 80% of the
        // width toward the next page.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.9f, y, 0));
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, w * (0.9f - 0.08f * i), y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, w * 0.1f, y, 0));
        idle(1000);
        assertTabSelected(1);
    }

    @Test
    public void showsTheKeyNoticeAndTheBackButtonClosesTheScreen() {
        // The licence check refuses every key, so the notice stays up.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvSecurity).getVisibility());
        View back = activity.findViewById(R.id.iv_back);
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        assertTrue(activity.isFinishing());
    }
}
