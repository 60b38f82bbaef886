/*
 * Paints one row of a week view. Each cell gets its day number in whatever colour mSchemeTextPaint
 * currently has. A cell for which onCalendarIntercept returns true also gets a diagonal line. The
 * scheme and selection hooks draw nothing themselves.
 */
package com.prileza.mit.psu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.util.Log;
import android.view.View;

import com.haibin.calendarview.WeekView;


import com.haibin.calendarview.Calendar;

/**
 * Week row renderer. It draws only the day number, plus a diagonal line when onCalendarIntercept(calendar) returns
 * true.
 */
public class SingleWeekView extends WeekView {

    public Paint strokePaint = new Paint();
    public Paint fillPaint = new Paint();
    public Paint borderPaint = new Paint();
    public Paint dashPaint = new Paint();
    public Paint linePaint = new Paint();
    public int lineInset;


    public SingleWeekView(Context context) {
        super(context);
        Log.e("3231231", "SingleWeekView: ");
        // 使用软件渲染
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);
        // The second call keeps the software layer and sets mSchemePaint as the layer paint.
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSchemePaint);

        // 初始化空心画笔
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(mSchemePaint.getColor());
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(dpToPx(context, 2));

        // 初始化边框画笔
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(dpToPx(context, 3));

        // 初始化虚线画笔
        dashPaint.setAntiAlias(true);
        dashPaint.setStyle(Paint.Style.STROKE);
        PathEffect effects = new DashPathEffect(new float[]{14, 6}, 0);
        dashPaint.setPathEffect(effects);
        dashPaint.setStrokeWidth(dpToPx(context, 2));
        dashPaint.setColor(Color.parseColor("#ffffff"));

        // 初始化实心画笔
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(1);


        // 斜线距格子边缘的距离
        lineInset = dpToPx(context, 18);
    }

    /**
     * dp 转 px
     */
    public static int dpToPx(Context context, float dip) {
        float density = context.getResources().getDisplayMetrics().density;
        // Same rounding as SingleMonthView.dpToPx: 1 dp at density 1.5 gives 1.5 + 0.5 = 2 px.
        return (int) ((dip * density) + 0.5f);
    }


    @Override
    public void onPreviewHook() {
        mSelectTextPaint.setTextSize(dpToPx(getContext(), 17));

    }

    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        return true;
    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme,
                           boolean isSelected) {
        Log.e("3231231", "onDrawText: 11111");
        // 日期文字基线上移 1dp
        int n = dpToPx(getContext(), 1);

        // A week view draws a single row, so the baseline carries no row offset, only the 1 dp
        // lift.
        float baselineY = mTextBaseLine + 0 - n;

        int cx = x + mItemWidth / 2;


        canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mSchemeTextPaint);
        if (onCalendarIntercept(calendar)) {
            // The line runs from top-left to bottom-right inside the inset. For a 120 px square
            // cell and an inset of 54 px (18 dp at density 3), it goes from (x+54, 54) to (x+66,
            // 66).
            canvas.drawLine(x + lineInset, lineInset + 0, x + mItemWidth - lineInset, mItemHeight + 0 - lineInset, linePaint);
        }
    }
}
