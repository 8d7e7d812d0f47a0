/*
 * Runs chains of TaskRequests as LoadTasks, first replaying any cached values and then running the
 * real requests, optionally behind a ProgressView. executeChain links the requests and builds a
 * lookup chain for those that have both a worker and a callback. It starts that chain through
 * PlainTaskRunner, and the last lookup's completion starts the real chain through
 * DialogTaskRunner. Each chain is tracked under a fresh ErrorInfo key in one of two maps of weak
 * references, which isRunning and cancel consult.
 */
package app.common.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;

public class TaskManager {

    /**
     * Shared by all managers. PlainTaskRunner starts lookup tasks on it rather than on the
     * instance executor.
     */
    public static ExecutorService serialExecutor = Executors.newSingleThreadExecutor();
    /**
     * Null until setDefaultExecutor is called. The shorter constructors pass it on, and a null
     * value falls back to the AsyncTask pool.
     */
    public static ExecutorService defaultExecutor;

    /**
     * Holds each key's real-chain task weakly. DialogTaskRunner removes the entry when the task
     * reports finish.
     */
    public final Map<ErrorInfo, WeakReference<LoadTask<?, ?>>> dialogTasks = new HashMap<>();
    /**
     * Holds each key's lookup-chain task weakly. An entry stays until executeWithDialog removes it
     * as the real chain starts.
     */
    public final Map<ErrorInfo, WeakReference<LoadTask<?, ?>>> plainTasks = new HashMap<>();
    public Executor executor;
    /**
     * When true, runTask uses runSync instead of an executor. executeChain reads this field again
     * when the last lookup completes, so a change made in between affects the real chain.
     */
    public boolean serial;

    public TaskManager() {
        this(defaultExecutor, false);
    }

    public TaskManager(boolean isSerial) {
        this(defaultExecutor, isSerial);
    }

    public TaskManager(Executor executor, boolean isSerial) {
        this.executor = executor;
        if (this.executor == null) {
            this.executor = AsyncTask.THREAD_POOL_EXECUTOR;
        }
        this.serial = isSerial;
    }

    public static void setDefaultExecutor(ExecutorService executor) {
        defaultExecutor = executor;
    }

    public void setExecutor(Executor executor) {
        this.executor = executor;
    }

    public void setSerial(boolean serial) {
        this.serial = serial;
    }

    /**
     * indeterminate selects a spinner; otherwise the dialog shows a horizontal bar. The back key
     * cancels the dialog, but touching outside it does not.
     */
    public static LoadingDialog createProgressDialog(Context context, String message, boolean indeterminate) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage(message);
        if (!indeterminate) {
            dialog.setIndeterminate(false);
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        } else {
            dialog.setIndeterminate(true);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        return dialog;
    }

    /**
     * In serial mode the task runs through runSync and the executor is ignored. Otherwise the task
     * is handed to the executor with the request's param.
     */
    public static <Param, ResultType> void runTask(Executor executor, LoadTask<Param, ResultType> task, TaskRequest<Param, ResultType> request, boolean serial) {
        if (serial) {
            task.runSync(request.param);
        } else {
            try {
                task.executeOnExecutor(executor, request.param);
            } catch (RejectedExecutionException e) {
                // A rejected task is logged and cancelled, so it ends through onCancelled without
                // running.
                e.printStackTrace();
                task.cancel(false);
            }
        }
    }

    public final <Param, ResultType> void executeInternal(TaskRequest<Param, ResultType> request, ErrorInfo key, boolean serial) {
        new PlainTaskRunner<Param, ResultType>(key).onRetry(request, serial);
    }

    /**
     * Removing the lookup entry first means that isRunning and cancel for this key see only the
     * real chain from here on.
     */
    public final <Param, ResultType> void executeWithDialog(TaskRequest<Param, ResultType> request, final ProgressView dialog, ErrorInfo key, boolean serial) {
        plainTasks.remove(key);
        new DialogTaskRunner<Param, ResultType>(dialog, key).onRetry(request, serial);
    }

