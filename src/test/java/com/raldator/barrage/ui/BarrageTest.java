/*
 * Robolectric tests for the text-display feature, which has an input screen and a full-screen
 * scrolling screen. The first two tests open the input screen the way the app does: a plain host
 * activity calls BarrageActivity.startActivity, and the intent it fires is used to build the
 * screen. The first test types text, picks a colour and follows the started intent into
 * BarragingActivity. It then checks orientation, the first list item, scrolling, drag interception
 * and that the scroll handler has no messages left after the screen is destroyed. The remaining
 * tests drive VerticalRollTextView directly, through its rollHandler and its rolling flag.
 */
package com.raldator.barrage.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.r93.nlmw.umq.R;
import com.raldator.barrage.ui.Led.ForbidMoveLinearLayout;
import com.raldator.barrage.ui.Led.VerticalRollTextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

import app.ui.base.BaseFragment;
import testing.AppTestBase;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class BarrageTest extends AppTestBase {

    /**
     * Builds the input screen from the intent its own startActivity fires, so the key travels as
     * the app would pass it.
     */
    private BarrageActivity openInput() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BarrageActivity.startActivity(host, "key");
        return Robolectric.buildActivity(BarrageActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    @Test
    public void typedTextScrollsInThePickedColourInLandscape() {
        BarrageActivity input = openInput();
        assertEquals(View.VISIBLE, input.findViewById(R.id.tvSecurity).getVisibility());
        ((EditText) input.findViewById(R.id.et_text)).setText("  你好 hello  ");
        input.findViewById(R.id.cl_third).performClick();
        // Clears the click throttle shared through BaseFragment, so the done tap right after the
        // colour tap is not dropped as a repeat.
        BaseFragment.lastClickTime = 0;
        input.findViewById(R.id.tv_done).performClick();

        Intent next = shadowOf(input).getNextStartedActivity();
        assertEquals(BarragingActivity.class.getName(), next.getComponent().getClassName());
        // The two spaces before and after the typed text are gone from the extra, while the inner
        // space stays.
        assertEquals("你好 hello", next.getStringExtra("msg"));
        assertEquals("third", next.getStringExtra("color"));

        ActivityController<BarragingActivity> controller = Robolectric.buildActivity(BarragingActivity.class, next).setup();
        BarragingActivity led = controller.get();
        idle(20);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, led.getRequestedOrientation());
        assertEquals(View.VISIBLE, led.findViewById(R.id.tvSecurity).getVisibility());
        RecyclerView list = led.findViewById(R.id.user_notice);
        TextView item = (TextView) list.getChildAt(0);
        // The list item shows the message followed by one space.
        assertEquals("你好 hello ", item.getText().toString());
        assertEquals(0xFF32D74B, item.getCurrentTextColor());
        // A one-element array lets the anonymous listener add to a counter the test can read
        // afterwards.
        int[] scrolled = {0};
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                scrolled[0] += dx;
            }
        });
        // Half a second of looper time runs the scroll steps that are due; any horizontal movement
        // makes the sum positive.
        idle(500);
        assertTrue(scrolled[0] > 0);
        // The drag of a finger never reaches the scrolling list.
        ForbidMoveLinearLayout frame = (ForbidMoveLinearLayout) list.getParent();
        long t = SystemClock.uptimeMillis();
        // A press is not intercepted, but a move 40 pixels to the right is, so the frame keeps
        // drags from the list.
        assertFalse(frame.onInterceptTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0)));
        assertTrue(frame.onInterceptTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 90, 50, 0)));
        // Back: the scrolling loops end with the screen.
        controller.pause().stop().destroy();
        // Neither message type 0 nor type 1 may stay queued on scrollHandler once the activity is
        // destroyed.
        assertFalse(led.scrollHandler.hasMessages(0) || led.scrollHandler.hasMessages(1));
    }

    @Test
    public void blankTextIsRefusedAndOnlyThePickedRowLooksSelected() {
        BarrageActivity input = openInput();
        ((EditText) input.findViewById(R.id.et_text)).setText("   ");
        // Only spaces counts as empty, so a toast is shown and no next screen is started.
        input.findViewById(R.id.tv_done).performClick();
        assertEquals("请输入弹幕文字。", latestToast());
        assertNull(shadowOf(input).getNextStartedActivity());

        TextView first = input.findViewById(R.id.tv_first_color);
        TextView second = input.findViewById(R.id.tv_second_color);
        assertEquals(View.VISIBLE, input.findViewById(R.id.iv_first_select).getVisibility());
        // The first row is selected by default, so its size now is the selected size used for
        // comparison after switching.
        float selectedSize = first.getTextSize();
        BaseFragment.lastClickTime = 0;
        // Tapping the second row moves the indicator there and hides the others, the fourth
        // included.
        input.findViewById(R.id.cl_second).performClick();
        assertEquals("second", input.selectedColor);
        assertEquals(View.INVISIBLE, input.findViewById(R.id.iv_first_select).getVisibility());
        assertEquals(View.VISIBLE, input.findViewById(R.id.iv_second_select).getVisibility());
        assertEquals(View.INVISIBLE, input.findViewById(R.id.iv_four_select).getVisibility());
        // The selected label is opaque white and the deselected one keeps the same colour at 0xCC
        // alpha; the selected row's text is also larger.
        assertEquals(0xFFFFFFFF, second.getCurrentTextColor());
        assertEquals(0xCCFFFFFF, first.getCurrentTextColor());
        assertEquals(selectedSize, second.getTextSize(), 0.01f);
        assertTrue(first.getTextSize() < selectedSize);
    }

    @Test
    public void rollTextStepsThroughItsListAndShowsASingleItemStill() {
        VerticalRollTextView roll = new VerticalRollTextView(RuntimeEnvironment.getApplication());
        // Animation time zero lets each switch complete without extra looper time.
        roll.setAnimTime(0);
        roll.setTextList(new ArrayList<>(Arrays.asList("一")));
        // With a single item the text is shown at once and rolling stays false.
        assertEquals("一", ((TextView) roll.getCurrentView()).getText().toString());
        assertFalse(roll.rolling);
        // As if the roll thread were already running: its ticks step round the new list.
        roll.rolling = true;
        roll.setTextList(new ArrayList<>(Arrays.asList("a", "b", "c")));
        // Each message 199 steps one item ahead and wraps at the end: starting on "a", the ticks
        // show b, c, then a again, then b. The new text may sit in either of the view's two
        // children, so both are checked.
        for (String expected : new String[]{"b", "c", "a", "b"}) {
            roll.rollHandler.sendEmptyMessage(199);
            idle(1);
            assertTrue(expected, expected.equals(text(roll, 0)) || expected.equals(text(roll, 1)));
        }
        // Cleared at the end, as the next test does in its finally block.
        roll.rolling = false;
    }

    @Test
    public void rollThreadEndsWhenTheViewIsDetachedAndStartsAgainWhenReattached() throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup content = host.findViewById(android.R.id.content);
        VerticalRollTextView roll = new VerticalRollTextView(host);
        roll.setAnimTime(0);
        roll.setStillTime(20);
        content.addView(roll);
        try {
            roll.setTextList(new ArrayList<>(Arrays.asList("a", "b")));
            // Real sleeps rather than looper idling give the roll thread time to post message 199.
            Thread.sleep(100);
            assertTrue(roll.rollHandler.hasMessages(199));

            content.removeView(roll);
            Thread.sleep(100);
            // After the detach, any tick already queued is removed; a second wait with nothing new
            // queued shows that posting has stopped.
            roll.rollHandler.removeMessages(199);
            Thread.sleep(100);
            assertFalse(roll.rollHandler.hasMessages(199));

            // Adding the view again makes the ticks return without another setTextList call.
            content.addView(roll);
            Thread.sleep(100);
            assertTrue(roll.rollHandler.hasMessages(199));
            content.removeView(roll);
        } finally {
            // Reset even when an assertion fails, so the flag is not left set for later tests.
            roll.rolling = false;
        }
    }

    /**
     * Returns the text of the given child of the roll view, which the loop above reads from both
     * children.
     */
    private static String text(VerticalRollTextView roll, int child) {
        return ((TextView) roll.getChildAt(child)).getText().toString();
    }
}
