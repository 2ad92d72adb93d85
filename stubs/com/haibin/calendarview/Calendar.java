/*
 * Stand-in for the calendar-view library's day (com.haibin.calendarview, not served): a date with
 * its lunar text, solar term and festivals, which hand on to cn.6tail:lunar.
 */
package com.haibin.calendarview;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.List;

public class Calendar {
    private int year, month, day;
    private String lunar, solarTerm, gregorianFestival, traditionFestival, scheme;
    private boolean currentMonth, currentDay;

    public Calendar() {
    }

    /** The day with its lunar values; the lunar text is a festival, else the solar term, else the lunar day. */
    static Calendar of(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.year = year;
        calendar.month = month;
        calendar.day = day;
        Solar solar = Solar.fromYmd(year, month, day);
        Lunar lunar = solar.getLunar();
        calendar.traditionFestival = first(lunar.getFestivals());
        calendar.gregorianFestival = first(solar.getFestivals());
        calendar.solarTerm = lunar.getJieQi();
        String lunarDay = lunar.getDay() == 1 ? lunar.getMonthInChinese() + "月" : lunar.getDayInChinese();
        calendar.lunar = !calendar.traditionFestival.isEmpty() ? calendar.traditionFestival
                : !calendar.gregorianFestival.isEmpty() ? calendar.gregorianFestival
                : !calendar.solarTerm.isEmpty() ? calendar.solarTerm : lunarDay;
        return calendar;
    }

    private static String first(List<String> names) {
        return names.isEmpty() ? "" : names.get(0);
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getLunar() {
        return lunar;
    }

    public void setLunar(String lunar) {
        this.lunar = lunar;
    }

    public String getSolarTerm() {
        return solarTerm;
    }

    public void setSolarTerm(String solarTerm) {
        this.solarTerm = solarTerm;
    }

    public String getGregorianFestival() {
        return gregorianFestival;
    }

    public void setGregorianFestival(String gregorianFestival) {
        this.gregorianFestival = gregorianFestival;
    }

    public String getTraditionFestival() {
        return traditionFestival;
    }

    public void setTraditionFestival(String traditionFestival) {
        this.traditionFestival = traditionFestival;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public boolean hasScheme() {
        return scheme != null && !scheme.isEmpty();
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    public void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
    }

    public boolean isCurrentDay() {
        return currentDay;
    }

    public void setCurrentDay(boolean currentDay) {
        this.currentDay = currentDay;
    }

    int toInt() {
        return year * 10000 + month * 100 + day;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Calendar && ((Calendar) o).toInt() == toInt();
    }

    @Override
    public int hashCode() {
        return toInt();
    }
}
