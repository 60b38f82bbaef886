// Stand-in for MPAndroidChart's ILineDataSet (com.github.PhilJay:MPAndroidChart, not served): the type of a line
// chart's data sets; LineDataSet is the one kind.
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
}
