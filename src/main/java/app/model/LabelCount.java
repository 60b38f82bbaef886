/*
 * Mutable pair of a text label and an integer count, both public fields.
 */
package app.model;

public class LabelCount {
    public String label;
    public int count;
}
