// Stand-in for MPAndroidChart's Description (com.github.PhilJay:MPAndroidChart, not served): a text drawn at the
// chart's bottom right when enabled.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    public String text = "Description Label";

    public void setText(String text) {
        this.text = text;
    }
}
