// Stand-in for CalendarView's MonthView (com.haibin:calendarview, not served): the month grid, each cell drawn by the
// app's subclass through the hooks onPreviewHook, onLoopStart, onDrawScheme, onDrawSelected (true = draw the
// scheme too) and onDrawText.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

import java.util.List;

public abstract class MonthView extends BaseView {

    public MonthView(Context context) {
        super(context);
    }

    /** Before each cell is drawn. */
    public void onLoopStart(int x, int y) {
    }

    public abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    public abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    public abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                    boolean isSelected);

    @Override
    List<Calendar> days() {
        return calendarView.monthDays();
    }

    @Override
    void drawDay(Canvas canvas, Calendar calendar, int x, int y) {
        onLoopStart(x, y);
        boolean scheme = scheme(calendar), selected = isSelected(calendar);
        if (scheme && (!selected || onDrawSelected(canvas, calendar, x, y, true))) {
            onDrawScheme(canvas, calendar, x, y);
        } else if (!scheme && selected) {
            onDrawSelected(canvas, calendar, x, y, false);
        }
        onDrawText(canvas, calendar, x, y, scheme, selected);
    }
}
