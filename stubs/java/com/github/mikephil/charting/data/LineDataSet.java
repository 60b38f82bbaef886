// Stand-in for MPAndroidChart's LineDataSet (com.github.PhilJay:MPAndroidChart, not served): the points of one line and
// how LineChart draws them.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet implements ILineDataSet {
    public enum Mode { LINEAR, CUBIC_BEZIER }

    public final List<Entry> entries;
    public final String label;
    public int color = 0xFF8CEAFF, circleColor = 0xFF8CEAFF, fillColor = 0xFF8CEAFF, fillAlpha = 85;
    public int highlightColor = 0xFFFFBB73, valueTextColor = Color.BLACK;
    /** dp */
    public float lineWidth = 1, circleRadius = 4, valueTextSize = 9;
    public boolean drawCircles = true, drawFilled, drawValues = true, highlightEnabled = true;
    public Mode mode = Mode.LINEAR;
    public YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    public ValueFormatter valueFormatter = new ValueFormatter() {
    };

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    /** whether a touch can highlight this set's points */
    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        axisDependency = dependency;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    /** dp */
    public void setLineWidth(float width) {
        // The width is stored unclamped here, while the library limits it to 0–10.
        lineWidth = width;
    }

    /** dp */
    public void setCircleRadius(float radius) {
        // The radius is taken as given here, while the library ignores radii under 1 dp.
        circleRadius = radius;
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    public void setFillAlpha(int alpha) {
        fillAlpha = alpha;
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public void setHighLightColor(int color) {
        highlightColor = color;
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        // A null formatter is stored here, while the library ignores it.
        valueFormatter = formatter;
    }
}
