/*
 * Drives the search screen on a fixed 360x640dp configuration. A user signed in with a year of VIP
 * stores heart-rate records at chosen times, opens SearchActivity, picks a range with a quick chip
 * or the date dialog, and confirms. The checks then cover the rows listed, their order, and what
 * tapping, swiping and closing do. The helpers format days, build times on today's date, and reach
 * into the result list and the dialog's year wheel. The last case starts without signing in and
 * checks that the VIP prompt covers the confirm button.
 */
package com.prileza.mit.psu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.TimeUtils;
import com.itheima.wheelpicker.WheelPicker;
import com.prileza.mit.psu.bean.HeartRateEntity;
import com.prileza.mit.psu.view.SelectTimeView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.GregorianCalendar;

import io.realm.Realm;

/**
 * Pins the screen size so the dialog wheel and result list lay out the same on every run;
 * pickYear's drag distance comes from the wheel's laid-out height.
 */
@Config(qualifiers = "w360dp-h640dp")
public class SearchActivityRangeTest extends AppTestBase {

    /**
     * Formats as a calendar date in the default zone, the same yyyy-MM-dd form the start and end
     * fields display.
     */
    static String day(long millis) {
        return TimeUtils.millis2String(millis, "yyyy-MM-dd");
    }

    static long todayAt(int hour, int minute, int second, int millis) {
        Calendar c = Calendar.getInstance();
        // Milliseconds are added after construction because this GregorianCalendar constructor
        // stops at seconds, so todayAt(23, 59, 59, 500) lands half a second before tomorrow's
        // midnight.
        return new GregorianCalendar(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), hour, minute, second).getTimeInMillis() + millis;
    }

    static RecyclerView results(SearchActivity search) {
        // May return null: once the result layer is closed, the close step below expects exactly
        // that.
        return layer(search, R.id.rvContent);
    }

    static String rowDate(SearchActivity search, int row) {
        return text(results(search).getChildAt(row), R.id.tv_date);
    }

    /** Turns the open date dialog's year wheel by whole rows (positive: later years) and saves. */
    static void pickYear(SearchActivity search, int years) {
        WheelPicker wheel = ((SelectTimeView) layer(search, R.id.stv_time_select)).yearPicker;
        // One fifth of the wheel's height per year treats it as five rows tall; the minus sign
        // turns later years into an upward drag, so pickYear(search, 4) drags up four fifths of
        // the height.
        drag(wheel, 0, -years * wheel.getHeight() / 5f);
        // An accepted date closes the dialog; a refused one leaves it open, which is why a second
        // pickYear can follow straight after a toast.
        click(layer(search, R.id.iv_data_save));
    }

    @Test
    public void searchesAQuickRangeOldestOrNewestFirstAndKeepsIt() {
        signIn("13800000000", daysFromNow(365));
        long now = System.currentTimeMillis();
        // The third argument is the rate a row shows (see the tv_rate checks in the next case);
        // this record, ten days back, falls outside the first quick range.
        record(now - 10 * TimeConstants.DAY, 1, 60);
        record(now - 6 * TimeConstants.DAY, 1, 61);
        HeartRateEntity yesterday = record(now - TimeConstants.DAY, 1, 62);
        record(now, 1, 63);
        SearchActivity search = start(SearchActivity.class);
        assertEquals(View.GONE, search.cl_need_vip.getVisibility());
        assertEquals(day(now), search.tv_start_time.getText().toString());
        assertEquals(day(now), search.tv_end_time.getText().toString());

        // The first chip spans from six days back to today, seven calendar days counting both
        // ends.
        click(search.rc_time_range.getChildAt(0));
        String from = day(now - 6 * TimeConstants.DAY);
        assertEquals(from, search.tv_start_time.getText().toString());
        assertEquals(day(now), search.tv_end_time.getText().toString());
        assertEquals(TimeUtils.millis2String(now - 6 * TimeConstants.DAY, "yyyy年MM月dd日") + "-" + TimeUtils.millis2String(now, "yyyy年MM月dd日"),
                search.tv_select_time.getText().toString());

        click(search.findViewById(R.id.tv_confirm));
        // Three of the four records match, because the one ten days back is outside the range.
        assertEquals(3, results(search).getAdapter().getItemCount());
        long[] ascending = {now - 6 * TimeConstants.DAY, now - TimeConstants.DAY, now};
        for (int row = 0; row < 3; row++) {
            assertEquals(TimeUtils.millis2String(ascending[row], "yyyy.MM.dd HH:mm:ss"), rowDate(search, row));
        }
        // Reversing puts the newest record on top, so row 1 becomes yesterday's record.
        click(layer(search, R.id.tv_reverse));
        assertEquals(TimeUtils.millis2String(now, "yyyy.MM.dd HH:mm:ss"), rowDate(search, 0));
        click(results(search).getChildAt(1).findViewById(R.id.cl_history));
        Intent detail = started(search);
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // assertSame proves the detail screen gets the very object that was stored, not an equal
        // copy.
        assertSame(yesterday, detail.getParcelableExtra("heartRateEntity"));
        // The swipe deletes from the store as well as the list: four records were stored and three
        // remain, while the list drops from three rows to two.
        swipeDelete(results(search), 1);
        assertEquals(3, Realm.getDefaultInstance().where(HeartRateEntity.class).findAll().size());
        assertEquals(2, results(search).getAdapter().getItemCount());
        click(layer(search, R.id.iv_close));
        assertNull(results(search));

        // A fresh start keeps the last chosen range instead of resetting both ends to today.
        SearchActivity again = start(SearchActivity.class);
        assertEquals(from, again.tv_start_time.getText().toString());
        assertEquals(day(now), again.tv_end_time.getText().toString());
    }

    @Test
    public void theRangeRunsFromTheStartDaysMidnightToTheEndDaysLastMoment() {
        signIn("13800000000", daysFromNow(365));
        // One millisecond before today's midnight is yesterday's last moment and must be left out,
        // as must tomorrow's midnight.
        record(todayAt(0, 0, 0, 0) - 1, 1, 60);
        record(todayAt(0, 0, 0, 0), 1, 61);
        record(todayAt(23, 59, 59, 500), 1, 62);
        record(todayAt(0, 0, 0, 0) + TimeConstants.DAY, 1, 63);
        SearchActivity search = start(SearchActivity.class);
        click(search.findViewById(R.id.tv_confirm));
        // Only midnight and 23:59:59.500 match, showing the end bound covers the whole last second
        // of the end day.
        assertEquals(2, results(search).getAdapter().getItemCount());
        assertEquals("61", text(results(search).getChildAt(0), R.id.tv_rate));
        assertEquals("62", text(results(search).getChildAt(1), R.id.tv_rate));
    }

    @Test
    public void datePickersRefuseAStartAfterTheEndOrAnEndBeforeTheStart() {
        signIn("13800000000", daysFromNow(365));
        String today = day(System.currentTimeMillis());
        // Today's date with the year lowered by four, month and day unchanged.
        String earlier = (Integer.parseInt(today.substring(0, 4)) - 4) + today.substring(4);
        SearchActivity search = start(SearchActivity.class);
        click(search.findViewById(R.id.cl_select_start_time));
        // Four years later than the end (today) is refused with a toast, and the start field keeps
        // today.
        pickYear(search, 4);
        assertEquals("开始日期不能大于结束日期！", toastText());
        assertEquals(today, search.tv_start_time.getText().toString());
        // The wheel still sits four rows forward, so eight rows back lands four years before
        // today; this is accepted and the dialog closes.
        pickYear(search, -8);
        assertEquals(earlier, search.tv_start_time.getText().toString());
        assertNull(layer(search, R.id.iv_data_save));

        click(search.findViewById(R.id.cl_select_end_time));
        // Eight years back from today falls before the new start and is refused; four forward from
        // there equals the start's year, and equal ends are allowed.
        pickYear(search, -8);
        assertEquals("结束日期不能小于开始日期！", toastText());
        pickYear(search, 4);
        assertEquals(earlier, search.tv_end_time.getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void othersAreOfferedVipInsteadOfTheSearch() {
        // No signIn, so the screen opens for a visitor without VIP.
        SearchActivity search = start(SearchActivity.class);
        assertEquals(View.VISIBLE, search.cl_need_vip.getVisibility());
        TextView confirm = search.findViewById(R.id.tv_confirm);
        // Requires the confirm button to be tall enough for its text, so the touch below lands on
        // a laid-out view.
        assertTrue(confirm.getHeight() >= confirm.getLayout().getHeight() + confirm.getTotalPaddingTop() + confirm.getTotalPaddingBottom());
        int[] at = new int[2];
        confirm.getLocationInWindow(at);
        // Dispatching through the activity at the button's centre lets whatever is drawn on top
        // receive the touch; the results staying absent shows confirm never ran.
        float x = at[0] + confirm.getWidth() / 2f, y = at[1] + confirm.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        search.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        search.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
        assertNull(results(search));

        // The upgrade button opens the VIP purchase layer.
        click(search.findViewById(R.id.tv_upgrade_now));
        assertNotNull(layer(search, R.id.tv_open_vip));
    }
}
