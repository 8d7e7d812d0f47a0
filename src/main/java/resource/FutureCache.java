/*
 * Holds one resource per id, either as a pending CompletableFuture or, once that future succeeds,
 * as a weak reference the garbage collector may clear. put registers a future and attaches a
 * handler that moves a successful result from pendingFutures to weakResources. get checks the weak
 * map first and then the pending map. Every method here touches both maps only while holding lock.
 */
package resource;

import androidx.annotation.GuardedBy;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import java.util.Objects;

/**
 * Caches resources by id: finished resources are held weakly, unfinished ones as pending futures.
 */
public class FutureCache<T> implements ClearableCache {

    /**
     * Guards both maps; monitors are reentrant, so a cancel that runs the completion handler on
     * this thread can take the lock again.
     */
    public final Object lock = new Object();
    @GuardedBy("lock")
    public final Map<Object, WeakReference<T>> weakResources = new HashMap<>();
    @GuardedBy("lock")
    public final Map<Object, CompletableFuture<T>> pendingFutures = new HashMap<>();

    public static final String TAG = "g";

    public FutureCache() {

    }

    /**
     * Runs once per future registered by put, for success, failure or cancellation alike.
     */
    private Void onFutureComplete(Object id, CompletableFuture<T> future, T result, Throwable error) {
        synchronized (lock) {
            // only the future still registered for this id may publish its result
            if (pendingFutures.get(id) == future) {
                pendingFutures.remove(id);
                // A failed or cancelled future is dropped from pending but never cached.
                if (error == null)
                    weakResources.put(id, new WeakReference<T>(result));
            }
            return null;
        }
    }

    @Override
    public void clear() {
        // Cancels every unfinished pending future and forgets all resources.
        synchronized (lock) {
            final Iterator<Map.Entry<Object, CompletableFuture<T>>> iterator =
                    pendingFutures.entrySet().iterator();
            while (iterator.hasNext()) {
                final Map.Entry<Object, CompletableFuture<T>> entry = iterator.next();

                // The entry is removed before cancel so that the completion handler it triggers
                // sees no matching future and does not remove from pendingFutures while this
                // iterator is walking it.
                iterator.remove();
                final CompletableFuture<T> pendingResult = entry.getValue();
                if (!pendingResult.isDone()) {
                    pendingResult.cancel(true);
                }
            }
            weakResources.clear();
        }
    }

    @Nullable
    public CompletableFuture<T> get(Object id) {
        Objects.requireNonNull(id, "Parameter 'id' was null.");
        synchronized (lock) {
            final WeakReference<T> resourceRef = weakResources.get(id);
            if (resourceRef != null) {
                final T resource = resourceRef.get();
                if (resource != null)
                    return CompletableFuture.completedFuture(resource);
                // The referent was collected, so the stale entry is dropped before the pending map
                // is checked.
                weakResources.remove(id);
            }

            return pendingFutures.get(id);
        }
    }

    /**
     * Replaces whatever the id held before, in either map.
     */
    public void put(Object id, CompletableFuture<T> futureResource) {
        Objects.requireNonNull(id, "Parameter 'id' was null.");
        Objects.requireNonNull(futureResource, "Parameter 'futureResource' was null.");

        if (futureResource.isDone()) {
            // An already failed future is ignored and leaves any existing entries for the id as
            // they are.
            if (futureResource.isCompletedExceptionally())
                return;
            // A future that finished with a null value makes requireNonNull throw here.
            T resource = Objects.requireNonNull(futureResource.getNow(null));
            synchronized (lock) {
                weakResources.put(id, new WeakReference<T>(resource));
                pendingFutures.remove(id);
                return;
            }
        }

        synchronized (lock) {
            pendingFutures.put(id, futureResource);
            // The handler is attached after the lock is released; if the future is already done by
            // then, handle runs it at once on this thread.
            weakResources.remove(id);
        }
        futureResource.handle((resource, throwable) ->
                FutureCache.this.onFutureComplete(id, futureResource, resource, throwable));
    }


    /**
     * Cancelling runs onFutureComplete while this id is still registered, so the handler removes
     * it and caches nothing; the remove below then finds nothing left to remove.
     */
    public void remove(Object id) {
        synchronized (lock) {
            weakResources.remove(id);
            if (null != pendingFutures.get(id)) {
                CompletableFuture<T> f = pendingFutures.get(id);
                if (f != null && !f.isDone())
                    f.cancel(true);
                pendingFutures.remove(id);
            }
        }
    }

    @Override
    public long size() {
        return 0;
    }
}
