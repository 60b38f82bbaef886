// Stand-in for MPAndroidChart's MPPointF (com.github.PhilJay:MPAndroidChart, not served).
package com.github.mikephil.charting.utils;

public class MPPointF {
    public final float x, y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
