// Stand-in for MPAndroidChart's AxisBase (com.github.PhilJay:MPAndroidChart, not served): what an axis draws (grid
// lines, axis line, labels and how many), its range and its label formatter.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    public boolean drawGridLines = true, drawAxisLine = true, drawLabels = true, granularityEnabled, forceLabelCount;
    /** NaN: taken from the data. */
    public float min = Float.NaN, max = Float.NaN;
    public float granularity = 1, gridLineWidth = 1;
    public int labelCount = 6;
    public IAxisValueFormatter formatter = new ValueFormatter() {
    };

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    /** smallest step between labels */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
        granularityEnabled = true;
    }

    public void setGranularityEnabled(boolean enabled) {
        granularityEnabled = enabled;
    }

    public void setAxisMinimum(float min) {
        this.min = min;
    }

    public void setAxisMaximum(float max) {
        this.max = max;
    }

    /** dp */
    public void setGridLineWidth(float width) {
        gridLineWidth = width;
    }

    /** force: exactly that many, evenly spread */
    public void setLabelCount(int count, boolean force) {
        // The count is stored as given here, while the library clamps it to 2–25.
        labelCount = count;
        forceLabelCount = force;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        // A null formatter is kept here, while the library puts its default formatter in its
        // place.
        this.formatter = formatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        return formatter;
    }
}
