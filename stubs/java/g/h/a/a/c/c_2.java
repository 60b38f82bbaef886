// Stand-in for MPAndroidChart's Description (com.github.PhilJay:MPAndroidChart, not served), under its scrambled name:
// a text drawn at the chart's bottom right when enabled.
package g.h.a.a.c;

import com.github.mikephil.charting.components.ComponentBase;

public class c_2 extends ComponentBase {
    public String text = "Description Label";

    /** setText */
    public void m(String text) {
        this.text = text;
    }
}
