package app.model;

/**
 * Plain date and value pair with public, unchecked fields.
 */
public class ScoreEntry {
    public String date;
    public float value;
}
