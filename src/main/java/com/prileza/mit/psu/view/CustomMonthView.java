/*
 * Draws the cells of a calendar library's month grid, using a bundled font for every day-number
 * paint. onPreviewHook derives the shared circle radius from the cell size. onDrawSelected draws a
 * filled circle for a selected today and a white ring for any other selected day, and onDrawScheme
 * draws a small event dot. onDrawText draws today's white disc when today is not selected, draws
 * the event dot again, and picks the paint for the day number. Colors live in paints that are
 * reused across cells and changed during drawing, so a color set for one cell stays in place until
 * something sets it again.
 */
package com.prileza.mit.psu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.prileza.mit.psu.R;
import com.haibin.calendarview.MonthView;

import com.haibin.calendarview.Calendar;

/**
 * Month cell drawing for the calendar view. Every draw uses x/y as the cell origin, with mItemWidth and mItemHeight
 * added to reach the center or the bottom.
 */
public class CustomMonthView extends MonthView {

    /**
     * Fill paint for the event dot. Its color is set just before each drawCircle that uses it.
     */
    public Paint dotPaint = new Paint();
    /**
     * Radius of today's disc, the filled selection circle and the selection ring. It stays 0 until
     * onPreviewHook sets it.
     */
    public int selectedRadius;
    /**
     * 3 dp in pixels. The dot's centre sits five of these, 15 dp, above the cell's bottom edge.
     */
    public int dotOffsetY;
    public int dotRadius;
    /**
     * White 4 px outline for a selected day that is not today.
     */
    public Paint selectedRingPaint = new Paint();
    /**
     * White fill for today's disc when today is not selected. Its text size is in raw pixels.
     */
    public Paint markPaint = new Paint();

    public CustomMonthView(Context context) {
        super(context);
        // Each paint gets its own getFont call with R.font.bebas. markPaint gets it too.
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
        dotOffsetY = dpToPx(getContext(), 3);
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
        // Adds 0.5 before truncation, which rounds to nearest for non-negative input: 3 dp at
        // density 2.75 is 8.25, which becomes 8.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Integer division comes before the doubling: a 150×120 px cell gives 120/6 = 20, so the
     * radius is 40.
     */
    @Override
    public void onPreviewHook() {
        // 绘制圆环时，需要设置大圆点的半径
        selectedRadius = Math.min(mItemWidth, mItemHeight) / 6 * 2;
    }

    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        // The isCurrentDay()-dependent color applies only when isSelected(calendar) holds. Otherwise the dot always
        // uses tv_60fff.
        if (isSelected(calendar)) {
            dotPaint.setColor(ContextCompat.getColor(getContext(), calendar.isCurrentDay()
                    ? R.color.bg_FF4000
                    : R.color.tv_60fff));
        } else {
            dotPaint.setColor(ContextCompat.getColor(getContext(), R.color.tv_60fff));
        }
        // Horizontally centred in the cell at origin x, at the same height onDrawText uses for its
        // dot.
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight - dotOffsetY * 5, dotRadius, dotPaint);
    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        Log.i("CustomMonthView", "onDrawSelected: ");
        int cx = x + mItemWidth / 2;
        // Vertical centre of the cell at origin y, shared with today's disc in onDrawText.
        int cy = y + mItemHeight / 2;
        // A filled circle with paint mSelectedPaint for today. Otherwise a 4 px white ring.
        if (calendar.isCurrentDay()) {
            canvas.drawCircle(cx, cy, selectedRadius, mSelectedPaint);
        }
        else {
            canvas.drawCircle(cx, cy, selectedRadius, selectedRingPaint);
        }
        return false;
    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, int y,
                                   boolean hasScheme, boolean isSelected) {
        // 绘制公历日期的标准线
        float baselineY = mTextBaseLine + y;
        // cx and cy are the cell centre used for the disc. The day number instead uses baselineY,
        // which is mTextBaseLine offset by y.
        int cx = mItemWidth / 2 + x;
        int cy = mItemHeight / 2 + y;
        if (calendar.isCurrentDay()) {
            // 未选中时绘制一个大白色圆点
            if (!isSelected) {
                // Drawn before the day number, so the number appears on top. A selected today gets
                // no disc here.
                canvas.drawCircle(cx, cy, selectedRadius, markPaint);
            }
        }

        // 若存在事件标记,这里绘制一个小圆点
        if (hasScheme) {
            // Unlike onDrawScheme, this color depends only on whether the cell is today, not on
            // selection.
            dotPaint.setColor(ContextCompat.getColor(getContext(), calendar.isCurrentDay()
                    ? R.color.bg_FF4000
                    : R.color.tv_60fff));
            canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight - dotOffsetY * 5, dotRadius, dotPaint);
        }

        // 设置公历文字颜色
        boolean isSameMonth = calendar.isCurrentMonth();
        // Paint colors persist across cells. Nothing here sets the three paints below back once this branch has
        // run.
        if (isSameMonth)
        {
            // All three paints, including the other-month paint, get tv_60fff.
            mCurMonthTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.tv_60fff));
            mSchemeTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.tv_60fff));
            mOtherMonthTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.tv_60fff));
        }

        // mSelectTextPaint's color is rewritten for every selected cell before its day number is drawn.
        if (isSelected)
        {
            if (calendar.isCurrentDay()) {
                // A selected today draws its number in bg_FF4000; any other selected day draws it
                // in white.
                mSelectTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.bg_FF4000));
            }
            else {
                mSelectTextPaint.setColor(ContextCompat.getColor(getContext(), android.R.color.white));
            }

            String szDay = String.valueOf(calendar.getDay());
            canvas.drawText(szDay, cx, baselineY, mSelectTextPaint);
        }
        else if(hasScheme)
        {
            // Paint: mCurDayTextPaint today, else mSchemeTextPaint in the shown month, else mOtherMonthTextPaint.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentDay()
                    ? mCurDayTextPaint : calendar.isCurrentMonth()
                    ? mSchemeTextPaint : mOtherMonthTextPaint);
        }
        else
        {
            // A cell with no event and no selection uses the same today, month and other-month
            // choice, but with mCurMonthTextPaint in place of mSchemeTextPaint.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentDay()
                    ? mCurDayTextPaint : calendar.isCurrentMonth()
                    ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }

    }

    // 空实现
    @Override
    public void onLoopStart(int x, int y) {}
}
