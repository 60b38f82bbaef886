// Stand-in for MPAndroidChart's LineDataSet (com.github.PhilJay:MPAndroidChart, not served): the points of one line and
// how LineChart draws them, under the scrambled names the code calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;

import g.h.a.a.e.g_2;
import g.h.a.a.g.b.f_2;

import java.util.List;

public class LineDataSet implements f_2 {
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
    public g_2 valueFormatter = new g_2() {
    };

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    /** setHighlightEnabled: whether a touch can highlight this set's points */
    public void b1(boolean enabled) {
        highlightEnabled = enabled;
    }

    /** setAxisDependency */
    public void Z0(YAxis.AxisDependency dependency) {
        axisDependency = dependency;
    }

    /** setColor */
    public void a1(int color) {
        this.color = color;
    }

    /** setCircleColor */
    public void q1(int color) {
        circleColor = color;
    }

    /** setLineWidth (dp) */
    public void o1(float width) {
        lineWidth = width;
    }

    /** setCircleRadius (dp) */
    public void r1(float radius) {
        circleRadius = radius;
    }

    /** setDrawFilled */
    public void l1(boolean filled) {
        drawFilled = filled;
    }

    /** setFillAlpha */
    public void m1(int alpha) {
        fillAlpha = alpha;
    }

    /** setFillColor */
    public void n1(int color) {
        fillColor = color;
    }

    /** setMode */
    public void w1(Mode mode) {
        this.mode = mode;
    }

    /** setDrawValues */
    public void a(boolean enabled) {
        drawValues = enabled;
    }

    /** setHighLightColor */
    public void j1(int color) {
        highlightColor = color;
    }

    /** setDrawCircles */
    public void t1(boolean enabled) {
        drawCircles = enabled;
    }

    /** setValueFormatter */
    public void h0(g_2 formatter) {
        valueFormatter = formatter;
    }
}
