// Stand-in for MPAndroidChart's Legend (com.github.PhilJay:MPAndroidChart, not served): colour and label of each data
// set, drawn at the chart's bottom left when enabled.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
