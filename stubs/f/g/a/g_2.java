/*
 * Stand-in for the obfuscated system-bar helper f.g.a.g_2 (not served). Hands on to the served
 * ImmersionBar (com.gyf.immersionbar): b(Activity) makes it, a(BarHide) hides bars, b(boolean)
 * dark status-bar text, c(boolean) fitting the layout below the status bar, v() applies.
 */
package f.g.a;

import android.app.Activity;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

public class g_2 {

    private final ImmersionBar bar;

    private g_2(ImmersionBar bar) {
        this.bar = bar;
    }

    public static g_2 b(Activity activity) {
        return new g_2(ImmersionBar.with(activity));
    }

    public g_2 a(BarHide barHide) {
        bar.hideBar(barHide);
        return this;
    }

    public g_2 b(boolean darkFont) {
        bar.statusBarDarkFont(darkFont);
        return this;
    }

    public g_2 c(boolean fits) {
        bar.fitsSystemWindows(fits);
        return this;
    }

    public void v() {
        bar.init();
    }
}
