// Stand-in for MPAndroidChart's IAxisValueFormatter (com.github.PhilJay:MPAndroidChart, not served), under its
// scrambled name: a = getFormattedValue (the axis may be null).
package g.h.a.a.e;

import com.github.mikephil.charting.components.AxisBase;

public interface d_2 {
    String a(float value, AxisBase axis);
}
