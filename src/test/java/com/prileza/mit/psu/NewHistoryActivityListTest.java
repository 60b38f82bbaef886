/*
 * Robolectric tests of NewHistoryActivity, the record list reached from the main screen's
 * health-report card. Records are written straight to Realm with record(), then the RecyclerView
 * rows, the empty text, the filter button and the month-report link are checked, along with the
 * intents that rows and buttons start. One test counts open Realm instances across the activity's
 * life to show that it releases its own.
 */
package com.prileza.mit.psu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.TimeUtils;
import com.prileza.mit.psu.bean.HeartRateEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.Calendar;

import io.realm.Realm;

public class NewHistoryActivityListTest extends AppTestBase {

    @Test
    @Config(qualifiers = "h1200dp")
    public void listsRecordsNewestFirstAndOpensAReportOrTheFilter() {
        long now = System.currentTimeMillis();
        // Records are saved out of date order, so the test shows that the list sorts them newest
        // first.
        record(now - 2 * TimeConstants.DAY, 1, 65);
        HeartRateEntity newest = record(now, 2, 130);
        record(now - TimeConstants.DAY, 3, 100);
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.fl_health_report));
        NewHistoryActivity history = start(NewHistoryActivity.class, started(main));

        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        // The month label names last month by its 1-based number.
        assertEquals(String.valueOf(lastMonth.get(Calendar.MONTH) + 1), history.tv_month.getText().toString());
        assertEquals(View.VISIBLE, history.tv_filter.getVisibility());
        assertEquals(3, history.rvContent.getAdapter().getItemCount());
        for (int row = 0; row < 3; row++) {
            assertEquals(TimeUtils.millis2String(now - row * TimeConstants.DAY, "yyyy.MM.dd HH:mm:ss"), text(history.rvContent.getChildAt(row), R.id.tv_date));
        }
        assertEquals("130", text(history.rvContent.getChildAt(0), R.id.tv_rate));

        click(history.rvContent.getChildAt(0).findViewById(R.id.cl_history));
        Intent detail = started(history);
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the very same entity object that record() returned.
        assertSame(newest, detail.getParcelableExtra("heartRateEntity"));
        click(history.tv_filter);
        assertEquals(SearchActivity.class.getName(), started(history).getComponent().getClassName());
    }

    @Test
    public void swipeDeleteEmptiesTheListAndHidesTheFilter() {
        record(System.currentTimeMillis(), 1, 70);
        NewHistoryActivity history = start(NewHistoryActivity.class);
        // Swiping row 0 deletes the record from Realm itself, not just from the adapter, and the
        // empty state replaces the filter.
        swipeDelete(history.rvContent, 0);
        assertEquals(0, Realm.getDefaultInstance().where(HeartRateEntity.class).findAll().size());
        assertEquals(View.VISIBLE, history.tv_empty.getVisibility());
        assertEquals(View.GONE, history.tv_filter.getVisibility());
    }

    @Test
    public void leavingTheListClosesItsStoreInstance() {
        // Counting before and after a full setup-to-destroy cycle shows that the activity closes
        // every Realm instance it opened.
        int open = Realm.getLocalInstanceCount(Realm.getDefaultConfiguration());
        Robolectric.buildActivity(NewHistoryActivity.class).setup().destroy();
        assertEquals(open, Realm.getLocalInstanceCount(Realm.getDefaultConfiguration()));
    }

    @Test
    public void theSampleRecordIsListedButHidesTheFilter() {
        // Starting the main screen first seeds the example record; it fills the list and shows its
        // example tag, yet the filter stays hidden.
        start(MainActivity.class);
        NewHistoryActivity history = start(NewHistoryActivity.class);
        assertEquals(View.GONE, history.tv_empty.getVisibility());
        assertEquals(View.GONE, history.tv_filter.getVisibility());
        assertEquals(View.VISIBLE, history.rvContent.getChildAt(0).findViewById(R.id.iv_example_tag).getVisibility());
    }

    @Test
    public void monthReportOpensForVipAndOffersVipToOthers() {
        NewHistoryActivity history = start(NewHistoryActivity.class);
        // A non-VIP sees an end drawable on the report link, and clicking the link opens the VIP
        // offer instead of the report.
        assertNotNull(history.tv_see_month_report.getCompoundDrawablesRelative()[2]);
        click(history.tv_see_month_report);
        assertNull(started(history));
        click(layer(history, R.id.tv_open_vip));
        Intent vip = started(history);
        assertEquals(ProVipActivity.class.getName(), vip.getComponent().getClassName());
        assertEquals("main", vip.getStringExtra("payType"));

        // After signing in as VIP, the same link opens MonthReportActivity.
        signIn("13800000000", daysFromNow(30));
        click(history.tv_see_month_report);
        assertEquals(MonthReportActivity.class.getName(), started(history).getComponent().getClassName());
    }
}
