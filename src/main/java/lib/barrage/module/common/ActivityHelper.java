package lib.barrage.module.common;

import android.app.Activity;

/**
 * Holds the screen it was made for and a listener the screen may hand it.
 */
public class ActivityHelper {

    public final Activity activity;
    public Listener listener;

    public ActivityHelper(Activity activity) {
        this.activity = activity;
    }

    public interface Listener {
    }
}
