/*
 * Callback with a single success signal, sent once a verify code goes out.
 */
package app.account.callback;

public interface VerifyCodeCallback {
    /** Called once the verify code is sent. */
    void onSuccess();
}
