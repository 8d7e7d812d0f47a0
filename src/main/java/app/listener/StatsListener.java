package app.listener;

/**
 * Gets the outcome of one statistics request.
 */
public interface StatsListener<T> {
    void onResult(T result);
}
