/*
 * Stand-in for the obfuscated dialog-layer library m.a.a (not served): the holder of its animator
 * interface. m_2.a gives the animator that brings the content in, m_2.b the one that takes it out.
 */
package m.a.a;

import android.animation.Animator;
import android.view.View;

public class f_2 {

    public interface m_2 {
        Animator a(View content);

        Animator b(View content);
    }
}
