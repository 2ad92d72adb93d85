package app.data.store;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.raldator.perpetual_calendar.ui.bean.PerpetualCalendarMolde;

/**
 * Keeps the last day loaded by the perpetual calendar, as JSON in the preferences.
 */
public class MoldeStore {
    public static final String KEY = "perpetual_calendar_molde";

    /**
     * Overwrites the previous day under KEY; readers must parse this Gson JSON shape.
     */
    public void store(PerpetualCalendarMolde molde) {
        SPUtils.getInstance().put(KEY, new Gson().toJson(molde));
    }
}
