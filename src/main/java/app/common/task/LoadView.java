package app.common.task;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * A view that follows the state of the requests it is given (TaskRequestBuilder.executeWithHandler):
 * shown as content when they start, hidden when they end well, and on an error either refilled
 * (showData, handed the builder so that it can run the requests again) or shown empty.
 */
public interface LoadView<Param, ResultType> {

    void showContent();

    void hide();

    void showEmpty();

    /**
     * Whether an error should make the view show its data again through showData.
     */
    boolean shouldReplace(@NonNull List<? extends TaskRequest<Param, ResultType>> requests);

    /**
     * Whether an error, when not replaced, should make the view show its empty state.
     */
    boolean shouldAppend(@NonNull List<? extends TaskRequest<Param, ResultType>> requests);

    void showData(@NonNull TaskRequestBuilder builder, @NonNull List<? extends TaskRequest<Param, ResultType>> requests);
}
