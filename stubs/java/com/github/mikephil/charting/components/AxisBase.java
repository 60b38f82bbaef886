// Stand-in for MPAndroidChart's AxisBase (com.github.PhilJay:MPAndroidChart, not served): what an axis draws (grid
// lines, axis line, labels and how many), its range and its label formatter, under the scrambled names the code calls.
package com.github.mikephil.charting.components;

import g.h.a.a.e.d_2;
import g.h.a.a.e.g_2;

public abstract class AxisBase extends ComponentBase {
    public boolean drawGridLines = true, drawAxisLine = true, drawLabels = true, granularityEnabled, forceLabelCount;
    /** NaN: taken from the data. */
    public float min = Float.NaN, max = Float.NaN;
    public float granularity = 1, gridLineWidth = 1;
    public int labelCount = 6;
    public d_2 formatter = new g_2() {
    };

    /** setDrawGridLines */
    public void I(boolean enabled) {
        drawGridLines = enabled;
    }

    /** setDrawAxisLine */
    public void H(boolean enabled) {
        drawAxisLine = enabled;
    }

    /** setDrawLabels */
    public void J(boolean enabled) {
        drawLabels = enabled;
    }

    /** setGranularity: smallest step between labels */
    public void K(float granularity) {
        this.granularity = granularity;
        granularityEnabled = true;
    }

    /** setGranularityEnabled */
    public void L(boolean enabled) {
        granularityEnabled = enabled;
    }

    /** setAxisMinimum */
    public void G(float min) {
        this.min = min;
    }

    /** setAxisMaximum */
    public void F(float max) {
        this.max = max;
    }

    /** setGridLineWidth (dp) */
    public void M(float width) {
        gridLineWidth = width;
    }

    /** setLabelCount: force = exactly that many, evenly spread */
    public void O(int count, boolean force) {
        labelCount = count;
        forceLabelCount = force;
    }

    /** setValueFormatter */
    public void R(d_2 formatter) {
        this.formatter = formatter;
    }

    /** getValueFormatter */
    public d_2 w() {
        return formatter;
    }
}
