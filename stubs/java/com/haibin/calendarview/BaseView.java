// Stand-in for CalendarView's day-cell view base (com.haibin:calendarview, not served): the paints and cell sizes under
// the short field names the app's MonthView/WeekView subclasses use. A tap selects the day under it, a horizontal
// swipe pages the calendar.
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
    /**
     * Text of the current month (b, mCurMonthTextPaint), other months (c, mOtherMonthTextPaint), marked days (j,
     * mSchemeTextPaint), the selected day (k, mSelectTextPaint), today (l, mCurDayTextPaint).
     */
    protected Paint b, c, j, k, l;
    /** Fills for marks (h, mSchemePaint: a day's scheme colour if set) and the selection (i, mSelectedPaint). */
    protected Paint h, i;
    /** Cell height (p, mItemHeight), cell width (q, mItemWidth), text baseline in the cell (r, mTextBaseLine). */
    protected int p, q;
    protected float r;
    CalendarView calendarView;
    private float downX, downY;

    public BaseView(Context context) {
        super(context);
        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        b = paint(0xFF333333, size);
        c = paint(0xFFBBBBBB, size);
        j = paint(0xFF333333, size);
        k = paint(0xFF333333, size);
        l = paint(Color.RED, size);
        h = paint(0xFFFF4000, size);
        i = paint(Color.WHITE, size);
        p = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics());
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

    /** isSelected */
    protected boolean e(Calendar calendar) {
        return calendarView.isSelected(calendar);
    }

    /** onCalendarIntercept: the day is outside the range and can't be selected. */
    protected boolean f(Calendar calendar) {
        return !calendarView.inRange(calendar);
    }

    /** Whether the day is marked; sets h to its scheme colour. */
    boolean scheme(Calendar calendar) {
        if (calendar.getSchemeColor() != 0) {
            h.setColor(calendar.getSchemeColor());
        }
        return calendar.hasScheme();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), days().size() / 7 * p);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        q = w / 7;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics metrics = b.getFontMetrics();
        r = p / 2f - (metrics.ascent + metrics.descent) / 2;
        List<Calendar> days = days();
        onPreviewHook();
        for (int n = 0; n < days.size(); n++) {
            drawDay(canvas, days.get(n), n % 7 * q, n / 7 * p);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            if (Math.abs(dx) > q && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                calendarView.page(dx < 0 ? 1 : -1);
            } else {
                List<Calendar> days = days();
                int n = (int) (event.getY() / p) * 7 + Math.min((int) (event.getX() / q), 6);
                if (n >= 0 && n < days.size()) {
                    calendarView.select(days.get(n), true);
                }
            }
        }
        return true;
    }
}
