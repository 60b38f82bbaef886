// Stand-in for MPAndroidChart's IndexAxisValueFormatter (com.github.PhilJay:MPAndroidChart, not served), under its
// scrambled name: the label at the value's (rounded) index, "" outside the labels.
package g.h.a.a.e;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class f_2 extends g_2 {
    private final List<String> labels;

    public f_2(Collection<String> labels) {
        this.labels = new ArrayList<>(labels);
    }

    @Override
    public String getFormattedValue(float value) {
        int index = Math.round(value);
        return index >= 0 && index < labels.size() ? labels.get(index) : "";
    }
}
