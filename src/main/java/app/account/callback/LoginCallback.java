/*
 * Login outcome callback: one call when login completes, carrying a new-user flag, or one call on
 * cancel.
 */
package app.account.callback;

public interface LoginCallback {
    /** Called once signed in and the cloud user is settled; true when there was no cloud user yet. */
    void onLogin(boolean isNewUser);

    void onLoginCancel();
}
