// Stand-in for MPAndroidChart's ChartData (com.github.PhilJay:MPAndroidChart, not served), under its scrambled name:
// a chart's data sets.
package g.h.a.a.d;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import g.h.a.a.g.b.f_2;

import java.util.List;

public class h_2<T extends f_2> {
    private final List<T> dataSets;

    public h_2(List<T> dataSets) {
        this.dataSets = dataSets;
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public void addEntry(Entry entry, int dataSetIndex) {
        ((LineDataSet) dataSets.get(dataSetIndex)).entries.add(entry);
    }

    /** setValueTextColor */
    public void y(int color) {
        for (T set : dataSets) {
            ((LineDataSet) set).valueTextColor = color;
        }
    }

    /** setValueTextSize (dp) */
    public void z(float size) {
        for (T set : dataSets) {
            ((LineDataSet) set).valueTextSize = size;
        }
    }
}
