package app.camera.state;

/**
 * Three callbacks with no arguments; any state they need must live in the implementer.
 */
public interface TaskListener {
    void onStart();
    void onPause();
    void onStop();
}
