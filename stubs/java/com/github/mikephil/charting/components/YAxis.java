// Stand-in for MPAndroidChart's YAxis (com.github.PhilJay:MPAndroidChart, not served): a chart has a left and a right
// one; each data set is scaled by the one it depends on.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }
}
