/*
 * Drives the scientific calculator screen through its on-screen keys and checks the expression and
 * result text views. Each test starts a fresh activity in start. Then press looks every key up by
 * its visible label, so a relabelled key breaks the lookup rather than an assertion. Native
 * graphics mode matters for the last test, where draw renders the window so the result view can
 * measure and shrink long text.
 */
package com.r93.nlmw.umq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.r93.nlmw.umq.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import testing.AppTestBase;

// Native graphics, so text is measured by its real width.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScientificCalculatorActivityTest extends AppTestBase {

    private ScientificCalculatorActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(ScientificCalculatorActivity.class).setup().get();
    }

    /** Presses the keys whose labels are given, in order. */
    private void press(String... labels) {
        // Every label is looked up again from the content root. If the label is not on screen,
        // find returns null and the test stops with a NullPointerException on performClick.
        for (String label : labels) {
            Button key = find((ViewGroup) activity.findViewById(android.R.id.content), label);
            assertTrue(label, key.performClick());
        }
    }

    private static Button find(ViewGroup group, String label) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Button && ((Button) child).getText().toString().equals(label)) return (Button) child;
            // The search is depth-first: a nested group is searched once to test for a match and
            // again to return it, so the first matching button in layout order wins.
            if (child instanceof ViewGroup && find((ViewGroup) child, label) != null) return find((ViewGroup) child, label);
        }
        return null;
    }

    private String result() {
        return ((TextView) activity.findViewById(R.id.tv_result)).getText().toString();
    }

    private String expression() {
        return ((TextView) activity.findViewById(R.id.tv_expression)).getText().toString();
    }

    @Test
    public void keysEvaluateArithmeticRootAndSineInDegrees() {
        assertEquals("科学计算器", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // Precedence: 3×4 is taken first, then 2+12 gives 14.
        press("2", "+", "3", "×", "4", "=");
        assertEquals("2+3×4", expression());
        assertEquals("14", result());
        // After "=", the √ key starts a fresh expression, so the result is √9 = 3 and is not built
        // on 14.
        press("√", "9", "=");
        assertEquals("3", result());
        // The sine key inserts "sin(" and works in degrees: sin 30° = 0.5, with the bracket left
        // open.
        press("sin", "3", "0", "=");
        assertEquals("sin(30", expression());
        assertEquals("0.5", result());
        activity.findViewById(R.id.iv_left).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bracketsPowersAndPercentFollowPrecedence() {
        // The bracket is applied first: (2+3)×4 = 20, where 2+3×4 would be 14.
        press("(", "2", "+", "3", ")", "×", "4", "=");
        assertEquals("20", result());
        // 3² = 9, 2³ = 8 and 50% = 0.5, so 9 + 8×0.5 = 13.
        press("3", "x²", "+", "2", "xʸ", "3", "×", "5", "0", "%", "=");
        assertEquals("13", result());
        // An operator right after "=" goes on from the result.
        press("−", "1", "=");
        assertEquals("12", result());
        // ln and log insert open brackets that ")" closes: ln e = 1, log 100 = 2 and 2π÷π = 2, for
        // a total of 5.
        press("ln", "e", ")", "+", "log", "1", "0", "0", ")", "+", "2", "π", "÷", "π", "=");
        assertEquals("5", result());
    }

    @Test
    public void deleteTakesOffOneKeyAndClearEmptiesBoth() {
        press("1", "2", "3", "⌫");
        assertEquals("12", expression());
        // One delete removes the whole "cos(" token, which leaves "12+" for the 4.
        press("+", "cos", "⌫", "4", "=");
        assertEquals("12+4", expression());
        assertEquals("16", result());
        press("C");
        assertEquals("", expression());
        assertEquals("", result());
    }

    @Test
    public void divisionByZeroStrayBracketAndMalformedInputShowAnError() {
        press("5", "÷", "0", "=");
        assertEquals("错误", result());
        press("2", "+", "3", ")", "=");
        assertEquals("错误", result());
        press("3", "+", "×", "=");
        assertEquals("错误", result());
        // tan 90° has no finite value, so it shows the same error text as the cases above.
        press("tan", "9", "0", "=");
        assertEquals("错误", result());
        // Brackets left open are closed at the end.
        press("(", "2", "+", "3", "=");
        assertEquals("5", result());
    }

    @Test
    public void longResultShrinksTheTextToFitAndTheNextResultStartsFullSize() {
        TextView view = activity.findViewById(R.id.tv_result);
        float fullSize = view.getTextSize();
        press("1", "÷", "7", "=");
        // draw runs before the size checks, so any fit-to-width sizing done while laying out or
        // drawing has already happened; 1÷7 is shown to 15 significant digits.
        draw();
        assertEquals("0.142857142857143", result());
        assertTrue(view.getTextSize() < fullSize);
        assertTrue(view.getPaint().measureText(result()) <= view.getWidth() - view.getPaddingLeft() - view.getPaddingRight());
        // A digit after "=" starts a new expression, so the short result "2" must get the full
        // text size back.
        press("2", "=");
        draw();
        assertEquals(fullSize, view.getTextSize(), 0f);
    }

    private void draw() {
        View root = activity.getWindow().getDecorView();
        // Renders the whole decor view into an off-screen bitmap of the same size. The window must
        // already be laid out, because a zero width or height makes createBitmap throw.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
    }
}
