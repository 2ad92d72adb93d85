package lib.barrage.module.common;

import android.app.Activity;

/**
 * Made for a screen; holds a listener the screen may hand it.
 */
public class ActivityHelper {

    public Listener listener;

    /**
     * The activity is not stored. Only listener carries state.
     */
    public ActivityHelper(Activity activity) {
    }

    public interface Listener {
    }
}
