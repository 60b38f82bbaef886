// Stand-in for itheima WheelPicker (not served): a vertical wheel of the given items (the wheel itself is
// wheel.TextWheel); its OnItemSelectedListener hears the item a scroll settles on.
package com.itheima.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;

import wheel.TextWheel;

public class WheelPicker extends TextWheel {
    private OnItemSelectedListener listener;

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSelected(int position, Object item) {
        if (listener != null) listener.onItemSelected(this, item, position);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }
}
