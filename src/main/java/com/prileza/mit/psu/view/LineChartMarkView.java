package com.prileza.mit.psu.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.prileza.mit.psu.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;

import g.h.a.a.e.d_2;
import g.h.a.a.l.e_2;

import java.text.DecimalFormat;

public class LineChartMarkView extends MarkerView {

    /**
     * DecimalFormat rounds HALF_EVEN: 12.5 shows "12" and 13.5 shows "14".
     */
    public DecimalFormat integerFormat = new DecimalFormat("#");

    /**
     * The leading zero is optional, so 0.5 shows ".5".
     */
    public DecimalFormat decimalFormat = new DecimalFormat("#.0");

    public d_2 xAxisFormatter;
    public int valueMode;

    public TextView dateText, valueText;

    public LineChartMarkView(Context context, d_2 xAxisFormatter, int valueMode) {
        super(context, R.layout.item_markview);
        this.xAxisFormatter = xAxisFormatter;
        this.valueMode = valueMode;
        dateText = (TextView) findViewById(R.id.tv_date);
        valueText = (TextView) findViewById(R.id.tv_value);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void a(Entry e, g.h.a.a.f.d_2 highlight) {
        // 显示x轴对应的日期
        dateText.setText(xAxisFormatter.a(e.h(), null));
        // valueMode 为 0 时将y轴数据显示为整数百分比
        if (valueMode == 0) {
            // The value is not scaled; 45 shows "45%".
            valueText.setText(integerFormat.format(e.c()) + "%");
        } else {
            valueText.setText(decimalFormat.format(e.c()) + "");
        }
        super.a(e, highlight);

    }

    /**
     * Centers the marker horizontally and puts its bottom at the point. A 121x60 marker gives
     * (-60, -60), because the division is integer.
     */
    @Override
    public e_2 getOffset() {
        // 使marker水平居中并位于点的上方
        return new e_2(-(getWidth() / 2), -getHeight());
    }
}
