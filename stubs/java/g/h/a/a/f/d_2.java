// Stand-in for MPAndroidChart's Highlight (com.github.PhilJay:MPAndroidChart, not served), under its scrambled name:
// the highlighted point and its data set.
package g.h.a.a.f;

public class d_2 {
    public final float x, y;
    public final int dataSetIndex;

    public d_2(float x, float y, int dataSetIndex) {
        this.x = x;
        this.y = y;
        this.dataSetIndex = dataSetIndex;
    }
}
