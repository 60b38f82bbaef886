// Stand-in for MPAndroidChart's ValueFormatter (com.github.PhilJay:MPAndroidChart, not served), under its scrambled
// name: formats values drawn on the chart and axis labels.
package g.h.a.a.e;

import com.github.mikephil.charting.components.AxisBase;

public abstract class g_2 implements d_2 {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    @Override
    public String a(float value, AxisBase axis) {
        return getFormattedValue(value);
    }
}
