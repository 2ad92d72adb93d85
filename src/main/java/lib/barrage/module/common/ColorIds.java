package lib.barrage.module.common;

import com.r93.nlmw.umq.R;

/**
 * The colour labels' unselected (80) and selected (100) colours, from the app's resources.
 */
public class ColorIds {
    /**
     * Same values as the R.color entries, under this package.
     */
    public static final int color_ffffff_80 = R.color.color_ffffff_80;
    public static final int color_ffffff_100 = R.color.color_ffffff_100;
}
