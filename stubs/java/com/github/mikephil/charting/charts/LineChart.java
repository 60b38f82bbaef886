// Stand-in for MPAndroidChart's LineChart (com.github.PhilJay:MPAndroidChart, not served): a View that draws its line
// data sets (line, fill, circles, values), the x axis and the left and right y axes (grid lines, axis line, labels),
// the description and the legend; a tap highlights the nearest point (highlight line, MarkerView, listener) and a
// horizontal drag scrolls when the x range is wider than the visible range. No zoom, no fling.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The data area of the last draw, and its visible x range (left edge viewX, width span). */
    private final RectF content = new RectF();
    private final float density = getResources().getDisplayMetrics().density;
    private final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    /** Extra offsets left, top, right, bottom (dp). */
    private final float[] offsets = new float[4];
    private Description description = new Description();
    private ChartData<?> data;
    private OnChartValueSelectedListener listener;
    private MarkerView marker;
    private Highlight highlight;
    private String noDataText = "No chart data available.";
    private boolean touchEnabled = true, dragEnabled = true, highlightPerDrag = true, drawGridBackground, scrollable;
    private float maxVisible = Float.MAX_VALUE, viewX, span = 1, downX, touchX;

    /**
     * Only the attribute-set constructor exists in this stub, while MPAndroidChart's LineChart
     * also has a Context-only constructor and a three-argument one.
     */
    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public Description getDescription() {
        return description;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /** Nothing to set: a drag here stops where the finger does. */
    public void setDragDecelerationFrictionCoef(float coef) {
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    /** Nothing to set: this stand-in doesn't zoom. */
    public void setScaleEnabled(boolean enabled) {
    }

    /** Nothing to set: this stand-in doesn't zoom. */
    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    /** A drag that can't scroll moves the highlight. */
    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDrag = enabled;
    }

    public Legend getLegend() {
        return legend;
    }

    /** dp */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        offsets[0] = left;
        offsets[1] = top;
        offsets[2] = right;
        offsets[3] = bottom;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setVisibleXRangeMaximum(float range) {
        maxVisible = range;
    }

    /** The visible range starts at x (as far as the data lets it). */
    public void moveViewToX(float x) {
        viewX = x;
        invalidate();
    }

    public void setData(ChartData<?> data) {
        this.data = data;
        highlight = null;
    }

    public ChartData<?> getData() {
        return data;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    /** Removes the data. */
    public void clear() {
        data = null;
        highlight = null;
        invalidate();
    }

    @SuppressWarnings("unchecked")
    private List<LineDataSet> sets() {
        return (List<LineDataSet>) (List<?>) data.getDataSets();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = 0;
        for (int n = 0; data != null && n < sets().size(); n++) {
            count += sets().get(n).entries.size();
        }
        if (count == 0) {
            // The no-data text is always drawn in a fixed gray in this stub, while the library
            // draws it with a paint whose colour setNoDataTextColor sets.
            text(canvas, noDataText, getWidth() / 2f, getHeight() / 2f, Color.GRAY, 12, Paint.Align.CENTER);
            return;
        }
        float[] xRange = range(xAxis, null), leftRange = range(axisLeft, YAxis.AxisDependency.LEFT),
                rightRange = range(axisRight, YAxis.AxisDependency.RIGHT);
        span = Math.min(maxVisible, xRange[1] - xRange[0]);
        if (span <= 0) {
            span = 1;
        }
        scrollable = xRange[1] - xRange[0] > span;
        viewX = Math.max(xRange[0], Math.min(viewX, xRange[1] - span));

        float d = density;
        content.set(offsets[0] * d, offsets[1] * d, getWidth() - offsets[2] * d, getHeight() - offsets[3] * d);
        boolean bottom = xAxis.position == XAxis.XAxisPosition.BOTTOM;
        if (xAxis.enabled && xAxis.drawLabels) {
            if (bottom) {
                content.bottom -= xAxis.textSize * d * 1.5f;
            } else {
                content.top += xAxis.textSize * d * 1.5f;
            }
        }
        if (legend.enabled) {
            content.bottom -= 16 * d;
        }
        content.left += labelWidth(axisLeft, leftRange);
        content.right -= labelWidth(axisRight, rightRange);
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }

        if (xAxis.enabled) {
            float edge = bottom ? content.bottom : content.top;
            for (float x : ticks(xAxis, viewX, viewX + span)) {
                if (xAxis.drawGridLines) {
                    line(canvas, Color.GRAY, xAxis.gridLineWidth, px(x), content.top, px(x), content.bottom);
                }
                if (xAxis.drawLabels) {
                    text(canvas, xAxis.formatter.getFormattedValue(x, xAxis), px(x), bottom ? edge + xAxis.textSize * d * 1.2f : edge - xAxis.textSize * d * 0.3f,
                            xAxis.textColor, xAxis.textSize, Paint.Align.CENTER);
                }
            }
            if (xAxis.drawAxisLine) {
                line(canvas, Color.GRAY, 1, content.left, edge, content.right, edge);
            }
        }
        drawYAxis(canvas, axisLeft, leftRange, content.left, Paint.Align.RIGHT);
        drawYAxis(canvas, axisRight, rightRange, content.right, Paint.Align.LEFT);

        canvas.save();
        canvas.clipRect(content);
        for (LineDataSet set : sets()) {
            if (set.entries.isEmpty()) {
                continue;
            }
            float[] range = set.axisDependency == YAxis.AxisDependency.LEFT ? leftRange : rightRange;
            float[] points = new float[set.entries.size() * 2];
            for (int n = 0; n < set.entries.size(); n++) {
                points[2 * n] = px(set.entries.get(n).getX());
                points[2 * n + 1] = py(set.entries.get(n).getY(), range);
            }
            Path path = new Path();
            path.moveTo(points[0], points[1]);
            for (int n = 2; n < points.length; n += 2) {
                if (set.mode == LineDataSet.Mode.CUBIC_BEZIER) {
                    // control points along the neighbours' direction, at a fifth of their distance
                    int before = Math.max(n - 4, 0), after = Math.min(n + 2, points.length - 2);
                    path.cubicTo(points[n - 2] + (points[n] - points[before]) / 5, points[n - 1] + (points[n + 1] - points[before + 1]) / 5,
                            points[n] - (points[after] - points[n - 2]) / 5, points[n + 1] - (points[after + 1] - points[n - 1]) / 5,
                            points[n], points[n + 1]);
                } else {
                    path.lineTo(points[n], points[n + 1]);
                }
            }
            if (set.drawFilled) {
                Path fill = new Path(path);
                fill.lineTo(points[points.length - 2], content.bottom);
                fill.lineTo(points[0], content.bottom);
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.fillColor);
                paint.setAlpha(set.fillAlpha);
                canvas.drawPath(fill, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.color);
            paint.setStrokeWidth(set.lineWidth * d);
            canvas.drawPath(path, paint);
            for (int n = 0; n < points.length; n += 2) {
                if (set.drawCircles) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(set.circleColor);
                    canvas.drawCircle(points[n], points[n + 1], set.circleRadius * d, paint);
                }
                if (set.drawValues) {
                    text(canvas, set.valueFormatter.getFormattedValue(set.entries.get(n / 2).getY()), points[n], points[n + 1] - (set.circleRadius + 3) * d,
                            set.valueTextColor, set.valueTextSize, Paint.Align.CENTER);
                }
            }
        }
        canvas.restore();

        if (highlight != null) {
            LineDataSet set = sets().get(highlight.dataSetIndex);
            float x = px(highlight.x), y = py(highlight.y, set.axisDependency == YAxis.AxisDependency.LEFT ? leftRange : rightRange);
            // Only a vertical highlight line is drawn, always 1 dp wide. The library's line data
            // sets also draw a horizontal line through the point by default.
            line(canvas, set.highlightColor, 1, x, content.top, x, content.bottom);
            if (marker != null) {
                marker.draw(canvas, x, y);
            }
        }
        if (description.enabled && !description.text.isEmpty()) {
            text(canvas, description.text, getWidth() - 4 * d, getHeight() - 4 * d, description.textColor, description.textSize, Paint.Align.RIGHT);
        }
        if (legend.enabled) {
            float x = content.left;
            for (LineDataSet set : sets()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.color);
                canvas.drawRect(x, getHeight() - 12 * d, x + 8 * d, getHeight() - 4 * d, paint);
                text(canvas, set.label, x + 10 * d, getHeight() - 4 * d, legend.textColor, legend.textSize, Paint.Align.LEFT);
                x += 18 * d + paint.measureText(set.label);
            }
        }
    }

    /** min and max of the x values (side null) or of the y values of the sets on that side (of all sets if none is
     * on it) with 10% room, unless the axis sets them. */
    private float[] range(AxisBase axis, YAxis.AxisDependency side) {
        boolean own = false;
        for (LineDataSet set : sets()) {
            own |= set.axisDependency == side;
        }
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (LineDataSet set : sets()) {
            if (own && set.axisDependency != side) {
                continue;
            }
            for (Entry e : set.entries) {
                min = Math.min(min, side == null ? e.getX() : e.getY());
                max = Math.max(max, side == null ? e.getX() : e.getY());
            }
        }
        if (side != null) {
            float room = max > min ? (max - min) / 10 : 1;
            min -= room;
            max += room;
        }
        return new float[]{Float.isNaN(axis.min) ? min : axis.min, Float.isNaN(axis.max) ? max : axis.max};
    }

    /** Where labels go: at most labelCount "nice" steps (not below the granularity), or exactly labelCount if forced. */
    private static List<Float> ticks(AxisBase axis, float min, float max) {
        List<Float> ticks = new ArrayList<>();
        int count = Math.max(axis.labelCount, 1);
        if (axis.forceLabelCount) {
            for (int n = 0; n < count; n++) {
                ticks.add(count == 1 ? min : min + (max - min) * n / (count - 1));
            }
            return ticks;
        }
        // This stub rounds the raw step up to its next one-digit value, so 0.23 gives 0.3. The
        // library's axis renderer rounds the step to its nearest one-digit value and turns a
        // leading digit above 5 into the next power of ten, so tick positions can differ from the
        // real chart.
        double step = (max - min) / count, magnitude = Math.pow(10, Math.floor(Math.log10(step)));
        step = Math.ceil(step / magnitude) * magnitude;
        if (axis.granularityEnabled) {
            step = Math.max(step, axis.granularity);
        }
        double first = Math.ceil(min / step) * step;
        for (int n = 0; first + n * step <= max; n++) {
            ticks.add((float) (first + n * step));
        }
        return ticks;
    }

    private float labelWidth(YAxis axis, float[] range) {
        if (!axis.enabled || !axis.drawLabels) {
            return 0;
        }
        paint.setTextSize(axis.textSize * density);
        return paint.measureText(axis.formatter.getFormattedValue(range[1], axis)) + 4 * density;
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float[] range, float edge, Paint.Align align) {
        if (!axis.enabled) {
            return;
        }
        for (float y : ticks(axis, range[0], range[1])) {
            if (axis.drawGridLines) {
                line(canvas, Color.GRAY, axis.gridLineWidth, content.left, py(y, range), content.right, py(y, range));
            }
            if (axis.drawLabels) {
                text(canvas, axis.formatter.getFormattedValue(y, axis), align == Paint.Align.RIGHT ? edge - 2 * density : edge + 2 * density,
                        py(y, range) + axis.textSize * density / 3, axis.textColor, axis.textSize, align);
            }
        }
        if (axis.drawAxisLine) {
            line(canvas, Color.GRAY, 1, edge, content.top, edge, content.bottom);
        }
    }

    private float px(float x) {
        return content.left + (x - viewX) * content.width() / span;
    }

    private float py(float y, float[] range) {
        return content.bottom - (y - range[0]) * content.height() / (range[1] - range[0]);
    }

    private void line(Canvas canvas, int color, float width, float x0, float y0, float x1, float y1) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(width * density);
        canvas.drawLine(x0, y0, x1, y1, paint);
    }

    private void text(Canvas canvas, String text, float x, float y, int color, float size, Paint.Align align) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        paint.setTextSize(size * density);
        paint.setTextAlign(align);
        canvas.drawText(text, x, y, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) {
            return false;
        }
        float x = event.getX();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = touchX = x;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(x - downX) >= touchSlop) {
            if (dragEnabled && scrollable) {
                viewX += (touchX - x) * span / content.width();
                invalidate();
            } else if (highlightPerDrag) {
                highlight(x, false);
            }
            touchX = x;
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(x - downX) < touchSlop) {
            highlight(x, true);
        }
        return true;
    }

    /** Highlights the highlight-enabled point nearest in x to the touch; a tap on the highlighted one clears it. */
    private void highlight(float touchX, boolean tap) {
        float value = viewX + (touchX - content.left) * span / content.width();
        Entry best = null;
        int bestSet = 0;
        for (int s = 0; s < sets().size(); s++) {
            if (!sets().get(s).highlightEnabled) {
                continue;
            }
            for (Entry e : sets().get(s).entries) {
                // Only the x distance counts here, and a tie keeps the earlier set. The library
                // instead picks by pixel distance from the touch with y included, so with several
                // sets or a tall chart the chosen point can differ.
                if (best == null || Math.abs(e.getX() - value) < Math.abs(best.getX() - value)) {
                    best = e;
                    bestSet = s;
                }
            }
        }
        boolean same = best != null && highlight != null && highlight.x == best.getX() && highlight.y == best.getY() && highlight.dataSetIndex == bestSet;
        if (best == null || same && tap) {
            highlight = null;
            if (listener != null) {
                listener.onNothingSelected();
            }
        } else if (!same) {
            highlight = new Highlight(best.getX(), best.getY(), bestSet);
            if (marker != null) {
                marker.refreshContent(best, highlight);
            }
            if (listener != null) {
                listener.onValueSelected(best, highlight);
            }
        }
        invalidate();
    }
}
