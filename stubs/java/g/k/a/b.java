// Stand-in for CalendarView's Calendar day (com.haibin:calendarview, not served), under the scrambled names the code calls.
package g.k.a;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class b {
    private int year, month, day, schemeColor;
    private String scheme;
    private boolean currentMonth;

    /** setYear */
    public void I(int year) {
        this.year = year;
    }

    /** setMonth (1-12) */
    public void A(int month) {
        this.month = month;
    }

    /** setDay */
    public void u(int day) {
        this.day = day;
    }

    /** setScheme: a non-empty scheme marks the day */
    public void B(String scheme) {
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

    /** getYear */
    public int l() {
        return year;
    }

    /** getMonth */
    public int f() {
        return month;
    }

    /** getDay */
    public int d() {
        return day;
    }

    /** getScheme */
    public String g() {
        return scheme;
    }

    /** getWeek: 0 = Sunday .. 6 = Saturday */
    public int k() {
        return new GregorianCalendar(year, month - 1, day).get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    /** isCurrentDay: the day is today */
    public boolean o() {
        Calendar now = Calendar.getInstance();
        return now.get(Calendar.YEAR) == year && now.get(Calendar.MONTH) + 1 == month && now.get(Calendar.DAY_OF_MONTH) == day;
    }

    /** isCurrentMonth: the day lies in the month the calendar shows */
    public boolean p() {
        return currentMonth;
    }

    /** yyyyMMdd: the key of scheme maps; sorts like the dates */
    @Override
    public String toString() {
        return String.format("%04d%02d%02d", year, month, day);
    }
}
