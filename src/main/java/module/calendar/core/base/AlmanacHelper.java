package module.calendar.core.base;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarYear;
import com.nlf.calendar.Solar;
import com.nlf.calendar.util.LunarUtil;
import com.nlf.calendar.util.SolarUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Lunar dates, names and festivals of the perpetual calendar, from cn.6tail:lunar.
 */
public class AlmanacHelper {

    /**
     * Festival days ("yyyy.M.d") of last year, this year and next year: the Gregorian festivals and
     * the traditional ones with New Year's Eve.
     */
    public static final String[] festivalDates = collectFestivalDates(Calendar.getInstance().get(Calendar.YEAR));

    private static String[] collectFestivalDates(int thisYear) {
        List<String> dates = new ArrayList<>();
        for (int year = thisYear - 1; year <= thisYear + 1; year++) {
            for (int month = 1; month <= 12; month++) {
                // Using the real month length keeps 29 February only in leap years.
                for (int day = 1; day <= SolarUtil.getDaysOfMonth(year, month); day++) {
                    if (!Solar.fromYmd(year, month, day).getFestivals().isEmpty()) {
                        // No zero padding, for example "2024.2.10".
                        dates.add(year + "." + month + "." + day);
                    }
                }
            }
            for (String monthDay : LunarUtil.FESTIVAL.keySet()) {
                String[] parts = monthDay.split("-");
                // The keys are lunar "month-day". Taken in lunar year "year", a late-month
                // festival can land in January of the next Gregorian year.
                dates.add(toText(Lunar.fromYmd(year, Integer.parseInt(parts[0]), Integer.parseInt(parts[1])).getSolar()));
            }
            // New Year's Eve is counted back one day from lunar 1-1, because the last lunar month
            // has either 29 or 30 days.
            dates.add(toText(Lunar.fromYmd(year, 1, 1).getSolar().next(-1)));
        }
        return dates.toArray(new String[0]);
    }

    private static String toText(Solar solar) {
        return solar.getYear() + "." + solar.getMonth() + "." + solar.getDay();
    }

    /**
     * [0] lunar month and day in words, [1] lunar month in words, [2] lunar month (negative when
     * leap), [3] lunar year, [4] lunar day, [5] lunar day in words.
     */
    public String[] getAlmanacInfo(int year, int month, int day) {
        Lunar lunar = Solar.fromYmd(year, month, day).getLunar();
        // Month in words plus 月. It is shared by [0] and [1].
        String monthName = lunar.getMonthInChinese() + "月";
        return new String[]{monthName + lunar.getDayInChinese(), monthName, String.valueOf(lunar.getMonth()),
                String.valueOf(lunar.getYear()), String.valueOf(lunar.getDay()), lunar.getDayInChinese()};
    }

    /**
     * The weekday of a "y-m-d" date, e.g. 星期二.
     */
    public static String describeDate(String date) {
        String[] parts = date.split("-");
        // Expects "-" separators and numeric parts; anything else makes parseInt throw.
        return "星期" + Solar.fromYmd(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])).getWeekInChinese();
    }

    /**
     * The stem-branch name of a lunar year, e.g. 甲辰 for "2024".
     */
    public static String getYearName(String lunarYear) {
        return LunarYear.fromYear(Integer.parseInt(lunarYear)).getGanZhi();
    }

    /**
     * The day's Gregorian festivals, space-separated; empty when none.
     */
    public String getSolarFestival(int year, int month, int day) {
        // An empty festival list joins to "".
        return String.join(" ", Solar.fromYmd(year, month, day).getFestivals());
    }
}
