// Stand-in for MPAndroidChart's MarkerView (com.github.PhilJay:MPAndroidChart, not served): a layout that LineChart
// draws at the highlighted point.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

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

    /** Subclasses fill in the views first; this lays the marker out at its wrapped size. */
    public void refreshContent(Entry e, Highlight highlight) {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measure(unspecified, unspecified);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    public MPPointF getOffset() {
        return new MPPointF(0, 0);
    }

    /** Draws the marker at the point moved by getOffset(), kept inside the chart. */
    public void draw(Canvas canvas, float x, float y) {
        MPPointF offset = getOffset();
        float left = x + offset.x, top = y + offset.y;
        // With no chart set, this stub does no clamping at all, while the library still keeps the
        // marker from going past the left or top edge.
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
