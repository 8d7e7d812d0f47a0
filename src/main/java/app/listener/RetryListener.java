/*
 * Single-method callback a caller invokes to request a retry.
 */
package app.listener;

public interface RetryListener {
    void onRetry();
}
