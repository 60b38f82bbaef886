// Stand-in for itheima WheelPicker (not served): a vertical wheel of the given items (the wheel itself is
// wheel.TextWheel); its listener, the scrambled nested interface a, hears the item a scroll settles on.
package com.itheima.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;

import wheel.TextWheel;

public class WheelPicker extends TextWheel {
    private a listener;

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemSelectedListener(a listener) {
        this.listener = listener;
    }

    @Override
    protected void onSelected(int position, Object item) {
        if (listener != null) listener.a(this, item, position);
    }

    // OnItemSelectedListener
    public interface a {
        void a(WheelPicker picker, Object data, int position);
    }
}
