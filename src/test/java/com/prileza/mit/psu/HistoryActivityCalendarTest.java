/*
 * Checks the history screen against Realm records made by record(time, state, pulse): the list
 * shows the chosen day's records newest first, taps on the month grid pick a day, and the grid's
 * record dots are found by drawing it onto a canvas and keeping only circles of dotRadius. Both
 * tapDay and markedCells treat cell(day) as a row-major index into a grid of 7 columns and 6 rows.
 * The tests also cover opening a record, going back to today, the measure-now answer and both ways
 * of deleting.
 */
package com.prileza.mit.psu;

import static com.prileza.mit.psu.view.CustomMonthViewDrawTest.DAY;
import static com.prileza.mit.psu.view.CustomMonthViewDrawTest.MONTH;
import static com.prileza.mit.psu.view.CustomMonthViewDrawTest.YEAR;
import static com.prileza.mit.psu.view.CustomMonthViewDrawTest.cell;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.prileza.mit.psu.bean.HeartRateEntity;
import com.prileza.mit.psu.view.CustomMonthView;

import org.junit.Test;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Set;

import io.realm.Realm;

public class HistoryActivityCalendarTest extends AppTestBase {

    /** Another day of this month than today. */
    static final int OTHER = DAY == 1 ? 2 : 1;

    /** 10:00 of the other day. */
    static long otherDay() {
        // GregorianCalendar months start at 0, hence MONTH - 1.
        return new GregorianCalendar(YEAR, MONTH - 1, OTHER, 10, 0).getTimeInMillis();
    }

    static void tapDay(HistoryActivity history, int day) {
        View grid = history.calendarView.getChildAt(0);
        int cell = cell(day);
        // Aims at the centre of the cell; for example, cell 9 is column 2, row 1, so x = 2.5 ×
        // width / 7 and y = 1.5 × height / 6.
        float x = (cell % 7 + 0.5f) * grid.getWidth() / 7, y = (cell / 7 + 0.5f) * grid.getHeight() / 6;
        long now = SystemClock.uptimeMillis();
        // A down and then an up at the same point 50 ms later makes a tap; idling the main looper
        // runs whatever the tap posted.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Cells of the month grid drawn with the small record dot under the day. */
    static Set<Integer> markedCells(HistoryActivity history) {
        CustomMonthView grid = (CustomMonthView) history.calendarView.getChildAt(0);
        Canvas canvas = new Canvas(Bitmap.createBitmap(grid.getWidth(), grid.getHeight(), Bitmap.Config.ARGB_8888));
        grid.draw(canvas);
        Set<Integer> cells = new HashSet<>();
        for (int i = 0; i < shadowOf(canvas).getCirclePaintHistoryCount(); i++) {
            ShadowCanvas.CirclePaintHistoryEvent dot = shadowOf(canvas).getDrawnCircle(i);
            // Only circles of dotRadius count, so other circles on the grid are ignored; each
            // centre is mapped back to row × 7 + column.
            if (dot.radius == grid.dotRadius) {
                cells.add((int) (dot.centerY * 6 / grid.getHeight()) * 7 + (int) (dot.centerX * 7 / grid.getWidth()));
            }
        }
        return cells;
    }

    @Test
    public void showsEachDaysRecordsNewestFirstOpensOneAndAnswersMeasureNow() {
        long now = System.currentTimeMillis();
        record(now - 60_000, 1, 70);
        record(now, 3, 120);
        HeartRateEntity other = record(otherDay(), 2, 90);

        MainActivity main = start(MainActivity.class);
        click(main, R.id.fl_history);
        // History is opened for a result, and a second click while it is pending starts nothing.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        main.findViewById(R.id.fl_history).performClick();
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        HistoryActivity history = start(HistoryActivity.class, intent);
        RecyclerView list = history.rvContent;
        // Today's two records are listed, newest first, with the measure-now button shown and the
        // today button hidden.
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(text(list.getChildAt(0), R.id.tvDateState).startsWith(TimeUtils.millis2String(now, "yyyy.MM.dd HH:mm") + "/"));
        assertEquals(View.VISIBLE, history.tvClickMeasure.getVisibility());
        assertEquals(View.GONE, history.tvToday.getVisibility());

        // Choosing the other day lists its single record and swaps the two buttons.
        tapDay(history, OTHER);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("90", text(list.getChildAt(0), R.id.tvScore));
        assertEquals(View.VISIBLE, history.tvToday.getVisibility());
        assertEquals(View.GONE, history.tvClickMeasure.getVisibility());
        list.getChildAt(0).findViewById(R.id.clRootView).performClick();
        Intent detail = started(history);
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // assertSame, not equals: the extra must be that very record object.
        assertSame(other, detail.getParcelableExtra("heartRateEntity"));

        assertEquals(new HashSet<>(Arrays.asList(cell(DAY), cell(OTHER))), markedCells(history));

        // The today button brings back today's two records.
        click(history, R.id.tvToday);
        assertEquals(2, list.getAdapter().getItemCount());
        // Measure now answers RESULT_OK and closes history.
        click(history, R.id.tvClickMeasure);
        assertEquals(Activity.RESULT_OK, shadowOf(history).getResultCode());
        assertTrue(history.isFinishing());
    }

    @Test
    public void deleteAllAsksFirstThenRemovesEveryRecordAndMark() {
        record(System.currentTimeMillis(), 1, 70);
        record(otherDay(), 2, 90);
        HistoryActivity history = start(HistoryActivity.class);

        click(history, R.id.ivDelete);
        // Cancel closes the prompt and keeps both records.
        click(layer(history, R.id.tvCancel));
        assertNull(layer(history, R.id.tvDelete));
        assertEquals(2, Realm.getDefaultInstance().where(HeartRateEntity.class).findAll().size());

        click(history, R.id.ivDelete);
        // Confirming removes every record, shows the empty view and clears all dots.
        click(layer(history, R.id.tvDelete));
        assertEquals(0, Realm.getDefaultInstance().where(HeartRateEntity.class).findAll().size());
        assertEquals(View.VISIBLE, history.lnEmpty.getVisibility());
        assertEquals(View.GONE, history.rvContent.getVisibility());
        assertTrue(markedCells(history).isEmpty());
    }

    @Test
    public void swipeDeletingADaysLastRecordUnmarksThatDayOnly() {
        long now = System.currentTimeMillis();
        record(now, 1, 70);
        record(otherDay(), 2, 90);
        HistoryActivity history = start(HistoryActivity.class);
        tapDay(history, OTHER);

        // Swiping away the other day's only record leaves just today's record and its dot, and the
        // empty view shows for the selected day.
        swipeDelete(history.rvContent, 0);
        assertEquals(1, Realm.getDefaultInstance().where(HeartRateEntity.class).findAll().size());
        assertEquals(View.VISIBLE, history.lnEmpty.getVisibility());
        assertEquals(Collections.singleton(cell(DAY)), markedCells(history));
    }
}
