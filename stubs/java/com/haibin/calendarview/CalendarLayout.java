// Stand-in for CalendarView's CalendarLayout (com.haibin:calendarview, not served): a vertical layout whose first child
// is the CalendarView. shrink() shrinks it to the week row; a vertical drag shrinks (up) or expands (down, once the
// content view named by app:calendar_content_view_id is scrolled to its top) it.
package com.haibin.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    private final int contentId;
    private final int touchSlop;
    private CalendarView calendarView;
    private View contentView;
    private float downX, downY;

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CalendarLayout);
        contentId = a.getResourceId(R.styleable.CalendarLayout_calendar_content_view_id, NO_ID);
        a.recycle();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        calendarView = (CalendarView) getChildAt(0);
        contentView = findViewById(contentId);
    }

    /** Shows the selected day's week row; false if already shown. */
    public boolean shrink() {
        // The switch to the week row is immediate here, with no animation, unlike the library,
        // which animates the collapse and the expansion.
        return calendarView.showWeek(true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            return false;
        }
        float dy = event.getY() - downY;
        if (event.getAction() != MotionEvent.ACTION_MOVE || Math.abs(dy) < touchSlop || Math.abs(dy) < Math.abs(event.getX() - downX)) {
            return false;
        }
        return dy < 0 ? shrink() : !contentView.canScrollVertically(-1) && calendarView.showWeek(false);
    }

    /** Drags that start where no child takes them. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        onInterceptTouchEvent(event);
        return true;
    }
}
