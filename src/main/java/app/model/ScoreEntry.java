package app.model;

/**
 * Plain name and score pair with public, unchecked fields.
 */
public class ScoreEntry {
    public String name;
    public float score;
}
