/*
 * Fills and positions the popup a chart shows for a highlighted entry. refreshContent writes the x
 * value as a date through the supplied axis formatter and writes the y value in a format chosen by
 * valueMode. getOffset places the popup centred above the point. The item_markview layout must
 * contain tv_date and tv_value, which the constructor looks up once.
 */
package com.prileza.mit.psu.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.prileza.mit.psu.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.text.DecimalFormat;

public class LineChartMarkView extends MarkerView {

    /**
     * "#" shows no decimals, so 42.6 prints as 43.
     */
    public DecimalFormat integerFormat = new DecimalFormat("#");

    /**
     * "#.0" always shows one decimal and omits a zero integer part: 3.14 prints as 3.1 and 0.5 as
     * .5.
     */
    public DecimalFormat decimalFormat = new DecimalFormat("#.0");

    public IAxisValueFormatter xAxisFormatter;
    public int valueMode;

    public TextView dateText, valueText;

    public LineChartMarkView(Context context, IAxisValueFormatter xAxisFormatter, int valueMode) {
        super(context, R.layout.item_markview);
        this.xAxisFormatter = xAxisFormatter;
        this.valueMode = valueMode;
        dateText = findViewById(R.id.tv_date);
        valueText = findViewById(R.id.tv_value);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // 显示x轴对应的日期
        dateText.setText(xAxisFormatter.getFormattedValue(e.getX(), null));
        // valueMode 为 0 时将y轴数据显示为整数百分比
        if (valueMode == 0) {
            valueText.setText(integerFormat.format(e.getY()) + "%");
        } else {
            // Any valueMode other than 0 shows one decimal, with no percent sign.
            valueText.setText(decimalFormat.format(e.getY()));
        }
        // Called after both texts are set, so the base class measures and lays out the popup with
        // the new content.
        super.refreshContent(e, highlight);

    }

    @Override
    public MPPointF getOffset() {
        // 使marker水平居中并位于点的上方
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
