/*
 * Refresh callback that receives a RetryListener, which may be null.
 */
package app.adapter;

import androidx.annotation.Nullable;

public interface OnRefreshListener
{
    void onRefresh(@Nullable RetryListener listener);
}
