// Stand-in for CalendarView's WeekView (com.haibin:calendarview, not served): the selected day's week row, each cell
// drawn by the app's subclass through the hooks onPreviewHook, onDrawScheme, onDrawSelected (true = draw the scheme
// too) and onDrawText.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

import java.util.List;

public abstract class WeekView extends BaseView {

    public WeekView(Context context) {
        super(context);
    }

    public abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    public abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    public abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);

    @Override
    List<Calendar> days() {
        return calendarView.weekDays();
    }

    @Override
    void drawDay(Canvas canvas, Calendar calendar, int x, int y) {
        boolean scheme = scheme(calendar), selected = isSelected(calendar);
        if (scheme && (!selected || onDrawSelected(canvas, calendar, x, true))) {
            onDrawScheme(canvas, calendar, x);
        } else if (!scheme && selected) {
            onDrawSelected(canvas, calendar, x, false);
        }
        onDrawText(canvas, calendar, x, scheme, selected);
    }
}
