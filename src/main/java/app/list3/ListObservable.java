/*
 * A source of lists that registers non-null listeners for list-change callbacks.
 */
package app.list3;

import androidx.annotation.NonNull;

public interface ListObservable<T> {
    void addListener(@NonNull ListChangeListener<T> listener);
}
