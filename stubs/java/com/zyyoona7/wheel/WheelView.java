// Stand-in for zyyoona7 WheelView (not served): a vertical wheel of the given items (the wheel itself is
// wheel.TextWheel); its listener, the scrambled nested interface b, hears the selection, scroll state, the item
// passing the centre and the scroll offset.
package com.zyyoona7.wheel;

import android.content.Context;
import android.util.AttributeSet;

import wheel.TextWheel;

public class WheelView extends TextWheel {
    private b listener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnWheelChangedListener(b listener) {
        this.listener = listener;
    }

    @Override
    protected void onSelected(int position, Object item) {
        if (listener != null) listener.a(position);
    }

    @Override
    protected void onStateChanged(int state) {
        if (listener != null) listener.b(state);
    }

    @Override
    protected void onItemChanged(int oldPosition, int newPosition) {
        if (listener != null) listener.c(oldPosition, newPosition);
    }

    @Override
    protected void onScrolled(int offsetY) {
        if (listener != null) listener.d(offsetY);
    }

    // OnWheelChangedListener: a selected, b scroll state (0 idle, 1 dragging, 2 settling), c item changed, d scrolled
    public interface b {
        void a(int position);

        void b(int state);

        void c(int oldPosition, int newPosition);

        void d(int scrollOffsetY);
    }
}
