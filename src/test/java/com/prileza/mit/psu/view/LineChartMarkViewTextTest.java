/*
 * Builds LineChartMarkView markers whose x formatter prints "day " plus the whole x, and feeds
 * each one Entry through refreshContent. It then checks the date label, the value label's rounding
 * in modes 0 and 1, and the offset that places the marker above the point.
 */
package com.prileza.mit.psu.view;

import static org.junit.Assert.assertEquals;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.MPPointF;
import com.prileza.mit.psu.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LineChartMarkViewTextTest extends AppTestBase {

    private static LineChartMarkView marker(int mode, float x, float y) {
        LineChartMarkView marker = new LineChartMarkView(RuntimeEnvironment.getApplication(), (value, axis) -> "day " + (int) value, mode);
        marker.refreshContent(new Entry(x, y), null);
        return marker;
    }

    @Test
    public void showsTheAxisDateAndAHalfEvenPercentOrOneDecimalCentredAboveThePoint() {
        LineChartMarkView marker = marker(0, 3, 12.5f);
        assertEquals("day 3", marker.dateText.getText().toString());
        // Mode 0 shows a whole percent rounded half to even: 12.5 goes down to 12 and 13.5 up to
        // 14, so plain half-up rounding would fail the first check.
        assertEquals("12%", marker.valueText.getText().toString());
        assertEquals("14%", marker(0, 3, 13.5f).valueText.getText().toString());
        // Mode 1 shows one decimal with no percent sign; 72.25 is exact in a float, so half to
        // even gives 72.2 rather than 72.3.
        assertEquals("72.2", marker(1, 5, 72.25f).valueText.getText().toString());

        // The offset moves the marker left by half its width and up by its full height, centring
        // it over the point. The height check stops a zero-sized view from passing both offset
        // checks trivially.
        MPPointF offset = marker.getOffset();
        assertEquals(-(marker.getWidth() / 2), offset.x, 0f);
        assertEquals(-marker.getHeight(), offset.y, 0f);
        assertEquals(true, marker.getHeight() > 0);
    }
}
