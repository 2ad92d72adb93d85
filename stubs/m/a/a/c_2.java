/*
 * Stand-in for the obfuscated dialog-layer library m.a.a (not served): its zoom-and-fade animators.
 * b(View) brings a view in, a(View) takes it out.
 */
package m.a.a;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class c_2 {

    public static Animator b(View view) {
        return zoomAndFade(view, 0.5f, 1f, 0f, 1f);
    }

    public static Animator a(View view) {
        return zoomAndFade(view, 1f, 0.5f, 1f, 0f);
    }

    private static Animator zoomAndFade(View view, float fromScale, float toScale, float fromAlpha, float toAlpha) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, fromScale, toScale),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, fromScale, toScale),
                ObjectAnimator.ofFloat(view, View.ALPHA, fromAlpha, toAlpha));
        return set;
    }
}
