package lib.tax.core.common;

import android.app.Activity;

import com.raldator.tax.ui.TaxAvtivity;
import com.raldator.tax.ui.TaxSecondAvtivity;

/**
 * The amounts the tax steps hand on to the result screen, and their Back.
 */
public class TaxTool {

    /**
     * Static, so the values last as long as the process and change only when assigned.
     */
    public static float salary;
    public static float remuneration;
    public static float royalty;
    public static float deduct;
    public static float donation;

    /** Back from the second step reopens the first (with the key); every step then closes. */
    public static void onBack(Activity activity, String key) {
        // Only the second step reopens the first.
        if (activity instanceof TaxSecondAvtivity) {
            TaxAvtivity.startActivity(activity, key);
        }
        activity.finish();
    }
}
