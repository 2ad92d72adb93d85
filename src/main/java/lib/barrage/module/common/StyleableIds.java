/*
 * Exposes VerticalRollTextView's attribute array and index constants from the app's generated R
 * class, so code in this package can read them.
 */
package lib.barrage.module.common;

import com.r93.nlmw.umq.R;

/**
 * VerticalRollTextView's attributes, from the app's resources.
 */
public class StyleableIds {
    /**
     * Each index below points into this array when reading the obtained attributes.
     */
    public static final int[] VerticalRollTextView = R.styleable.VerticalRollTextView;
    public static final int VerticalRollTextView_rollTextColor = R.styleable.VerticalRollTextView_rollTextColor;
    public static final int VerticalRollTextView_rollTextSize = R.styleable.VerticalRollTextView_rollTextSize;
    public static final int VerticalRollTextView_rollLines = R.styleable.VerticalRollTextView_rollLines;
}
