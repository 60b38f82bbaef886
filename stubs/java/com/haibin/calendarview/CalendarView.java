// Stand-in for CalendarView (com.haibin:calendarview, not served): a month grid (6 weeks, Sunday first) or, once its
// CalendarLayout shrinks it, the selected day's week row. The days are drawn by the MonthView and WeekView subclasses
// named by app:month_view and app:week_view. A tap selects a day, a horizontal swipe pages months (weeks in week mode).
package com.haibin.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Paging redraws the same two views at once, with no sliding pages, unlike the library, which
 * pages months and weeks through ViewPagers.
 */
public class CalendarView extends FrameLayout {

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarSelectListener {
        void onCalendarSelect(Calendar calendar, boolean isClick);

        /** A day outside the range is tapped. */
        void onCalendarOutOfRange(Calendar calendar);
    }

    private final MonthView monthView;
    private final WeekView weekView;
    private Map<String, Calendar> schemes = new HashMap<>();
    private Calendar selected = day(java.util.Calendar.getInstance()), min = day(new GregorianCalendar(1, 0, 1)),
            max = day(new GregorianCalendar(9999, 11, 31));
    /** The month shown: the selected day's. */
    private int year = selected.getYear(), month = selected.getMonth();
    private OnMonthChangeListener monthListener;
    private OnCalendarSelectListener selectListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CalendarView);
        monthView = (MonthView) create(context, a.getString(R.styleable.CalendarView_month_view));
        weekView = (WeekView) create(context, a.getString(R.styleable.CalendarView_week_view));
        a.recycle();
        monthView.calendarView = weekView.calendarView = this;
        addView(monthView);
        addView(weekView);
        weekView.setVisibility(GONE);
    }

    private static BaseView create(Context context, String className) {
        try {
            return (BaseView) Class.forName(className).getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(className, e);
        }
    }

    static Calendar day(java.util.Calendar c) {
        Calendar day = new Calendar();
        day.setYear(c.get(java.util.Calendar.YEAR));
        day.setMonth(c.get(java.util.Calendar.MONTH) + 1);
        day.setDay(c.get(java.util.Calendar.DAY_OF_MONTH));
        return day;
    }

    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    /** Marks the days whose yyyyMMdd key is in the map with that entry's scheme and colour. */
    public void setSchemeDate(Map<String, Calendar> schemes) {
        this.schemes = schemes;
        refresh();
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthListener = listener;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    /** Selects today. */
    public void scrollToCurrent() {
        select(day(java.util.Calendar.getInstance()), false);
    }

    public void clearSchemeDate() {
        schemes.clear();
        refresh();
    }

    public void removeSchemeDate(Calendar calendar) {
        schemes.remove(calendar.toString());
        refresh();
    }

    /** Only days in minimum..maximum (inclusive) can be selected or paged to. */
    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        min = day(new GregorianCalendar(minYear, minMonth - 1, minDay));
        max = day(new GregorianCalendar(maxYear, maxMonth - 1, maxDay));
        refresh();
    }

    /** Shows the week row (true) or the month grid; false if it already shows it. */
    boolean showWeek(boolean week) {
        if ((weekView.getVisibility() == VISIBLE) == week) {
            return false;
        }
        weekView.setVisibility(week ? VISIBLE : GONE);
        monthView.setVisibility(week ? GONE : VISIBLE);
        return true;
    }

    boolean inRange(Calendar day) {
        return day.toString().compareTo(min.toString()) >= 0 && day.toString().compareTo(max.toString()) <= 0;
    }

    boolean isSelected(Calendar day) {
        return day.toString().equals(selected.toString());
    }

    List<Calendar> monthDays() {
        return days(new GregorianCalendar(year, month - 1, 1), 42);
    }

    List<Calendar> weekDays() {
        return days(new GregorianCalendar(selected.getYear(), selected.getMonth() - 1, selected.getDay()), 7);
    }

    /** count days from the Sunday on or before c, with their schemes. */
    private List<Calendar> days(java.util.Calendar c, int count) {
        // The week always starts on Sunday here, whereas the library lets app:week_start_with pick
        // Monday or Saturday.
        c.add(java.util.Calendar.DAY_OF_MONTH, java.util.Calendar.SUNDAY - c.get(java.util.Calendar.DAY_OF_WEEK));
        List<Calendar> days = new ArrayList<>();
        for (int i = 0; i < count; i++, c.add(java.util.Calendar.DAY_OF_MONTH, 1)) {
            Calendar day = day(c);
            Calendar scheme = schemes.get(day.toString());
            if (scheme != null) {
                day.setScheme(scheme.getScheme());
                day.setSchemeColor(scheme.getSchemeColor());
            }
            day.setCurrentMonth(day.getYear() == year && day.getMonth() == month);
            days.add(day);
        }
        return days;
    }

    void select(Calendar day, boolean isClick) {
        if (!inRange(day)) {
            if (selectListener != null) {
                selectListener.onCalendarOutOfRange(day);
            }
            return;
        }
        selected = day;
        if (day.getYear() != year || day.getMonth() != month) {
            year = day.getYear();
            month = day.getMonth();
            if (monthListener != null) {
                monthListener.onMonthChange(year, month);
            }
        }
        if (selectListener != null) {
            selectListener.onCalendarSelect(day, isClick);
        }
        refresh();
    }

    /** Next (1) or previous (-1) week in week mode, else month (its 1st, or today in today's month), kept in range. */
    void page(int delta) {
        boolean week = weekView.getVisibility() == VISIBLE;
        java.util.Calendar c = week
                ? new GregorianCalendar(selected.getYear(), selected.getMonth() - 1, selected.getDay() + 7 * delta)
                : new GregorianCalendar(year, month - 1 + delta, 1);
        java.util.Calendar today = java.util.Calendar.getInstance();
        if (!week && c.get(java.util.Calendar.YEAR) == today.get(java.util.Calendar.YEAR)
                && c.get(java.util.Calendar.MONTH) == today.get(java.util.Calendar.MONTH)) {
            c = today;
        }
        Calendar day = day(c);
        select(inRange(day) ? day : day.toString().compareTo(min.toString()) < 0 ? min : max, false);
    }

    private void refresh() {
        monthView.invalidate();
        weekView.invalidate();
    }
}
