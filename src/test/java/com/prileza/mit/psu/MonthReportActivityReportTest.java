/*
 * Robolectric tests of MonthReportActivity, which summarises the previous calendar month's real
 * heart-rate records. Records are placed with lastMonth and thisMonthsFirst relative to the
 * current clock, the report is reached from NewHistoryActivity as a VIP, and its texts and the
 * points of its two line charts are compared with expected values. The second test probes both
 * edges of the month and the exclusion of example records.
 */
package com.prileza.mit.psu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.prileza.mit.psu.bean.HeartRateEntity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import io.realm.Realm;

public class MonthReportActivityReportTest extends AppTestBase {

    /** A moment of last month (day 0 = the day before its 1st). */
    static long lastMonth(int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        // GregorianCalendar is lenient by default, so month −1 in January rolls back to December
        // of the previous year.
        return new GregorianCalendar(c.get(Calendar.YEAR), c.get(Calendar.MONTH) - 1, day, hour, minute).getTimeInMillis();
    }

    static long thisMonthsFirst() {
        Calendar c = Calendar.getInstance();
        return new GregorianCalendar(c.get(Calendar.YEAR), c.get(Calendar.MONTH), 1).getTimeInMillis();
    }

    static List<Float> values(LineChart chart) {
        List<Float> values = new ArrayList<>();
        // Collects the Y values of the first data set in the chart's own order.
        for (Entry entry : ((LineDataSet) chart.getData().getDataSets().get(0)).entries) values.add(entry.getY());
        return values;
    }

    @Test
    public void summarisesLastMonthsCountTimeOfDayRateAndCharts() {
        signIn("13800000000", daysFromNow(30));
        // The three state-1 rates (35, 88, 72) average to 65, the usual rate quoted below, so the
        // state-2 rate 160 is left out of that average; three of the four times fall before noon,
        // hence the morning text.
        record(lastMonth(1, 6, 30), 1, 35);
        record(lastMonth(4, 9, 15), 1, 88);
        record(lastMonth(5, 10, 0), 1, 72);
        record(lastMonth(6, 20, 30), 2, 160);
        NewHistoryActivity history = start(NewHistoryActivity.class);
        click(history.tv_see_month_report);
        MonthReportActivity report = start(MonthReportActivity.class, started(history));

        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        assertEquals((month == 1 ? 12 : month - 1) + "月心率报告", report.tv_title.getText().toString());
        assertEquals(month + "月健康关怀", report.tv_for_next_month.getText().toString());
        assertEquals(report.getString(report.getResources().getIdentifier("care_" + month, "string", report.getPackageName())), report.tv_care.getText().toString());
        assertEquals(View.GONE, report.cl_empty.getVisibility());
        assertEquals("4", report.tv_test_number.getText().toString());
        assertTrue(report.tv_test_moment.getText().toString().startsWith("测量时段主要分布在上午，"));
        assertEquals("你的常规心率为65次/分，您的心率处于正常水平，请继续保持。 ", report.tv_heart_rate.getText().toString());
        // oldest first, age 0: score = 28 + 0.8 × (rate − normal rate of the state) within 0..55, VO2 = 0.8 × 220 / rate × 11.6 + 13.8
        assertEquals(List.of(0f, 38f, 25f, 55f), values(report.lineChart_high_blood));
        // Tracing 88: 0.8 × 220 / 88 = 2, × 11.6 = 23.2, + 13.8 = 37.0; in the score chart the 35
        // record sits at the 0 floor and the 160 record at the 55 ceiling.
        assertEquals(List.of(72.1f, 37.0f, 42.2f, 26.6f), values(report.lineChart_lung));
        // The X axis formatter labels index 0 as the first of last month, in MM.dd form.
        assertEquals(String.format("%02d.01", month == 1 ? 12 : month - 1), report.lineChart_lung.getXAxis().getValueFormatter().getFormattedValue(0, null));
    }

    @Test
    public void countsOnlyRealRecordsFromTheFirstToTheLastMomentOfLastMonth() {
        signIn("13800000000", daysFromNow(30));
        // One millisecond before last month's first and this month's first itself both lie outside
        // the window, and the example record is ignored, so the report shows its empty state.
        record(lastMonth(1, 0, 0) - 1, 1, 70);
        record(thisMonthsFirst(), 1, 70);
        HeartRateEntity sample = record(lastMonth(10, 12, 0), 1, 70);
        Realm.getDefaultInstance().executeTransaction(realm -> sample.setExample(true));
        assertEquals(View.VISIBLE, start(MonthReportActivity.class).cl_empty.getVisibility());

        record(lastMonth(1, 0, 0), 2, 100);
        // Both bounds are inclusive: the first instant of last month and the last millisecond
        // before this month both count, giving 2; with only state-2 records the usual-rate text is
        // hidden.
        record(thisMonthsFirst() - 1, 2, 100);
        MonthReportActivity report = start(MonthReportActivity.class);
        assertEquals(View.GONE, report.cl_empty.getVisibility());
        assertEquals("2", report.tv_test_number.getText().toString());
        assertEquals(View.GONE, report.tv_heart_rate.getVisibility());
    }
}
