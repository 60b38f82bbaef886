// Stand-in for CalendarView's Calendar day (com.haibin:calendarview, not served).
package com.haibin.calendarview;

import java.util.GregorianCalendar;

/**
 * Days with the same date are not equal here, since equals is not overridden, unlike the library's
 * Calendar, which compares year, month and day; the code compares toString keys instead.
 */
public class Calendar {
    private int year, month, day, schemeColor;
    private String scheme;
    private boolean currentMonth;

    public void setYear(int year) {
        this.year = year;
    }

    /** month: 1-12 */
    public void setMonth(int month) {
        this.month = month;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /** A non-empty scheme marks the day. */
    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public String getScheme() {
        return scheme;
    }

    public boolean hasScheme() {
        return scheme != null && !scheme.isEmpty();
    }

    /** 0 = Sunday .. 6 = Saturday */
    public int getWeek() {
        return new GregorianCalendar(year, month - 1, day).get(java.util.Calendar.DAY_OF_WEEK)
                - java.util.Calendar.SUNDAY;
    }

    /** The day is today. */
    public boolean isCurrentDay() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        return now.get(java.util.Calendar.YEAR) == year && now.get(java.util.Calendar.MONTH) + 1 == month
                && now.get(java.util.Calendar.DAY_OF_MONTH) == day;
    }

    /** The day lies in the month the calendar shows. */
    public boolean isCurrentMonth() {
        return currentMonth;
    }

    /** yyyyMMdd: the key of scheme maps; sorts like the dates */
    @Override
    public String toString() {
        return String.format("%04d%02d%02d", year, month, day);
    }
}
