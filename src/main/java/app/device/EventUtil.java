package app.device;

import android.content.Context;
import android.util.Log;

/**
 * Analytics events. The analytics SDK (UMeng) is not served, so this stand-in only logs the event id.
 */
public class EventUtil {

    /**
     * Each call logs one info line tagged EventUtil.
     */
    public static void onEvent(Context context, String eventId) {
        Log.i("EventUtil", eventId);
    }
}
