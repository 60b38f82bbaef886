// Stand-in for MPAndroidChart's ChartData (com.github.PhilJay:MPAndroidChart, not served): a chart's data sets.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class ChartData<T extends ILineDataSet> {
    private final List<T> dataSets;

    public ChartData(List<T> dataSets) {
        this.dataSets = dataSets;
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    /**
     * A bad index throws here, while the library only logs it and skips the entry.
     */
    public void addEntry(Entry entry, int dataSetIndex) {
        ((LineDataSet) dataSets.get(dataSetIndex)).entries.add(entry);
    }

    public void setValueTextColor(int color) {
        for (T set : dataSets) {
            ((LineDataSet) set).valueTextColor = color;
        }
    }

    /** dp */
    public void setValueTextSize(float size) {
        for (T set : dataSets) {
            ((LineDataSet) set).valueTextSize = size;
        }
    }
}
