// Stand-in for MPAndroidChart's MPPointF (com.github.PhilJay:MPAndroidChart, not served), under its scrambled name.
package g.h.a.a.l;

public class e_2 {
    public final float x, y;

    public e_2(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
