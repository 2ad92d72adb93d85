package app.module.education.support;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.BarUtils;

/**
 * Sizes a status-bar spacer view to the status bar's height.
 */
public class StatusBarHelper {

    public static void fitStatusBar(Activity activity, View view) {
        // The view must already have layout params, as it does once inflated inside a parent.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = BarUtils.getStatusBarHeight();
        view.setLayoutParams(params);
    }
}
