// Stand-in for MPAndroidChart's MarkerView (com.github.PhilJay:MPAndroidChart, not served): a layout that LineChart
// draws at the highlighted point, under the scrambled names the code calls.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import g.h.a.a.f.d_2;
import g.h.a.a.l.e_2;

public class MarkerView extends RelativeLayout {
    private LineChart chart;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    /** The chart whose bounds the marker is kept in. */
    public void setChartView(LineChart chart) {
        this.chart = chart;
    }

    /** refreshContent: subclasses fill in the views first; this lays the marker out at its wrapped size. */
    public void a(Entry e, d_2 highlight) {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measure(unspecified, unspecified);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    public e_2 getOffset() {
        return new e_2(0, 0);
    }

    /** Draws the marker at the point moved by getOffset(), kept inside the chart. */
    public void draw(Canvas canvas, float x, float y) {
        e_2 offset = getOffset();
        float left = x + offset.x, top = y + offset.y;
        if (chart != null) {
            left = Math.max(0, Math.min(left, chart.getWidth() - getWidth()));
            top = Math.max(0, Math.min(top, chart.getHeight() - getHeight()));
        }
        int count = canvas.save();
        canvas.translate(left, top);
        draw(canvas);
        canvas.restoreToCount(count);
    }
}
