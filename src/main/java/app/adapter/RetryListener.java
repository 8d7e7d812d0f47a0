/*
 * Single-method retry callback, handed to OnRefreshListener.onRefresh.
 */
package app.adapter;

public interface RetryListener
{
    void onRetry();
}
