package lib.barrage.module.common;

import com.r93.nlmw.umq.R;

/**
 * The barrage screens' layouts, from the app's resources.
 */
public class LayoutIds {
    /**
     * Same values as the R.layout entries, under this package.
     */
    public static final int activity_led_input = R.layout.activity_led_input;
    public static final int activity_led = R.layout.activity_led;
}
