// Stand-in for MPAndroidChart's OnChartValueSelectedListener (com.github.PhilJay:MPAndroidChart, not served), under its
// scrambled name: a = onValueSelected, d = onNothingSelected.
package g.h.a.a.i;

import com.github.mikephil.charting.data.Entry;

import g.h.a.a.f.d_2;

public interface c_2 {
    void a(Entry e, d_2 highlight);

    void d();
}
