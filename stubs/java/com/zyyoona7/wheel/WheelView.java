// Stand-in for zyyoona7 WheelView (not served): a vertical wheel of the given items (the wheel itself is
// wheel.TextWheel); its OnWheelChangedListener hears the selection, scroll state, the item passing the centre
// and the scroll offset.
package com.zyyoona7.wheel;

import android.content.Context;
import android.util.AttributeSet;

import wheel.TextWheel;

public class WheelView extends TextWheel {
    private OnWheelChangedListener listener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSelected(int position, Object item) {
        if (listener != null) listener.onWheelSelected(position);
    }

    @Override
    protected void onStateChanged(int state) {
        if (listener != null) listener.onWheelScrollStateChanged(state);
    }

    @Override
    protected void onItemChanged(int oldPosition, int newPosition) {
        if (listener != null) listener.onWheelItemChanged(oldPosition, newPosition);
    }

    @Override
    protected void onScrolled(int offsetY) {
        if (listener != null) listener.onWheelScroll(offsetY);
    }

    // Scroll states: 0 idle, 1 dragging, 2 settling.
    public interface OnWheelChangedListener {
        void onWheelSelected(int position);

        void onWheelScrollStateChanged(int state);

        void onWheelItemChanged(int oldPosition, int newPosition);

        void onWheelScroll(int scrollOffsetY);
    }
}
