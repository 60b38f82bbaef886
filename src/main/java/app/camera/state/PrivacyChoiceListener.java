/*
 * Listener for the privacy dialogs' three outcomes: agree, refuse, or browse without agreeing.
 */
package app.camera.state;

/**
 * Three callbacks with no arguments; any state they need must live in the implementer.
 */
public interface PrivacyChoiceListener {
    void onAgree();
    void onRefuse();
    void onBrowseOnly();
}
