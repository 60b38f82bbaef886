/*
 * Builds SelectTimeView pickers from an attribute set that carries the mode attribute. It checks
 * the year, month and day lists each mode offers, how setTime pads, clamps or ignores a date, and
 * that a drag on the month wheel rebuilds the day list. Expected values are read from the clock
 * when the test object is made, so the past and future checks follow the day the test runs.
 */
package com.prileza.mit.psu.view;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View.MeasureSpec;

import com.prileza.mit.psu.AppTestBase;
import com.prileza.mit.psu.R;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SelectTimeViewPickTest extends AppTestBase {
    final Calendar now = Calendar.getInstance();
    /**
     * Calendar.MONTH counts from 0, so one is added to compare with the picker's month lists,
     * which start at 1.
     */
    final int year = now.get(Calendar.YEAR), month = now.get(Calendar.MONTH) + 1, day = now.get(Calendar.DAY_OF_MONTH);
    final String today = daysFromNow(0);

    private static SelectTimeView picker(String mode) {
        return new SelectTimeView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().addAttribute(R.attr.mode, mode).build());
    }

    @Test
    public void fullModeStartsOnTodayAndSetTimeKeepsTheDayInsideTheMonth() {
        SelectTimeView view = picker("full");
        assertEquals(201, view.years.size());
        assertEquals("2100", view.years.get(200));
        assertEquals(today, view.getTime());
        // Single-digit months and days are accepted and come back zero-padded.
        view.setTime("2023-1-31");
        assertEquals("2023-01-31", view.getTime());
        // A day past the month's end is clamped to that month's last day. 2023 has no 29 February,
        // so 31 becomes 28, while the leap year 2024 keeps 29.
        view.setTime("2023-02-31");
        assertEquals("2023-02-28", view.getTime());
        view.setTime("2024-2-29");
        assertEquals("2024-02-29", view.getTime());
        // An empty string and a date without a day both leave the previous time, 2024-02-29,
        // unchanged.
        view.setTime("");
        view.setTime("2024-05");
        assertEquals("2024-02-29", view.getTime());
        // a second picker on the same screen keeps its own day
        SelectTimeView other = picker("full");
        other.setTime("2024-03-10");
        // refreshDays is static and takes the view, so the days it rebuilds must come from that
        // view's own selection, not from the picker set most recently.
        SelectTimeView.refreshDays(view);
        assertEquals("2024-02-29", view.getTime());
    }

    @Test
    public void pastModeEndsAndFutureModeStartsToday() {
        SelectTimeView view = picker("past");
        assertEquals(String.valueOf(year), view.years.get(view.years.size() - 1));
        // In past mode the current year offers months 1 to this month, and this month offers days
        // 1 to today.
        assertEquals(month, view.months.size());
        assertEquals(day, view.days.size());
        assertEquals(today, view.getTime());

        view.setMode(SelectTimeView.FUTURE_MODE);
        // Future mode offers this year up to 2100, and its month list starts at the current month.
        // For month 5 that gives 13 - 5 = 8 entries, May to December.
        assertEquals(2100 - year + 1, view.years.size());
        assertEquals(String.valueOf(month), view.months.get(0));
        assertEquals(String.valueOf(day), view.days.get(0));
        assertEquals(13 - month, view.months.size());
        assertEquals(today, view.getTime());
    }

    @Test
    public void turningTheMonthWheelRebuildsTheDaysOfThatMonth() {
        SelectTimeView view = picker("full");
        view.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(180, MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 180);
        view.setTime("2023-1-31");
        // The 180-pixel height is split into five rows of 36 pixels. Dragging up one row from the
        // vertical centre, 90, moves the month wheel one step on.
        float row = 180 / 5f;
        long t = 0;
        view.monthPicker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 90, 0));
        view.monthPicker.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 50, 90 - row, 0));
        view.monthPicker.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 50, 90 - row, 0));
        idle(1000);
        // After the wheel settles, 31 January becomes February and the day is clamped to the 28th,
        // which is index 27 of a 28-day list.
        assertEquals("2023-02-28", view.getTime());
        assertEquals(27, view.dayPicker.getSelectedItemPosition());
        assertEquals(28, view.days.size());
    }
}
