/*
 * Wraps an Android Handler so each posted Runnable goes through a linked list. enqueue creates a
 * RunnableNode, links it right after the sentinel queue and hands the node's TokenRunnable to
 * InnerHandler. When the token runs, it unlinks its node and then calls the runnable.
 * removeCallbacks finds the node by identity, unlinks it and removes its token from the Handler.
 * All list edits share one lock, while messages bypass the list and reach the constructor's
 * callback through a weak reference held by InnerHandler.
 */
package app.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Handler wrapper that posts runnables through weakly referencing tokens,
 * so queued work does not keep its runnable or callback alive.
 */
public class SafeHandler {

    /**
     * Shared by the sentinel and every node made by enqueue, so all list edits are serialized on
     * one ReentrantLock; nodes capture it at creation, so replacing this field later would leave
     * existing nodes on the old lock.
     */
    public Lock lock = new ReentrantLock();

    /**
     * Sentinel head whose runnable is null; findAndUnlink starts at its successor, so it is never
     * unlinked, and nodes follow it newest first.
     */
    @VisibleForTesting
    public final RunnableNode queue;

    /**
     * Held strongly here so the weak reference inside InnerHandler stays reachable as long as this
     * SafeHandler is.
     */
    public final Handler.Callback callback;

    /**
     * The only object that talks to the Android message queue; it receives every message and every
     * posted token.
     */
    public final InnerHandler handler;

    /**
     * Handler's no-argument constructor binds to the calling thread's Looper; with no callback,
     * handleMessage drops every message.
     */
    public SafeHandler() {
        queue = new RunnableNode(lock, null);
        callback = null;
        handler = new InnerHandler();
    }

    /**
     * A null callback leaves InnerHandler with a weak reference to null, so every message is
     * dropped.
     */
    public SafeHandler(@Nullable final Handler.Callback callback) {
        queue = new RunnableNode(lock, null);
        this.callback = callback;
        handler = new InnerHandler(new WeakReference<>(this.callback));
    }

    /**
     * Binds to the given Looper instead of the calling thread's; messages are dropped because
     * there is no callback.
     */
    public SafeHandler(@NonNull final Looper looper) {
        queue = new RunnableNode(lock, null);
        callback = null;
        handler = new InnerHandler(looper);
    }

    public SafeHandler(@NonNull final Looper looper, @NonNull final Handler.Callback callback) {
        queue = new RunnableNode(lock, null);
        this.callback = callback;
        handler = new InnerHandler(looper, new WeakReference<>(this.callback));
    }

    public final Looper getLooper() {
        return handler.getLooper();
    }

    /**
     * Unlinks the newest node whose runnable is r by identity and removes only that node's token
     * from the Handler, so if r was posted twice, the older token stays queued. A runnable that is
     * unknown or has already run does nothing.
     */
    public final void removeCallbacks(final Runnable r) {
        TokenRunnable removed = queue.findAndUnlink(r);
        if (removed != null) {
            handler.removeCallbacks(removed);
        }
    }

    /**
     * The node is unlinked whether or not the Handler finds a token queued with this token object.
     */
    public final void removeCallbacks(final Runnable r, final Object token) {
        TokenRunnable removed = queue.findAndUnlink(r);
        if (removed != null) {
            handler.removeCallbacks(removed, token);
        }
    }

    /**
     * The message methods below pass straight to InnerHandler and never touch the node list.
     */
    public final boolean sendMessageAtFrontOfQueue(final Message msg) {
        return handler.sendMessageAtFrontOfQueue(msg);
    }

    public boolean sendMessageAtTime(final Message msg, final long uptimeMillis) {
        return handler.sendMessageAtTime(msg, uptimeMillis);
    }

    public final boolean sendMessageDelayed(final Message msg, final long delayMillis) {
        return handler.sendMessageDelayed(msg, delayMillis);
    }

    public final boolean sendEmptyMessageAtTime(final int what, final long uptimeMillis) {
        return handler.sendEmptyMessageAtTime(what, uptimeMillis);
    }

