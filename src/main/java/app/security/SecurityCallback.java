/*
 * Callback reporting that a security operation succeeded, or failed with a reason string.
 */
package app.security;

public interface SecurityCallback {
    void onSuccess();

    void onFailure(String reason);
}
