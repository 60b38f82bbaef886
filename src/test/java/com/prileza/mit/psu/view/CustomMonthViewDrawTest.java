/*
 * Renders the history calendar's month and week cells on black with native graphics and samples
 * pixels at computed points inside day cells. The samples check today's filled disc, the ring on
 * another selected day, and the record dots. calendar inflates a layout into a bare activity,
 * marks days of the current month with records from AppUtils.buildRecord, and idles so the
 * calendar lays out. cell maps a day to its grid index, and assertColor compares per channel
 * within 3. After a tap selects the other day, the calendar is shrunk to week view and the same
 * checks run there.
 */
package com.prileza.mit.psu.view;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.prileza.mit.psu.AppTestBase;
import com.prileza.mit.psu.R;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import app.camera.state.AppUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** The history calendar's cells (CustomMonthView / CustomWeekView) as the CalendarView stand-in draws them. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xxhdpi")
public class CustomMonthViewDrawTest extends AppTestBase {
    // tv_60fff over black: once on the selected day (text hook only), twice otherwise (scheme and text hooks)
    static final int ORANGE = 0xFFFF4000, DIM_ONCE = 0xFF606060, DIM_TWICE = 0xFF9C9C9C;
    /**
     * All cell positions are computed for the month of this one instant, read once when the class
     * loads.
     */
    static final Calendar TODAY = Calendar.getInstance();
    public static final int YEAR = TODAY.get(Calendar.YEAR), MONTH = TODAY.get(Calendar.MONTH) + 1, DAY = TODAY.get(Calendar.DAY_OF_MONTH);

    static CalendarView calendar(Activity activity, int layout, Object... days) {
        activity.setContentView(layout);
        Map<String, com.haibin.calendarview.Calendar> marks = new HashMap<>();
        for (int i = 0; i < days.length; i += 2) {
            // Days arrive as pairs of day number and scheme text, so days.length must be even;
            // each record is keyed by its string form.
            com.haibin.calendarview.Calendar day = AppUtils.buildRecord(YEAR, MONTH, (Integer) days[i], 0, (String) days[i + 1]);
            marks.put(day.toString(), day);
        }
        CalendarView calendar = activity.findViewById(R.id.calendarView);
        calendar.setSchemeDate(marks);
        ShadowLooper.idleMainLooper();
        return calendar;
    }

    static Bitmap draw(View view, int background) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(background);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Grid cell of a day of this month; the grid starts on the Sunday on or before the 1st. */
    public static int cell(int day) {
        // DAY_OF_WEEK is 1 for Sunday, so for a month whose 1st is a Wednesday (4), day 1 lands in
        // zero-based cell 4 - 2 + 1 = 3.
        return new GregorianCalendar(YEAR, MONTH - 1, 1).get(Calendar.DAY_OF_WEEK) - 2 + day;
    }

    static void assertColor(int expected, int actual) {
        // Checks each of the four 8-bit channels in turn, allowing a difference of 3.
        for (int shift = 0; shift < 32; shift += 8) {
            assertTrue(Integer.toHexString(actual), Math.abs((expected >> shift & 0xFF) - (actual >> shift & 0xFF)) <= 3);
        }
    }

    @Test
    public void todayIsADiscOtherSelectedDaysARingAndRecordsADotInTheirColour() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Picks a second day that always differs from today, so the two cells never coincide.
        int other = DAY == 10 ? 11 : 10;
        CalendarView calendar = calendar(activity, R.layout.activity_history, DAY, " ", other, " ");
        CustomMonthView monthView = (CustomMonthView) calendar.getChildAt(0);
        // q and p are the cell width and height; the integer division before doubling makes the
        // radius even, for example a 150px side gives 150 / 6 * 2 = 50.
        int q = monthView.getWidth() / 7, p = monthView.getHeight() / 6, radius = Math.min(q, p) / 6 * 2;
        // tx and ox are cell centres in x, while ty and oy are cell tops, since the row index is
        // multiplied by the cell height.
        int t = cell(DAY), o = cell(other), tx = t % 7 * q + q / 2, ty = t / 7 * p, ox = o % 7 * q + q / 2, oy = o / 7 * p;
        // The dot row sits 15dp (five times 3dp) above the bottom of the cell.
        int dot = p - CustomMonthView.dpToPx(activity, 3) * 5;
        Bitmap shown = draw(monthView, Color.BLACK);
        assertEquals(radius, monthView.selectedRadius);
        // Three quarters of the radius left of today's centre lies inside the disc, so it is
        // white; the same point on the other day stays black because that day is not selected yet.
        assertColor(Color.WHITE, shown.getPixel(tx - radius * 3 / 4, ty + p / 2));
        assertColor(ORANGE, shown.getPixel(tx, ty + dot));
        assertColor(Color.BLACK, shown.getPixel(ox - radius * 3 / 4, oy + p / 2));
        assertColor(DIM_TWICE, shown.getPixel(ox, oy + dot));

        // A down followed by an up at the other day's centre selects it.
        monthView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, ox, oy + p / 2f, 0));
        monthView.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, ox, oy + p / 2f, 0));
        shown = draw(monthView, Color.BLACK);
        // The point one radius above the centre is on the ring's stroke while the inside stays
        // black, so a selected day that is not today gets a ring, not a disc.
        assertColor(Color.WHITE, shown.getPixel(ox, oy + p / 2 - radius));
        assertColor(Color.BLACK, shown.getPixel(ox - radius * 3 / 4, oy + p / 2));
        // The selected day's dot drops from DIM_TWICE to DIM_ONCE.
        assertColor(DIM_ONCE, shown.getPixel(ox, oy + dot));
        // Today's disc and orange dot are unchanged by selecting another day.
        assertColor(Color.WHITE, shown.getPixel(tx - radius * 3 / 4, ty + p / 2));
        assertColor(ORANGE, shown.getPixel(tx, ty + dot));

        // shrink returns true when the calendar collapses to one week; the week view is the
        // calendar's second child.
        assertTrue(((CalendarLayout) activity.findViewById(R.id.calendarLayout)).shrink());
        ShadowLooper.idleMainLooper();
        CustomWeekView weekView = (CustomWeekView) calendar.getChildAt(1);
        shown = draw(weekView, Color.BLACK);
        assertEquals(radius, weekView.selectedRadius);
        // The week view is a single row, so y is measured from its top without a row offset, while
        // x keeps the same column.
        assertColor(Color.WHITE, shown.getPixel(ox, p / 2 - radius));
        assertColor(Color.BLACK, shown.getPixel(ox - radius * 3 / 4, p / 2));
        assertColor(DIM_ONCE, shown.getPixel(ox, dot));
    }
}
