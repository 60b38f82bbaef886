// Stand-in for CalendarView's WeekView (com.haibin:calendarview, not served): the selected day's week row, each cell
// drawn by the app's subclass through the scrambled hooks n (onPreviewHook), s (onDrawScheme), t (onDrawSelected;
// true = draw the mark too) and u (onDrawText).
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

import g.k.a.b;

import java.util.List;

public abstract class WeekView extends BaseView {

    public WeekView(Context context) {
        super(context);
    }

    public abstract void n();

    public abstract void s(Canvas canvas, b calendar, int x);

    public abstract boolean t(Canvas canvas, b calendar, int x, boolean hasScheme);

    public abstract void u(Canvas canvas, b calendar, int x, boolean hasScheme, boolean isSelected);

    @Override
    List<b> days() {
        return calendarView.weekDays();
    }

    @Override
    void preview() {
        n();
    }

    @Override
    void drawDay(Canvas canvas, b calendar, int x, int y) {
        boolean scheme = scheme(calendar), selected = e(calendar);
        if (scheme && (!selected || t(canvas, calendar, x, true))) {
            s(canvas, calendar, x);
        } else if (!scheme && selected) {
            t(canvas, calendar, x, false);
        }
        u(canvas, calendar, x, scheme, selected);
    }
}
