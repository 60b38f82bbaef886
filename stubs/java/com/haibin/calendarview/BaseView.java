// Stand-in for CalendarView's day-cell view base (com.haibin:calendarview, not served): the paints and cell sizes the
// app's MonthView/WeekView subclasses use. A tap selects the day under it, a horizontal swipe pages the calendar.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

public abstract class BaseView extends View {
    /** Text of the current month, other months, marked days, the selected day, today. */
    protected Paint mCurMonthTextPaint, mOtherMonthTextPaint, mSchemeTextPaint, mSelectTextPaint, mCurDayTextPaint;
    /** Fills for marks (a day's scheme colour if set) and the selection. */
    protected Paint mSchemePaint, mSelectedPaint;
    /** Cell height, cell width, text baseline in the cell. */
    protected int mItemHeight, mItemWidth;
    protected float mTextBaseLine;
    CalendarView calendarView;
    private float downX, downY;

    public BaseView(Context context) {
        super(context);
        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        mCurMonthTextPaint = paint(0xFF333333, size);
        mOtherMonthTextPaint = paint(0xFFBBBBBB, size);
        mSchemeTextPaint = paint(0xFF333333, size);
        mSelectTextPaint = paint(0xFF333333, size);
        mCurDayTextPaint = paint(Color.RED, size);
        mSchemePaint = paint(0xFFFF4000, size);
        mSelectedPaint = paint(Color.WHITE, size);
        mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics());
    }

    private static Paint paint(int color, float textSize) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    abstract List<Calendar> days();

    /** Before the cells are drawn. */
    protected void onPreviewHook() {
    }

    abstract void drawDay(Canvas canvas, Calendar calendar, int x, int y);

    protected boolean isSelected(Calendar calendar) {
        return calendarView.isSelected(calendar);
    }

    /** The day is outside the range and can't be selected. */
    protected boolean onCalendarIntercept(Calendar calendar) {
        return !calendarView.inRange(calendar);
    }

    /** Whether the day is marked; sets mSchemePaint to its scheme colour. */
    boolean scheme(Calendar calendar) {
        // A scheme colour of 0 leaves the paint at its last colour here, while the library resets
        // it to the scheme theme colour.
        if (calendar.getSchemeColor() != 0) {
            mSchemePaint.setColor(calendar.getSchemeColor());
        }
        return calendar.hasScheme();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), days().size() / 7 * mItemHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mItemWidth = w / 7;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (metrics.ascent + metrics.descent) / 2;
        List<Calendar> days = days();
        onPreviewHook();
        for (int n = 0; n < days.size(); n++) {
            drawDay(canvas, days.get(n), n % 7 * mItemWidth, n / 7 * mItemHeight);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            // In the library, paging is done by the pager holding the views, and this view only
            // takes taps.
            if (Math.abs(dx) > mItemWidth && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                calendarView.page(dx < 0 ? 1 : -1);
            } else {
                List<Calendar> days = days();
                int n = (int) (event.getY() / mItemHeight) * 7 + Math.min((int) (event.getX() / mItemWidth), 6);
                if (n >= 0 && n < days.size()) {
                    calendarView.select(days.get(n), true);
                }
            }
        }
        return true;
    }
}
