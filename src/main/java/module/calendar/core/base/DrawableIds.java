package module.calendar.core.base;

import com.r93.nlmw.umq.R;

/**
 * Drawables of the perpetual calendar's month grid.
 */
public class DrawableIds {
    /**
     * Each field equals the R.drawable id of the same name, so renaming a drawable file means
     * renaming it here too, or this class stops compiling.
     */
    public static final int ic_perpetual_calendqar_select = R.drawable.ic_perpetual_calendqar_select;
    public static final int ic_perpetual_calendqar_festival = R.drawable.ic_perpetual_calendqar_festival;
}
