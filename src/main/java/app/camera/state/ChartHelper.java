/*
 * Call initChart once, then feed the chart either point by point through addValue or all at once
 * through setData. Both build their single data set through createDataSet, so the live and stored
 * waveforms look the same. The chart's own data being null is what marks a fresh live run, and
 * nextX is the only state kept here.
 */
package app.camera.state;

import android.content.Context;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the pulse waveform on a LineChart: live while a test runs (addValue keeps the last WINDOW points in view)
 * or a stored one at once (setData). The chart shows the bare line: no axes, labels, legend or touch.
 */
public class ChartHelper {

    /**
     * Points in view while testing: 5 s at one point per 100 ms.
     */
    public static final int WINDOW = 50;

    public LineChart lineChart;
    /**
     * x of the next live point; starts again at 0 once the chart has been cleared.
     */
    public int nextX;

    public ChartHelper(Context context, LineChart lineChart) {
        this.lineChart = lineChart;
    }

    public void initChart() {
        lineChart.setTouchEnabled(false);
        lineChart.setNoDataText("");
        lineChart.getDescription().setEnabled(false);
        lineChart.getLegend().setEnabled(false);
        lineChart.getXAxis().setEnabled(false);
        lineChart.getAxisLeft().setEnabled(false);
        lineChart.getAxisRight().setEnabled(false);
    }

    public void addValue(int value) {
        // Null data means the chart was never filled or has been cleared, so an empty set is made
        // and numbering restarts; after a clear, addValue(72) lands at x=0 and nextX becomes 1.
        if (lineChart.getData() == null) {
            nextX = 0;
            lineChart.setData(new LineData(createDataSet(new ArrayList<>())));
        }
        lineChart.getData().addEntry(new Entry(nextX++, value), 0);
        // The visible range is set again on every call, and moveViewToX scrolls toward the newest
        // point so the view follows the live trace.
        lineChart.setVisibleXRangeMaximum(WINDOW);
        lineChart.moveViewToX(nextX);
    }

    public void setData(List<Integer> values) {
        List<Entry> entries = new ArrayList<>();
        // Each stored value's x is its index from 0, so 300 values span x 0 to 299; nextX is left
        // untouched here.
        for (int i = 0; i < values.size(); i++) {
            entries.add(new Entry(i, values.get(i)));
        }
        lineChart.setData(new LineData(createDataSet(entries)));
        lineChart.invalidate();
    }

    public LineDataSet createDataSet(List<Entry> entries) {
        LineDataSet dataSet = new LineDataSet(entries, "");
        dataSet.setColor(0xFFFF4000);
        dataSet.setLineWidth(1.5f);
        dataSet.setDrawCircles(false);
        dataSet.setDrawValues(false);
        // Cubic smoothing with no point circles or value labels, so only the line itself is drawn.
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        return dataSet;
    }
}