    /**
     * With a null key, returns true if any tracked task in either map is still alive and not
     * FINISHED. With a key, checks that key's lookup task first and then its real task.
     */
    public boolean isRunning(@Nullable ErrorInfo key, boolean serial) {
        boolean result = false;
        if (key == null) {
            for (Map.Entry<ErrorInfo, WeakReference<LoadTask<?, ?>>> entry : plainTasks.entrySet()) {
                LoadTask<?, ?> task = getReferent(entry.getValue());
                if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
                    result = true;
                    break;
                }
            }
            for (Map.Entry<ErrorInfo, WeakReference<LoadTask<?, ?>>> entry : dialogTasks.entrySet()) {
                LoadTask<?, ?> task = getReferent(entry.getValue());
                if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
                    result = true;
                    break;
                }
            }
        } else {
            LoadTask<?, ?> task = getReferent(plainTasks.get(key));
            if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
                result = true;
            } else {
                task = getReferent(dialogTasks.get(key));
                if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
                    result = true;
                }
            }
        }
        return result;
    }

    public <Param, ResultType> ErrorInfo execute(@NonNull TaskRequest<Param, ResultType> request, @Nullable ProgressView dialog) {
        return executeChain(Collections.singletonList(request), dialog);
    }

    /**
     * Returns the key at once, before any task finishes. An empty list returns an unused key,
     * starts nothing and leaves the dialog untouched.
     */
    public <Param, ResultType> ErrorInfo executeChain(@NonNull List<? extends TaskRequest<Param, ResultType>> requests, @Nullable final ProgressView dialog) {
        final ErrorInfo key = new ErrorInfo();
        if (requests.isEmpty()) {
            return key;
        }
        final TaskRequest<Param, ResultType> first = requests.get(0);
        TaskRequest<Param, ResultType> pre = first;
        int weight = 0;
        // Links each request to its successor and sums the weights; three requests with the
        // default weight give a total of 300. On the first pass first is compared with itself, so
        // no request is linked to itself.
        for (TaskRequest<Param, ResultType> request : requests) {
            if (request != pre) {
                pre.next = request;
            }
            weight += request.weight;
            pre = request;
        }
        if (dialog != null) {
            dialog.setProgress(0);
            dialog.setTotalWeight(weight);
            dialog.show();
        }
        // Stored results are delivered first; the requests themselves run once the last lookup completes.
        List<TaskRequest<Param, ResultType>> taskList = new ArrayList<>();
        TaskRequest<Param, ResultType> prev = null;
        for (final TaskRequest<Param, ResultType> request : requests) {
            // A request without a cache store or callback gets no lookup step, but it still runs
            // in the real chain because that chain starts from first.
            if (request.worker == null || request.callback == null) {
                continue;
            }
            final TaskRequest<Param, ResultType> real = new TaskRequest<>();
            real.param = request.param;
            real.loader = new Loader<Param, ResultType>() {
                @Override
                public LoadResult<ResultType> load(@Nullable ProgressListener listener, Param param) {
                    // Returning null tells the lookup chain that no cached value exists for this
                    // param.
                    return request.worker.contains(request.param) ? new LoadResult<>(request.worker.get(request.param))
                            : null;
                }
            };
            // Only forwards a cached value to the original request's onResult; it never reports
            // errors or completion to that callback.
            real.callback = new SimpleTaskCallback<ResultType>() {
                @Override
                public void onComplete(ResultType result, Object source, Throwable error) {
                    if (result != null && request.callback != null) {
                        request.callback.onResult(result);
                    }
                    // Only the last lookup has no next, because each new lookup is linked onto its
                    // predecessor. Its completion hands over to the real chain with the same key
                    // and dialog.
                    if (real.next == null) {
                        executeWithDialog(first, dialog, key, serial);
                    }
                }

                @Override
                public void onIntermediate(ResultType result, Object source, Throwable error) {
                    if (result != null && request.callback != null) {
                        request.callback.onResult(result);
                    }
                }
            };
            if (prev != null) {
                prev.next = real;
            }
            taskList.add(real);
            prev = real;
        }
        // When no request can use the cache, the real chain starts directly.
        if (!taskList.isEmpty()) {
            executeInternal(taskList.get(0), key, serial);
        } else {
            executeWithDialog(first, dialog, key, serial);
        }
        return key;
    }

    /**
     * Calls cancel(true) on each tracked task that is still referenced, and removes no entries
     * from either map. A null key cancels the tasks of both kinds.
     */
    public void cancel(@Nullable ErrorInfo key) {
        if (key == null) {
            for (Map.Entry<ErrorInfo, WeakReference<LoadTask<?, ?>>> entry : plainTasks.entrySet()) {
                LoadTask<?, ?> task = getReferent(entry.getValue());
                if (task != null) {
                    task.cancel(true);
                }
            }
            for (Map.Entry<ErrorInfo, WeakReference<LoadTask<?, ?>>> entry : dialogTasks.entrySet()) {
                LoadTask<?, ?> task = getReferent(entry.getValue());
                if (task != null) {
                    task.cancel(true);
                }
            }
        } else {
            LoadTask<?, ?> task = getReferent(plainTasks.get(key));
            if (task != null) {
                task.cancel(true);
            }
            task = getReferent(dialogTasks.get(key));
            if (task != null) {
                task.cancel(true);
            }
        }
    }

    public static <T> T getReferent(@Nullable Reference<T> reference) {
        return reference == null ? null : reference.get();
    }

    /**
     * Runs a lookup step as a LoadTask with no ProgressView. Each onRetry registers the new task
     * under the key and starts it on serialExecutor.
     */
    public class PlainTaskRunner<Param, ResultType> implements LoadTask.Callback2<Param, ResultType> {

        public ErrorInfo key;

        public PlainTaskRunner(ErrorInfo key) {
            this.key = key;
        }

        @Override
        public void onRetry(TaskRequest<Param, ResultType> request, boolean serial) {
            LoadTask<Param, ResultType> task = new LoadTask<>(request, null, this, serial);
            plainTasks.put(key, new WeakReference<>((LoadTask<?, ?>) task));
            runTask(serialExecutor, task, request, serial);
        }

        /**
         * Leaves the plainTasks entry in place; executeWithDialog removes it when the real chain
         * starts.
         */
        @Override
        public void onFinish() {

        }
    }

    /**
     * Runs the real chain with the dialog attached. Each onRetry replaces the key's dialogTasks
     * entry, so cancel reaches the newest task.
     */
    public class DialogTaskRunner<Param, ResultType> implements LoadTask.Callback2<Param, ResultType> {

        public ProgressView dialog;
        public ErrorInfo key;

        public DialogTaskRunner(ProgressView dialog, ErrorInfo key) {
            this.dialog = dialog;
            this.key = key;
        }

        @Override
        public void onRetry(TaskRequest<Param, ResultType> request, boolean serial) {
            LoadTask<Param, ResultType> task = new LoadTask<>(request, dialog, this, serial);
            dialogTasks.put(key, new WeakReference<>((LoadTask<?, ?>) task));
            runTask(executor, task, request, serial);
        }

        @Override
        public void onFinish() {
            dialogTasks.remove(key);
        }
    }
}
