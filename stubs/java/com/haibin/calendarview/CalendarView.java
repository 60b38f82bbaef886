// Stand-in for CalendarView (com.haibin:calendarview, not served): a month grid (6 weeks, Sunday first) or, once its
// CalendarLayout shrinks it, the selected day's week row. The days are drawn by the MonthView and WeekView subclasses
// named by app:month_view and app:week_view. A tap selects a day, a horizontal swipe pages months (weeks in week mode).
package com.haibin.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import g.k.a.b;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends FrameLayout {

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    /** OnCalendarSelectListener: a = onCalendarSelect, b = onCalendarOutOfRange (a day outside the range is tapped). */
    public interface j_2 {
        void a(b calendar, boolean isClick);

        void b(b calendar);
    }

    private final MonthView monthView;
    private final WeekView weekView;
    private Map<String, b> schemes = new HashMap<>();
    private b selected = day(Calendar.getInstance()), min = day(new GregorianCalendar(1, 0, 1)),
            max = day(new GregorianCalendar(9999, 11, 31));
    /** The month shown: the selected day's. */
    private int year = selected.l(), month = selected.f();
    private OnMonthChangeListener monthListener;
    private j_2 selectListener;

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

    static b day(Calendar c) {
        b day = new b();
        day.I(c.get(Calendar.YEAR));
        day.A(c.get(Calendar.MONTH) + 1);
        day.u(c.get(Calendar.DAY_OF_MONTH));
        return day;
    }

    public int getCurYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public int getCurMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public b getSelectedCalendar() {
        return selected;
    }

    /** Marks the days whose yyyyMMdd key is in the map with that entry's scheme and colour. */
    public void setSchemeDate(Map<String, b> schemes) {
        this.schemes = schemes;
        refresh();
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthListener = listener;
    }

    public void setOnCalendarSelectListener(j_2 listener) {
        selectListener = listener;
    }

    /** scrollToCurrent: selects today. */
    public void n() {
        select(day(Calendar.getInstance()), false);
    }

    /** clearSchemeDate */
    public void f() {
        schemes.clear();
        refresh();
    }

    /** removeSchemeDate */
    public void k(b calendar) {
        schemes.remove(calendar.toString());
        refresh();
    }

    /** setRange: only days in minimum..maximum (inclusive) can be selected or paged to. */
    public void p(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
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

    boolean inRange(b day) {
        return day.toString().compareTo(min.toString()) >= 0 && day.toString().compareTo(max.toString()) <= 0;
    }

    boolean isSelected(b day) {
        return day.toString().equals(selected.toString());
    }

    List<b> monthDays() {
        return days(new GregorianCalendar(year, month - 1, 1), 42);
    }

    List<b> weekDays() {
        return days(new GregorianCalendar(selected.l(), selected.f() - 1, selected.d()), 7);
    }

    /** count days from the Sunday on or before c, with their schemes. */
    private List<b> days(Calendar c, int count) {
        c.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - c.get(Calendar.DAY_OF_WEEK));
        List<b> days = new ArrayList<>();
        for (int i = 0; i < count; i++, c.add(Calendar.DAY_OF_MONTH, 1)) {
            b day = day(c);
            b scheme = schemes.get(day.toString());
            if (scheme != null) {
                day.B(scheme.g());
                day.setSchemeColor(scheme.getSchemeColor());
            }
            day.setCurrentMonth(day.l() == year && day.f() == month);
            days.add(day);
        }
        return days;
    }

    void select(b day, boolean isClick) {
        if (!inRange(day)) {
            if (selectListener != null) {
                selectListener.b(day);
            }
            return;
        }
        selected = day;
        if (day.l() != year || day.f() != month) {
            year = day.l();
            month = day.f();
            if (monthListener != null) {
                monthListener.onMonthChange(year, month);
            }
        }
        if (selectListener != null) {
            selectListener.a(day, isClick);
        }
        refresh();
    }

    /** Next (1) or previous (-1) week in week mode, else month (its 1st, or today in today's month), kept in range. */
    void page(int delta) {
        boolean week = weekView.getVisibility() == VISIBLE;
        Calendar c = week ? new GregorianCalendar(selected.l(), selected.f() - 1, selected.d() + 7 * delta)
                : new GregorianCalendar(year, month - 1 + delta, 1);
        Calendar today = Calendar.getInstance();
        if (!week && c.get(Calendar.YEAR) == today.get(Calendar.YEAR) && c.get(Calendar.MONTH) == today.get(Calendar.MONTH)) {
            c = today;
        }
        b day = day(c);
        select(inRange(day) ? day : day.toString().compareTo(min.toString()) < 0 ? min : max, false);
    }

    private void refresh() {
        monthView.invalidate();
        weekView.invalidate();
    }
}
