// Stand-in for MPAndroidChart's LineData (com.github.PhilJay:MPAndroidChart, not served), under its scrambled name.
package g.h.a.a.d;

import g.h.a.a.g.b.f_2;

import java.util.Arrays;

public class j_2 extends h_2<f_2> {
    public j_2(f_2... dataSets) {
        super(Arrays.asList(dataSets));
    }
}
