/*
 * Wraps another TaskCallback and forwards every call to it with the arguments unchanged. A
 * subclass can override only the events it needs and call super to keep the wrapped behaviour.
 * TaskRequestBuilder uses it to add view updates around a request's own callback.
 */
package app.common.task;

import androidx.annotation.NonNull;

public class DelegatingTaskCallback<ResultType> implements TaskCallback<ResultType> {

    /**
     * Receives every forwarded call. It is public and not final, so replacing it redirects all
     * later events.
     */
    public TaskCallback<ResultType> delegate;

    public DelegatingTaskCallback(@NonNull TaskCallback<ResultType> delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onComplete(ResultType result, Object source, Throwable error) {
        delegate.onComplete(result, source, error);
    }

    @Override
    public void cancel() {
        delegate.cancel();
    }

    @Override
    public void onProgress(Integer... values) {
        delegate.onProgress(values);
    }

    @Override
    public boolean isCancelled() {
        return delegate.isCancelled();
    }

    @Override
    public void onFinished(ResultType result, Object source, Throwable error) {
        delegate.onFinished(result, source, error);
    }

    @Override
    public void onIntermediate(ResultType result, Object source, Throwable error) {
        delegate.onIntermediate(result, source, error);
    }

    @Override
    public void onResult(ResultType result) {
        delegate.onResult(result);
    }

    @Override
    public void onStart() {
        delegate.onStart();
    }

    @Override
    public boolean hasError(ResultType result, Object source, Throwable error) {
        return delegate.hasError(result, source, error);
    }

    @Override
    public void onCancelled() {
        delegate.onCancelled();
    }
}
