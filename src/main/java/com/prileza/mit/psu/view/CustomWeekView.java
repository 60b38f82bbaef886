/*
 * Draws the day cells of a calendar library's one-row week strip. onPreviewHook sets the shared
 * circle radius and switches the scheme paint to stroke. onDrawSelected draws a filled circle for
 * a selected today and a white ring for any other selected day, and onDrawScheme draws the event
 * dot. onDrawText draws today's white disc when today is not selected, draws the dot again, and
 * picks the day-number paint from selection, event and month. These paints are reused from cell to
 * cell, and a color set while drawing one cell carries into the next until it is set again.
 */
package com.prileza.mit.psu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.prileza.mit.psu.R;
import com.haibin.calendarview.WeekView;

import com.haibin.calendarview.Calendar;

/**
 * Same drawing as CustomMonthView, but for a single row. Vertical positions come from mItemHeight and mTextBaseLine
 * alone, with no y origin.
 */
public class CustomWeekView extends WeekView {

    /**
     * Event-dot paint. Each method that draws the dot sets its color first.
     */
    public Paint dotPaint = new Paint();
    /**
     * Shared radius for today's disc and both selection shapes, assigned in onPreviewHook.
     */
    public int selectedRadius;
    public int dotOffsetY;
    public int dotRadius;
    /**
     * 4 px white stroke for a selected day other than today.
     */
    public Paint selectedRingPaint = new Paint();
    /**
     * White fill for the disc behind an unselected today.
     */
    public Paint markPaint = new Paint();


    public CustomWeekView(Context context) {
        super(context);

        // Each day-number paint, and markPaint, loads R.font.bebas through a separate getFont
        // call.
        mSchemeTextPaint.setTypeface(ResourcesCompat.getFont(context, R.font.bebas));
        mOtherMonthTextPaint.setTypeface(ResourcesCompat.getFont(context, R.font.bebas));
        mCurMonthTextPaint.setTypeface(ResourcesCompat.getFont(context, R.font.bebas));
        mCurDayTextPaint.setTypeface(ResourcesCompat.getFont(context, R.font.bebas));
        mCurMonthTextPaint.setTypeface(ResourcesCompat.getFont(context, R.font.bebas));
        mSelectTextPaint.setTypeface(ResourcesCompat.getFont(context, R.font.bebas));
        markPaint.setTypeface(ResourcesCompat.getFont(context, R.font.bebas));

        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setTextAlign(Paint.Align.CENTER);
        // The dot is drawn at mItemHeight minus 5 of these offsets. At density 3 that is 9*5 = 45 px above
        // mItemHeight.
        dotOffsetY = dpToPx(getContext(), 3);
        // 2 dp in pixels: at density 3 that is 6 + 0.5, which truncates to 6.
        dotRadius = dpToPx(context, 2);

        markPaint.setAntiAlias(true);
        markPaint.setStyle(Paint.Style.FILL);
        markPaint.setColor(Color.WHITE);
        markPaint.setTextSize(14);

        selectedRingPaint.setStyle(Paint.Style.STROKE);
        selectedRingPaint.setStrokeWidth(4);
        selectedRingPaint.setColor(Color.WHITE);
        selectedRingPaint.setAntiAlias(true);
    }

