package lib.notch.screen;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the notch (display cutout) of a screen's window. Cutouts are reported from Android 9 on;
 * before that, and on screens without one, there is no notch.
 */
public class NotchManager {

    /**
     * One shared instance. It holds no state between calls.
     */
    private static final NotchManager INSTANCE = new NotchManager();

    public static NotchManager getInstance() {
        return INSTANCE;
    }

    /** Lets the window draw into the cutout area along the short edges. */
    public void prepare(Activity activity) {
        // Skipped before Android 9, where the window has no cutout mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(params);
        }
    }

    /** Answers once the window is attached, when its insets (and so its cutout) are known. */
    public void getNotchInfo(Activity activity, NotchCallback callback) {
        View decorView = activity.getWindow().getDecorView();
        // Posted so it runs once the decor view is attached. Before that, getRootWindowInsets
        // returns null, which is still handled below.
        decorView.post(() -> {
            NotchProperty property = new NotchProperty();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowInsets insets = decorView.getRootWindowInsets();
                DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
                if (cutout != null) {
                    property.notchRects.addAll(cutout.getBoundingRects());
                }
            }
            // Derived from the rects, so a cutout reporting no bounding rects counts as no notch.
            property.hasNotch = !property.notchRects.isEmpty();
            // Called once per request, on the main thread.
            callback.onNotchInfo(property);
        });
    }

    public interface NotchCallback {
        void onNotchInfo(NotchProperty notchProperty);
    }

    public static class NotchProperty {
        public boolean hasNotch;
        public List<Rect> notchRects = new ArrayList<>();
    }
}
