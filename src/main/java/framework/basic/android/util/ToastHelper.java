/*
 * Shows a message as a short toast through ToastUtils.
 */
package framework.basic.android.util;

import com.blankj.utilcode.util.ToastUtils;

public class ToastHelper {

    public static void show(String message) {
        ToastUtils.showShort(message);
    }
}
