// Stand-in for MPAndroidChart's Entry (com.github.PhilJay:MPAndroidChart, not served): one point.
package com.github.mikephil.charting.data;

public class Entry {
    private final float x, y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** The data object is not kept: nothing reads it back. */
    public Entry(float x, float y, Object data) {
        // The library would return the data from getData().
        this(x, y);
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
