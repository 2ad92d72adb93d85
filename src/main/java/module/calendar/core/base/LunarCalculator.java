package module.calendar.core.base;

/**
 * Date text of the perpetual calendar's lunar card.
 */
public class LunarCalculator {

    /**
     * The Gregorian date in words, e.g. 2024年3月5日.
     */
    public static String formatDate(int year, int month, int day) {
        // Numbers are printed as passed and unpadded: (2024, 3, 5) gives 2024年3月5日.
        return year + "年" + month + "月" + day + "日";
    }
}