    public final boolean sendEmptyMessageDelayed(final int what, final long delayMillis) {
        return handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public final void removeMessages(final int what) {
        handler.removeMessages(what);
    }

    public final void removeMessages(final int what, final Object object) {
        handler.removeMessages(what, object);
    }

    /**
     * Tokens removed this way never run, so their nodes stay linked until removeCallbacks is
     * called for the same runnable.
     */
    public final void removeCallbacksAndMessages(final Object token) {
        handler.removeCallbacksAndMessages(token);
    }

    public final boolean hasMessages(final int what) {
        return handler.hasMessages(what);
    }

    public final boolean hasMessages(final int what, final Object msg) {
        return handler.hasMessages(what, msg);
    }

    /**
     * Makes a fresh node per call, so posting the same runnable twice gives two tokens; the node
     * goes right after the sentinel. A null runnable throws before the list changes.
     */
    public final TokenRunnable enqueue(@NonNull final Runnable r) {
        if (r == null) {
            throw new NullPointerException("Runnable can't be null");
        }
        RunnableNode node = new RunnableNode(lock, r);
        queue.prepend(node);
        return node.token;
    }

    public final boolean post(@NonNull final Runnable r) {
        return handler.post(enqueue(r));
    }

    public final boolean postAtTime(@NonNull final Runnable r, final long uptimeMillis) {
        return handler.postAtTime(enqueue(r), uptimeMillis);
    }

    /**
     * The token tags the posted TokenRunnable in the Handler queue, so removeCallbacksAndMessages
     * with that token can match it.
     */
    public final boolean postAtTime(final Runnable r, Object token, final long uptimeMillis) {
        return handler.postAtTime(enqueue(r), token, uptimeMillis);
    }

    public final boolean postDelayed(final Runnable r, long delayMillis) {
        return handler.postDelayed(enqueue(r), delayMillis);
    }

    public final boolean sendEmptyMessage(final int what) {
        return handler.sendEmptyMessage(what);
    }

    public final boolean sendMessage(final Message msg) {
        return handler.sendMessage(msg);
    }

    public final boolean postAtFrontOfQueue(final Runnable r) {
        return handler.postAtFrontOfQueue(enqueue(r));
    }

    /**
     * Doubly linked node pairing a runnable with the token posted for it; prev and next change
     * only while holding lock.
     */
    public static class RunnableNode {

        /**
         * Built with weak references to the runnable and to this node, so the token alone keeps
         * neither alive.
         */
        public final TokenRunnable token;

        /**
         * Strong reference that findAndUnlink compares by ==, not equals.
         */
        public final Runnable runnable;

        public @Nullable
        RunnableNode prev;

        public @Nullable
        RunnableNode next;

        public @NonNull
        Lock lock;


        /**
         * The sentinel passes null here.
         */
        public RunnableNode(@NonNull Lock lock, @NonNull final Runnable runnable) {
            this.runnable = runnable;
            this.lock = lock;
            token = new TokenRunnable(new WeakReference<Runnable>(runnable), new WeakReference<>(this));
        }

        /**
         * Inserts node directly after this one; on the sentinel, sentinel, A becomes sentinel, B,
         * A, with A.prev set to B before B.next is set to A.
         */
        public void prepend(@NonNull RunnableNode node) {
            lock.lock();
            try {
                if (next != null) {
                    next.prev = node;
                }
                node.next = this.next;
                this.next = node;
                node.prev = this;
            } finally {
                lock.unlock();
            }
        }

        /**
         * Joins its neighbours, then clears its own links, so a second call, for example from the
         * token's run after removeCallbacks, changes nothing and still returns the token. The lock
         * is reentrant, so findAndUnlink can call this while holding it.
         */
        public TokenRunnable unlink() {
            lock.lock();
            try {
                if (this.prev != null) {
                    this.prev.next = this.next;
                }
                if (next != null) {
                    next.prev = this.prev;
                }
                this.prev = null;
                this.next = null;
            } finally {
                lock.unlock();
            }
            return token;
        }

        /**
         * Walks from this node's successor and unlinks the first match; it returns null when none
         * matches, for example after r has run or when r is null, since only the skipped sentinel
         * holds null.
         */
        @Nullable
        public TokenRunnable findAndUnlink(final Runnable r) {
            lock.lock();
            try {
                RunnableNode node = this.next;
                while (node != null) {
                    if (node.runnable == r) {
                        return node.unlink();
                    }
                    node = node.next;
                }
                return null;
            } finally {
                lock.unlock();
            }
        }

    }

    /**
     * The Runnable actually given to the Handler, holding only weak references to its runnable and
     * node.
     */
    public static class TokenRunnable implements Runnable {

        public final WeakReference<Runnable> runnableRef;

        public final WeakReference<RunnableNode> nodeRef;

        public TokenRunnable(WeakReference<Runnable> runnableRef, WeakReference<RunnableNode> nodeRef) {
            this.runnableRef = runnableRef;
            this.nodeRef = nodeRef;
        }

        /**
         * Unlinks before running, so a removeCallbacks from inside the runnable finds nothing;
         * each step is skipped if its reference was cleared.
         */
        @Override
        public void run() {
            Runnable run = runnableRef.get();
            RunnableNode node = nodeRef.get();
            if (node != null) {
                node.unlink();
            }
            if (run != null) {
                run.run();
            }
        }

    }

    /**
     * Handler subclass that delivers messages to a weakly held callback.
     */
    public static class InnerHandler extends Handler {

        /**
         * Null for the constructors without a callback.
         */
        @Nullable
        public final WeakReference<Handler.Callback> callbackRef;

        public InnerHandler(WeakReference<Callback> callbackWeakReference) {
            super();
            this.callbackRef = callbackWeakReference;
        }

        public InnerHandler() {
            super();
            this.callbackRef = null;
        }

        public InnerHandler(Looper looper) {
            super(looper);
            this.callbackRef = null;
        }

        public InnerHandler(Looper looper, WeakReference<Callback> callbackWeakReference) {
            super(looper);
            this.callbackRef = callbackWeakReference;
        }

        /**
         * Drops msg when there is no reference or the callback was collected; the callback's
         * boolean result is ignored.
         */
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (callbackRef == null) {
                return;
            }
            final Handler.Callback callback = callbackRef.get();
            if (callback == null) {
                return;
            }
            callback.handleMessage(msg);
        }
    }

}
