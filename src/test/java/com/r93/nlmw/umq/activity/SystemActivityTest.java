/*
 * Exercises the number-base conversion screen and its custom keyboard field. press finds a key by
 * its label in the field's keyboard and feeds its code straight to onKey, bypassing the popup's
 * touch handling. The field opens its keyboard in a popup on a touch-up event. The equal button
 * converts only the field on the tab currently shown, after the reward ad, or at once when ads are
 * off.
 */
package com.r93.nlmw.umq.activity;

import android.inputmethodservice.Keyboard;
import android.os.SystemClock;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.r93.nlmw.umq.R;
import com.r93.nlmw.umq.widget.EditTextAsCustomKeyboard;
import com.raldator.zh.bafenyilib.BFYMethod;

import org.junit.Test;
import org.robolectric.Robolectric;

import testing.AppTestBase;

import static org.junit.Assert.*;

public class SystemActivityTest extends AppTestBase {

    /**
     * Uses contentEquals because key labels are CharSequence values. If no key has that label, the
     * test fails instead of quietly doing nothing.
     */
    private static void press(EditTextAsCustomKeyboard edit, String label) {
        for (Keyboard.Key key : edit.keyboard.getKeys()) {
            if (label.contentEquals(key.label)) {
                // codes[0] goes in as the primary code and the whole array as the alternatives.
                edit.onKey(key.codes[0], key.codes);
                return;
            }
        }
        fail("no key " + label);
    }

    private static String text(SystemActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void binaryTypedOnItsKeyboardConvertsAfterTheRewardAd() {
        SystemActivity activity = Robolectric.buildActivity(SystemActivity.class).setup().get();
        EditTextAsCustomKeyboard edit = activity.findViewById(R.id.binary_customEditTextAsKeyboard);
        long now = SystemClock.uptimeMillis();
        // A bare ACTION_UP at (5,5) is enough to open the popup keyboard; no ACTION_DOWN is sent
        // first.
        edit.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        assertTrue(edit.popupWindow.isShowing());
        assertEquals(4, edit.keyboard.getKeys().size()); // 0, 1, delete, done
        // Typing 1,0,1,1,1 and then delete removes the last 1, which leaves "1011".
        for (String key : new String[]{"1", "0", "1", "1", "1", "删除"}) press(edit, key);
        assertEquals("1011", edit.getText().toString());
        press(edit, "完成");
        assertFalse(edit.popupWindow.isShowing());

        activity.findViewById(R.id.rl_equal).performClick();
        // Conversion waits for the reward ad: the octal view is still empty right after the click
        // and is filled once 1000 ms have passed.
        assertEquals("", text(activity, R.id.binary_octalTextView));
        idle(1000);
        // 1011 in base two is 8+2+1 = 11, which is 13 in octal and "b" in hex, in lowercase.
        assertEquals("13", text(activity, R.id.binary_octalTextView));
        assertEquals("11", text(activity, R.id.binary_DecimalTV));
        assertEquals("b", text(activity, R.id.binary_HexadecimalTV));
    }

    @Test
    public void keyboardShowsAgainAfterTheFieldIsReattachedAndInAThemedContext() {
        SystemActivity activity = Robolectric.buildActivity(SystemActivity.class).setup().get();
        EditTextAsCustomKeyboard edit = activity.findViewById(R.id.binary_customEditTextAsKeyboard);
        ViewGroup parent = (ViewGroup) edit.getParent();
        int index = parent.indexOfChild(edit);
        // Detaching and reattaching the field must not leave its keyboard unable to open.
        parent.removeView(edit);
        parent.addView(edit, index);
        long now = SystemClock.uptimeMillis();
        edit.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        assertTrue(edit.popupWindow.isShowing());

        // The field is built on a theme wrapper instead of the activity itself, yet it must still
        // find the activity's window through that wrapper.
        EditTextAsCustomKeyboard themed = new EditTextAsCustomKeyboard(new ContextThemeWrapper(activity, R.style.AppTheme), null);
        parent.addView(themed);
        assertSame(activity.getWindow(), themed.window);
    }

    @Test
    public void equalActsOnTheShownTabAndRefusesAnEmptyField() {
        // With ads off, conversions run at once, so no idle is needed after an equal click.
        BFYMethod.showAdState = false;
        SystemActivity activity = Robolectric.buildActivity(SystemActivity.class).setup().get();
        EditTextAsCustomKeyboard hex = activity.findViewById(R.id.hexadecimal_customEditText);
        assertEquals(18, hex.keyboard.getKeys().size()); // 0-9, A-F, delete, done
        ((TextView) activity.findViewById(R.id.binary_customEditTextAsKeyboard)).setText("1");
        hex.setText("ff");

        activity.findViewById(R.id.octalBut).performClick();
        idle(100);
        assertTrue(activity.fragments[0].isHidden());
        assertFalse(activity.fragments[1].isHidden());
        // The octal field is empty, so equal only shows a toast and writes no output, and the
        // binary tab's "1" is not converted either.
        activity.findViewById(R.id.rl_equal).performClick();
        assertEquals("请输入要转换的进制数", latestToast());
        assertEquals("", text(activity, R.id.octal_decimalTV));
        assertEquals("", text(activity, R.id.binary_DecimalTV));

        activity.findViewById(R.id.hexadecimalBut).performClick();
        idle(100);
        activity.findViewById(R.id.rl_equal).performClick();
        // ff is 255, which is 11111111 in binary and 377 in octal.
        assertEquals("11111111", text(activity, R.id.hexadecimal_binaryTextView));
        assertEquals("377", text(activity, R.id.hexadecimal_octalTextView));
        assertEquals("255", text(activity, R.id.hexadecimal_DecimalTV));
        assertEquals("", text(activity, R.id.binary_DecimalTV));
    }
}
