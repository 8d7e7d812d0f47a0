/*
 * Base callback whose event methods do nothing, with a cancel flag and an error test that looks
 * only at the Throwable. It leaves onIntermediate unimplemented, so every concrete subclass must
 * supply it.
 */
package app.common.task;

public abstract class SimpleTaskCallback<ResultType> implements TaskCallback<ResultType> {

    public boolean cancelled;

    @Override
    public void onComplete(ResultType result, Object source, Throwable error) {

    }

    @Override
    public void cancel() {
        this.cancelled = true;
    }

    @Override
    public void onProgress(Integer... values) {

    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void onFinished(ResultType result, Object source, Throwable error) {

    }

    @Override
    public void onResult(ResultType result) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public boolean hasError(ResultType result, Object source, Throwable error) {
        // A null error counts as success whatever the result is, including a null result.
        return error != null;
    }

    @Override
    public void onCancelled() {

    }
}
