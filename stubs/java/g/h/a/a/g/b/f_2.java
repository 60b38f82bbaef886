// Stand-in for MPAndroidChart's ILineDataSet (com.github.PhilJay:MPAndroidChart, not served), under its scrambled name:
// the type of a line chart's data sets; LineDataSet is the one kind.
package g.h.a.a.g.b;

public interface f_2 {
}
