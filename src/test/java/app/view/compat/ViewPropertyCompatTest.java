/*
 * Robolectric tests that ViewPropertyCompat's setters write straight to a real View's rotation,
 * scale and translation properties. With ViewTransformAnimation.legacyMode false, no emulating
 * Animation is attached to the view and the view gets no entry in
 * ViewTransformAnimation.animators.
 */
package app.view.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;

import app.view.compat.anim.ViewTransformAnimation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewPropertyCompatTest {
    private View view;

    @Before
    public void setUp() {
        view = new View(RuntimeEnvironment.getApplication());
    }

    @Test
    public void setRotationTurnsTheView() {
        ViewPropertyCompat.setRotation(view, 30f);
        assertEquals(30f, view.getRotation(), 0f);
    }

    @Test
    public void transformSettersReachTheViewsOwnPropertiesOnThisSdk() {
        // This is checked first, so a failure points at the mode in force on this SDK rather than
        // at the values read back.
        assertFalse(ViewTransformAnimation.legacyMode);
        ViewPropertyCompat.setRotationY(view, 45f);
        ViewPropertyCompat.setScaleX(view, 2f);
        ViewPropertyCompat.setScaleY(view, 0.5f);
        ViewPropertyCompat.setTranslationY(view, 12f);

        assertEquals(45f, view.getRotationY(), 0f);
        // Setting rotationY must leave the plain rotation at its default 0, which keeps the two
        // setters from touching each other's property.
        assertEquals(0f, view.getRotation(), 0f);
        assertEquals(2f, view.getScaleX(), 0f);
        assertEquals(0.5f, view.getScaleY(), 0f);
        assertEquals(12f, view.getTranslationY(), 0f);
        // No emulating animation is attached to the view.
        assertNull(view.getAnimation());
        assertFalse(ViewTransformAnimation.animators.containsKey(view));
    }
}
