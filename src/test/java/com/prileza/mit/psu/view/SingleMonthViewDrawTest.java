/*
 * Renders the search screen's calendar in a fresh Activity at xxhdpi with native graphics and
 * reads pixels back. Marked days in a row must form one red bar, rounded only at its ends, with
 * white day numbers, while unmarked days keep dark numbers. With a one-day range, the week row
 * must draw a stroke in a neighbouring day's cell but not in the day that is in range.
 */
package com.prileza.mit.psu.view;

import static com.prileza.mit.psu.view.CustomMonthViewDrawTest.DAY;
import static com.prileza.mit.psu.view.CustomMonthViewDrawTest.MONTH;
import static com.prileza.mit.psu.view.CustomMonthViewDrawTest.YEAR;
import static com.prileza.mit.psu.view.CustomMonthViewDrawTest.calendar;
import static com.prileza.mit.psu.view.CustomMonthViewDrawTest.cell;
import static com.prileza.mit.psu.view.CustomMonthViewDrawTest.draw;
import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.haibin.calendarview.CalendarView;
import com.prileza.mit.psu.AppTestBase;
import com.prileza.mit.psu.R;

import java.util.function.IntPredicate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** The search calendar's range bar (SingleMonthView) and out-of-range marks (SingleWeekView). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xxhdpi")
public class SingleMonthViewDrawTest extends AppTestBase {
    /**
     * The fill colour the month view is expected to give marked days.
     */
    static final int RED = 0xFFF72D4B;

    /**
     * Pairs of a day number and its mark text, as the first test passes them, go on to the shared
     * calendar helper together with the search screen's layout.
     */
    static CalendarView calendar(Object... days) {
        return CustomMonthViewDrawTest.calendar(Robolectric.buildActivity(Activity.class).setup().get(), R.layout.activity_search, days);
    }

    /**
     * Counts the pixels in the w-by-h rectangle at (x, y) whose colour passes the test. The
     * rectangle must lie inside the bitmap, since getPixel throws outside it.
     */
    static int count(Bitmap shown, int x, int y, int w, int h, IntPredicate colour) {
        int n = 0;
        for (int i = x; i < x + w; i++) {
            for (int j = y; j < y + h; j++) {
                if (colour.test(shown.getPixel(i, j))) n++;
            }
        }
        return n;
    }

    @Test
    public void markedDaysJoinIntoOneBarRoundedOnlyAtItsEndsWithWhiteNumbers() {
        // Row 2 of the grid lies inside the month: Monday starts the range, Friday ends it; Wednesday of row 3 is a one-day range.
        int monday = 16 - cell(1);
        // Marks "0", "1" and "2" give the start, the middle days and the end. monday + 9 is the
        // next row's Wednesday (7 days on to Monday, then 2 more), marked "00" as a one-day range.
        SingleMonthView view = (SingleMonthView) calendar(monday, "0", monday + 1, "1", monday + 2, "1", monday + 3, "1", monday + 4, "2", monday + 9, "00").getChildAt(0);
        Bitmap shown = draw(view, Color.BLACK);
        // q and p are a cell's width and height in the 7-by-6 grid. top is one pixel below the
        // bar's 5 dp inset from the top of row index 2, and mid is that row's vertical centre.
        int q = view.getWidth() / 7, p = view.getHeight() / 6, top = 2 * p + SingleMonthView.dpToPx(view.getContext(), 5) + 1, mid = 2 * p + p / 2;
        // Along the bar's top edge, the outer corners (Monday's left at q + 1, Friday's right at
        // 6q - 2) are cut away by the rounding. Monday's right end, the Tuesday-Wednesday seam at
        // 3q and Friday's left start are red, so the inner joins are square.
        assertNotEquals(RED, shown.getPixel(q + 1, top));
        assertEquals(RED, shown.getPixel(q + 1, mid));
        assertEquals(RED, shown.getPixel(2 * q - 1, top));
        assertEquals(RED, shown.getPixel(3 * q, top));
        assertEquals(RED, shown.getPixel(5 * q + 1, top));
        assertNotEquals(RED, shown.getPixel(6 * q - 2, top));
        // The Sunday and Saturday cells of that row contain no red, so the bar stops at Monday and
        // Friday.
        assertEquals(0, count(shown, 0, 2 * p, q, p, c -> c == RED));
        assertEquals(0, count(shown, 6 * q, 2 * p, q, p, c -> c == RED));
        // The one-day range in column 3 of the next row is red at mid-height but rounded at both
        // of its top corners.
        assertEquals(RED, shown.getPixel(3 * q + 1, p + mid));
        assertNotEquals(RED, shown.getPixel(3 * q + 1, p + top));
        assertNotEquals(RED, shown.getPixel(4 * q - 2, p + top));
        // Tuesday's cell on the bar contains white digits. The unmarked Sunday cell contains none
        // and shows its number in 0xFF323232.
        assertNotEquals(0, count(shown, 2 * q, 2 * p, q, p, c -> c == Color.WHITE));
        assertEquals(0, count(shown, 0, 2 * p, q, p, c -> c == Color.WHITE));
        assertNotEquals(0, count(shown, 0, 2 * p, q, p, c -> c == 0xFF323232));
    }

    @Test
    public void weekRowCrossesOutDaysOutsideTheRange() {
        CalendarView calendar = calendar();
        // With the same start and end date, only that one day is in range.
        calendar.setRange(YEAR, MONTH, DAY, YEAR, MONTH, DAY);
        // The search screen has no CalendarLayout to shrink the calendar, so the week row is shown directly.
        calendar.getChildAt(0).setVisibility(View.GONE);
        SingleWeekView week = (SingleWeekView) calendar.getChildAt(1);
        week.setVisibility(View.VISIBLE);
        // Runs the pending layout so the week row has a size before it is drawn.
        ShadowLooper.idleMainLooper();
        Bitmap shown = draw(week, Color.TRANSPARENT);
        // col is the day's column in the week row, taken as its grid cell index modulo 7.
        int q = week.getWidth() / 7, p = week.getHeight(), inset = week.lineInset, col = cell(DAY) % 7;
        // a 5x5 patch at the start of the cell's diagonal, above the day number
        int dx = inset - 1, y = inset;
        // The next column, wrapping to 0 after Saturday, is out of range and must contain drawn,
        // non-transparent pixels in the patch. The in-range day's own patch must stay fully
        // transparent.
        assertNotEquals(0, count(shown, (col + 1) % 7 * q + dx, y, 5, 5, c -> Color.alpha(c) != 0));
        assertEquals(0, count(shown, col * q + dx, y, 5, 5, c -> Color.alpha(c) != 0));
    }
}
