/*
 * Produces a request's result on a worker thread and may report progress through the nullable
 * listener.
 */
package app.common.task;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

public interface Loader<Param, ResultType> {

    @WorkerThread
    LoadResult<ResultType> load(@Nullable ProgressListener listener, Param param);

}