    // 将dp转化成px
    public static int dpToPx(Context context, float dpValue) {
        // Same rounding as CircleProgress's helper for non-negative input, but a negative dp
        // rounds toward zero here.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 绘制标记的事件日期
     *
     * @param canvas   canvas
     * @param calendar 日历calendar
     * @param x        日历Card x起点坐标
     */
    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        // A selected cell gets bg_FF4000 for today and tv_60fff otherwise. Any unselected cell
        // gets tv_60fff.
        if (isSelected(calendar)) {
            dotPaint.setColor(ContextCompat.getColor(getContext(), calendar.isCurrentDay()
                    ? R.color.bg_FF4000
                    : R.color.tv_60fff));
        } else {
            dotPaint.setColor(ContextCompat.getColor(getContext(), R.color.tv_60fff));
        }

        // The row has no y origin, so the dot's height is measured from the top of this view.
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight - dotOffsetY * 5, dotRadius, dotPaint);
    }

    /**
     * Integer division happens before doubling: 100/6 = 16, which gives 32. This also switches mSchemePaint
     * to STROKE each time it runs.
     */
    @Override
    public void onPreviewHook()
    {
        // 绘制圆环时，需要设置大圆点的半径
        selectedRadius = Math.min(mItemWidth, mItemHeight) / 6 * 2;
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * 绘制选中的日期
     *
     * @param canvas     canvas
     * @param calendar   日历calendar
     * @param x          日历Card x起点坐标
     * @param hasScheme  是否有标记
     */
    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        // Horizontal centre of the cell starting at x.
        int cx = x + mItemWidth / 2;
        // The circle center uses mItemHeight/2, while the text in onDrawText is drawn at mTextBaseLine.
        int cy = mItemHeight / 2;
        // Today gets a circle filled with the library's mSelectedPaint. Any other selected day
        // gets the white ring.
        if (calendar.isCurrentDay())
        {
            canvas.drawCircle(cx, cy, selectedRadius, mSelectedPaint);
        }
        else
        {
            canvas.drawCircle(cx, cy, selectedRadius, selectedRingPaint);
        }

        return false;
    }

    /**
     * 绘制文本   # Note: 计算每一个item中心坐标， 基于单个view
     */
    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x,
                                   boolean hasScheme, boolean isSelected)
    {
        // cy is the text baseline, not a centre. cy2 is the cell's vertical centre, used for
        // today's disc.
        float cy = mTextBaseLine;
        int cx = x + mItemWidth / 2;
        int cy2 = mItemHeight / 2;
        if (calendar.isCurrentDay())
        {
            if (!isSelected)
            {
                // Drawn first, so the day number drawn later lies on top of the disc.
                canvas.drawCircle(cx, cy2, selectedRadius, markPaint);
            }
        }

        // 若存在事件标记,这里绘制一个小圆点
        if (hasScheme) {
            // The color depends only on isCurrentDay here, even when onDrawScheme picked a
            // different one for the same cell.
            dotPaint.setColor(ContextCompat.getColor(getContext(),
                    calendar.isCurrentDay() ? R.color.bg_FF4000 : R.color.tv_60fff));
            canvas.drawCircle(x + mItemWidth / 2, mItemHeight - dotOffsetY * 5, dotRadius, dotPaint);
        }

        // 设置公历文字颜色
        boolean isSameMonth = calendar.isCurrentMonth();
        if (isSameMonth)
        {
            // All three month paints are set to tv_60fff for any current-month cell.
            mCurMonthTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.tv_60fff));
            mSchemeTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.tv_60fff));
            mOtherMonthTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.tv_60fff));
        }

        // The selected paint's color is set here for every selected cell, before its number is
        // drawn.
        if (isSelected)
        {
            if (calendar.isCurrentDay())
            {
                mSelectTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.bg_FF4000));
            }
            else {
                mSelectTextPaint.setColor(ContextCompat.getColor(getContext(), android.R.color.white));
            }

            String szDay = String.valueOf(calendar.getDay());
            canvas.drawText(szDay, cx, cy, mSelectTextPaint);
        }
        else if (hasScheme)
        {
            // Paint: mCurDayTextPaint today, else mSchemeTextPaint in the shown month, else mOtherMonthTextPaint.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, cy, calendar.isCurrentDay()
                    ? mCurDayTextPaint : calendar.isCurrentMonth()
                    ? mSchemeTextPaint : mOtherMonthTextPaint);
        }
        else
        {
            // With no event and no selection, the number uses mCurMonthTextPaint for a
            // current-month day other than today.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, cy, calendar.isCurrentDay()
                    ? mCurDayTextPaint : calendar.isCurrentMonth()
                    ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }
}
