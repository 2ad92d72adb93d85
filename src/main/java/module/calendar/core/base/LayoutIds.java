/*
 * Re-exports the four calendar layout ids from the app's R class, so the calendar package can
 * inflate its screens and list items through local constants.
 */
package module.calendar.core.base;

import com.r93.nlmw.umq.R;

/**
 * Layouts of the perpetual calendar.
 */
public class LayoutIds {
    public static final int activity_perpetual_calendar = R.layout.activity_perpetual_calendar;
    public static final int activity_perpetual_calendar_lunar = R.layout.activity_perpetual_calendar_lunar;
    public static final int item_perpetual_calendar_view = R.layout.item_perpetual_calendar_view;
    public static final int item_perpetual_calendar_lunar_view = R.layout.item_perpetual_calendar_lunar_view;
}
