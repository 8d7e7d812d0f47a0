/*
 * Runs a list of TaskItems as one chain of RequestTasks under a fresh TaskKey. It tracks the
 * latest task for each key in two maps of weak references, one for worker-only passes and one for
 * dialog runs, which isRunning and cancel consult. executeAll links the items and sizes the
 * optional ProgressView by total weight. It then runs a worker-only copy of every item that has
 * both a worker and a listener, and when the last copy finishes, the real chain starts from the
 * first item. Worker passes run on the static single-thread defaultExecutor and the real chain on
 * this instance's executor, or on the calling thread when runSync is set.
 */
package com.cyvenor.task;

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
    public static ExecutorService customExecutor;
    /**
     * Shared by every TaskManager, so worker-only passes from all managers run one at a time.
     */
    public static ExecutorService defaultExecutor = Executors.newSingleThreadExecutor();

    public Executor executor;
    /**
     * Weak references let a finished task be collected; a cleared reference then reads as not
     * running and is skipped by cancel.
     */
    public final Map<TaskKey, WeakReference<RequestTask<?, ?>>> dialogTasks = new HashMap<>();
    public final Map<TaskKey, WeakReference<RequestTask<?, ?>>> plainTasks = new HashMap<>();

    /**
     * Cancelable with Back but not by touching outside. A non-indeterminate dialog gets a
     * horizontal bar for weighted progress, otherwise a spinner.
     */
    public static TaskProgressDialog createProgressDialog(Context context, String message, boolean isIndeterminate) {
        TaskProgressDialog progressDialog = new TaskProgressDialog(context);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(message);
        if (!isIndeterminate) {
            progressDialog.setIndeterminate(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        } else {
            progressDialog.setIndeterminate(true);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        return progressDialog;
    }

    /**
     * runSync runs the task on the calling thread. A rejected submission is logged and the task
     * cancelled, so it ends through onCancelled (its dialog hidden) without running.
     */
    public static <Param, ResultType> void executeTask(Executor executor, RequestTask<Param, ResultType> task, TaskItem<Param, ResultType> item, boolean runSync) {
        if (runSync) {
            task.executeSync(item.param);
        } else {
            try {
                task.executeOnExecutor(executor, item.param);
            } catch (RejectedExecutionException e) {
                e.printStackTrace();
                task.cancel(false);
            }
        }
    }

    public class PlainTaskRunner<Param, ResultType> implements RequestTask.Callback2<Param, ResultType> {
        public TaskKey tag;

        public PlainTaskRunner(TaskKey tag) {
            this.tag = tag;
        }

        @Override
        public void onStart() {
        }

        /**
         * Registers the new task under the tag, replacing the previous one, and always submits it
         * to defaultExecutor, whatever this manager's executor is.
         */
        @Override
        public void onRetry(TaskItem<Param, ResultType> item, boolean runSync) {
            RequestTask<Param, ResultType> task = new RequestTask<>(item, null, this, runSync);
            plainTasks.put(tag, new WeakReference<RequestTask<?, ?>>(task));
            TaskManager.executeTask(defaultExecutor, task, item, runSync);
        }
    }

    public class DialogTaskRunner<Param, ResultType> implements RequestTask.Callback2<Param, ResultType> {
        public ProgressView dialog;
        public TaskKey tag;

        public DialogTaskRunner(ProgressView dialog, TaskKey tag) {
            this.dialog = dialog;
            this.tag = tag;
        }

        /**
         * Removes the tag's dialogTasks entry, after which isRunning and cancel no longer see that
         * task until onRetry registers another.
         */
        @Override
        public void onStart() {
            dialogTasks.remove(tag);
        }

        @Override
        public void onRetry(TaskItem<Param, ResultType> item, boolean runSync) {
            // The same ProgressView is passed to each task this runner starts.
            RequestTask<Param, ResultType> task = new RequestTask<>(item, dialog, this, runSync);
            dialogTasks.put(tag, new WeakReference<RequestTask<?, ?>>(task));
            TaskManager.executeTask(executor, task, item, runSync);
        }
    }

    public boolean runSync;

    /**
     * Both run* methods start a chain by calling the runner's onRetry with its first item; the
     * runner is also the Callback2 handed to each RequestTask it creates.
     */
    public final <Param, ResultType> void runWithoutDialog(TaskItem<Param, ResultType> item, TaskKey tag, boolean runSync) {
        PlainTaskRunner<Param, ResultType> runner = new PlainTaskRunner<>(tag);
        runner.onRetry(item, runSync);
    }

    public final <Param, ResultType> void runWithDialog(TaskItem<Param, ResultType> item, ProgressView dialog, TaskKey tag, boolean runSync) {
        // Dropping the tag's plain entry hands tracking from the worker pass over to the dialog
        // chain.
        plainTasks.remove(tag);
        DialogTaskRunner<Param, ResultType> runner = new DialogTaskRunner<>(dialog, tag);
        runner.onRetry(item, runSync);
    }

    public static <T> T dereference(@Nullable Reference<T> ref) {
        return ref == null ? null : ref.get();
    }

    /**
     * A null tag asks whether any tracked task of either kind is unfinished; otherwise only that
     * tag's two entries are checked.
     */
    public boolean isRunning(@Nullable TaskKey tag, boolean isPlainTask) {
        if (null == tag) {
            for (Map.Entry<TaskKey, WeakReference<RequestTask<?, ?>>> entry : plainTasks.entrySet()) {
                RequestTask<?, ?> ref = dereference(entry.getValue());
                if (null != ref && ref.getStatus() != AsyncTask.Status.FINISHED) {
                    return true;
                }
            }
            for (Map.Entry<TaskKey, WeakReference<RequestTask<?, ?>>> entry : dialogTasks.entrySet()) {
                RequestTask<?, ?> ref = dereference(entry.getValue());
                if (null != ref && ref.getStatus() != AsyncTask.Status.FINISHED) {
                    return true;
                }
            }
            return false;
        } else {
            RequestTask<?, ?> ref = dereference(plainTasks.get(tag));
            if (null != ref && ref.getStatus() != AsyncTask.Status.FINISHED) {
                return true;
            }
            ref = dereference(dialogTasks.get(tag));
            if (null != ref && ref.getStatus() != AsyncTask.Status.FINISHED) {
                return true;
            }
            return false;
        }
    }

    public <Param, ResultType> TaskKey execute(@NonNull TaskItem<Param, ResultType> item, @Nullable ProgressView dialog) {
        return executeAll(Collections.singletonList(item), dialog);
    }

    public <Param, ResultType> TaskKey executeAll(@NonNull final List<? extends TaskItem<Param, ResultType>> itemList, @Nullable final ProgressView dialog) {
        final TaskKey tag = new TaskKey();

        // An empty list starts nothing and never shows the dialog, but still returns a new key.
        if (itemList.isEmpty()) {
            return tag;
        }

        final TaskItem<Param, ResultType> first = itemList.get(0);

        TaskItem<Param, ResultType> prevItem = first;
        int totalWeight = 0;
        // The first item is skipped because it equals prevItem; each later one is linked from its
        // predecessor. Example: weights A=100 and B=50 give A.next = B and a total of 150.
        for (TaskItem<Param, ResultType> item : itemList) {
            if (item != prevItem) {
                prevItem.next = item;
            }
            totalWeight += item.weight;
            prevItem = item;
        }

        if (dialog != null) {
            dialog.setProgress(0);
            dialog.setTotal(totalWeight);
            dialog.show();
        }

        // Items that have a worker get a worker-only copy; these run first, and the last one starts the real chain.
        final List<TaskItem<Param, ResultType>> plainItemList = new ArrayList<>();
        TaskItem<Param, ResultType> prev = null;

        for (final TaskItem<Param, ResultType> item : itemList) {
            // Items with a worker but no listener get no copy and are reached only through the
            // real chain.
            if (item.worker != null && item.listener != null) {
                TaskItem<Param, ResultType> newItem = new TaskItem<>();
                newItem.param = item.param;
                newItem.loader = new TaskLoader<Param, ResultType>() {
                    @Override
                    public TaskResult<ResultType> load(@Nullable ProgressReporter progressNotify, Param param) {
                        // Returns a null TaskResult when the worker cannot handle the param.
                        if (item.worker.canHandle(item.param)) {
                            return new TaskResult<>(item.worker.handle(item.param));
                        }
                        return null;
                    }
                };
                newItem.listener = new SimpleTaskListener<ResultType>() {
                    @Override
                    public void onFinish(ResultType result, Object param, Throwable error) {
                        if (result != null && item.listener != null) {
                            item.listener.onCacheResult(result);
                        }
                        // Only the last copy has no next, so the real chain starts once, after
                        // every copy has finished. Example: [A with worker, B, C with worker]
                        // gives copies A' then C', and C' finishing starts A, B, C with the
                        // dialog.
                        if (newItem.next == null) {
                            runWithDialog(first, dialog, tag, TaskManager.this.runSync);
                        }
                    }

                    @Override
                    public void onFinishBackground(ResultType result, Object param, Throwable error) {
                        if (result != null && item.listener != null) {
                            item.listener.onCacheResult(result);
                        }
                    }
                };
                if (prev != null) {
                    prev.next = newItem;
                }
                plainItemList.add(newItem);
                prev = newItem;
            }
        }
        // Without any worker copies, the real chain starts at once.
        if (!plainItemList.isEmpty()) {
            runWithoutDialog(plainItemList.get(0), tag, TaskManager.this.runSync);
        } else {
            runWithDialog(first, dialog, tag, TaskManager.this.runSync);
        }

        return tag;
    }

    /**
     * A null tag cancels every tracked task in both maps; otherwise only the plain and dialog
     * tasks of that tag are cancelled.
     */
    public void cancel(@Nullable TaskKey tag) {
        if (null == tag) {
            for (Map.Entry<TaskKey, WeakReference<RequestTask<?, ?>>> entry : plainTasks.entrySet()) {
                RequestTask<?, ?> task = dereference(entry.getValue());
                if (null != task) {
                    task.cancel(true);
                }
            }
            for (Map.Entry<TaskKey, WeakReference<RequestTask<?, ?>>> entry : dialogTasks.entrySet()) {
                RequestTask<?, ?> task = dereference(entry.getValue());
                if (null != task) {
                    task.cancel(true);
                }
            }
        } else {
            RequestTask<?, ?> task = dereference(plainTasks.get(tag));
            if (null != task) {
                task.cancel(true);
            }
            task = dereference(dialogTasks.get(tag));
            if (null != task) {
                task.cancel(true);
            }
        }
    }

    public TaskManager() {
        // customExecutor is read at construction, so setCustomExecutor affects only managers
        // created later.
        this(customExecutor, false);
    }

    public static void setCustomExecutor(ExecutorService executor) {
        TaskManager.customExecutor = executor;
    }

    /**
     * Unlike the constructor, this applies no fallback, so the value is used as given.
     */
    public void setExecutor(Executor executor) {
        this.executor = executor;
    }

    public TaskManager(boolean runSync) {
        this(customExecutor, runSync);
    }

    public TaskManager(Executor executor, boolean runSync) {
        this.executor = executor;
        if (executor == null) {
            // The fallback is the process-wide AsyncTask pool, used with its own rejection policy.
            this.executor = AsyncTask.THREAD_POOL_EXECUTOR;
        }
        // Read each time a chain starts, so a later setRunSync call affects chains started after
        // it.
        this.runSync = runSync;
    }

    public void setRunSync(boolean runSync) {
        this.runSync = runSync;
    }

}
