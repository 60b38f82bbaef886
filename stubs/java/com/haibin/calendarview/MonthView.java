// Stand-in for CalendarView's MonthView (com.haibin:calendarview, not served): the month grid, each cell drawn by the
// app's subclass through the scrambled hooks o (onPreviewHook), n (onLoopStart), s (onDrawScheme), t (onDrawSelected;
// true = draw the mark too) and u (onDrawText).
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

import g.k.a.b;

import java.util.List;

public abstract class MonthView extends BaseView {

    public MonthView(Context context) {
        super(context);
    }

    public abstract void o();

    public void n(int x, int y) {
    }

    public abstract void s(Canvas canvas, b calendar, int x, int y);

    public abstract boolean t(Canvas canvas, b calendar, int x, int y, boolean hasScheme);

    public abstract void u(Canvas canvas, b calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    List<b> days() {
        return calendarView.monthDays();
    }

    @Override
    void preview() {
        o();
    }

    @Override
    void drawDay(Canvas canvas, b calendar, int x, int y) {
        n(x, y);
        boolean scheme = scheme(calendar), selected = e(calendar);
        if (scheme && (!selected || t(canvas, calendar, x, y, true))) {
            s(canvas, calendar, x, y);
        } else if (!scheme && selected) {
            t(canvas, calendar, x, y, false);
        }
        u(canvas, calendar, x, y, scheme, selected);
    }
}
