/*
 * Runs queued lifecycle events for a context and reports outcomes through four optional callbacks
 * on the main thread. bind creates a binder and returns its inner Binder, whose add methods queue
 * events and whose bind methods add the binder as a lifecycle observer before returning the outer
 * binder. run moves state from idle to running and calls the Dispatcher, which shares the queue
 * and the main-looper handler. Each result message notifies one callback and then the finish
 * callback, leaving the state finished.
 */
package crossbow;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cyvenor.mgfp.crossbow.CrossbowException;
import com.cyvenor.mgfp.crossbow.ThreadMode;
import com.cyvenor.mgfp.lifeholder.MGFPHolderFragment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import crossbow.callback.CompleteCallback;
import crossbow.callback.FailureCallback;
import crossbow.callback.ReadyCallback;
import crossbow.callback.SuccessCallback;
import eventbus.SubscriberCache;
import eventbus.SubscriberInfo;
import lifecycle.LifecycleObserver2;
import app.util.Logger;
import monitor.NetworkMonitor;
import util.ActivityUtils;

public final class LifecycleBinder<TC extends ContextBase> implements Handler.Callback, LifecycleObserver2 {

    public static final int MSG_START = 1;
    /**
     * MSG_START << 1 is 2, so the five codes are 1 through 5.
     */
    public static final int MSG_EXECUTE = MSG_START << 1;
    public static final int MSG_CANCEL = 3;
    public static final int MSG_ERROR = 4;
    public static final int MSG_FINISH = 5;

    /**
     * Values used for {@link #state}.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CrossbowFlags {
        int IDLE = 1;
        int RUNNING = 2;
        int FINISHED = 4;
    }

    /**
     * Current state: 1 idle, 2 running, 4 finished.
     */
    public volatile int state = 1;
    /**
     * The callbacks of this binder.
     */
    public volatile SuccessCallback<TC> startListener;
    /**
     * Set by setReadyCallback; both notifyCancel and notifyEvent call it.
     */
    public volatile ReadyCallback<TC> cancelListener;
    public volatile FailureCallback<TC> errorListener;
    /**
     * handleMessage calls it after every other notification.
     */
    public volatile CompleteCallback<TC> finishListener;
    /**
     * events queue
     */
    public final ListenerQueue<TC> queue;

    /**
     * target context
     */
    public TC target;

    /**
     * Built over the same queue, handler and context, so events added through Binder are what
     * dispatch receives.
     */
    public Dispatcher<TC> dispatcher;

    /**
     * toEntry looks up each event class here; a class with no entry gets ThreadMode.FOLLOW.
     */
    public SubscriberCache metaCache;

    /**
     * handler
     */
    public final Handler handler;

    public LifecycleBinder(TC context) {
        this.target = context;
        this.metaCache = new SubscriberCache();
        // Bound to the main looper with this as callback, so handleMessage and all callbacks run
        // on the main thread, whichever thread sent the message.
        this.handler = new Handler(Looper.getMainLooper(), this);
        this.queue = new ListenerQueue<>();
        this.dispatcher = new Dispatcher<>(queue, handler, context);
    }

    /**
     * The outer binder is reachable only through the returned inner Binder until one of its bind
     * methods returns it.
     */
    public static <TC extends ContextBase> LifecycleBinder<TC>.Binder bind(@NonNull TC context) {
        LifecycleBinder<TC> binder = new LifecycleBinder<>(context);
        return binder.new Binder();
    }

    /**
     * Acts only in state 2; while the dispatcher has pending work the state stays running, so a
     * later result message can still finish it.
     */
    public void stopIfRunning() {
        if (state != 2) {
            return;
        }
        if (!dispatcher.hasPending()) {
            state = 4;
        }
    }

    /**
     * The idle check lets start run once: a repeat call, or a call after finishing, does nothing.
     */
    public final void start() {
        if (this.state != 1) {
            return;
        }
        this.state = 2;
        dispatcher.dispatch();
    }

    /**
     * Starts directly on the main thread, otherwise posts the start to it.
     */
    public LifecycleBinder<TC> run() {
        // Off the main thread the start is posted as MSG_START, and handleMessage turns it into
        // start() on the main looper.
        if (NetworkMonitor.getInstance().isMainThread()) {
            start();
        } else {
            handler.sendEmptyMessage(MSG_START);
        }
        return this;
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Each result case sets state 4 in its own notify method and then calls notifyFinished, so
        // the finish callback always comes last.
        switch (msg.what) {
            case MSG_START:
                start();
                break;
            case MSG_EXECUTE:
                notifyStart();
                notifyFinished();
                break;
            case MSG_CANCEL:
                notifyCancel();
                notifyFinished();
                break;
            case MSG_ERROR:
                CrossbowException e = null;
                // Any other obj, including null, reaches the error callback as a null exception.
                if (msg.obj instanceof CrossbowException) {
                    e = (CrossbowException) msg.obj;
                }
                notifyError(e);
                notifyFinished();
                break;
            case MSG_FINISH:

                LifecycleEvent<TC> event = null;
                try {
                    // instanceof admits any LifecycleEvent; the TC type argument is not checked at
                    // runtime.
                    if (msg.obj instanceof LifecycleEvent) {
                        event = (LifecycleEvent<TC>) msg.obj;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                notifyEvent(event);
                notifyFinished();
                break;
        }
        return false;
    }

    public final void notifyStart() {
        this.state = 4;
        if (this.startListener != null) {
            this.startListener.onSuccess(target);
        }
    }

    public final void notifyCancel() {
        this.state = 4;
        if (this.cancelListener != null) {
            this.cancelListener.onReady(target);
        }
    }

    public final void notifyError(@Nullable CrossbowException e) {
        this.state = 4;
        if (this.errorListener != null) {
            this.errorListener.onFailure(target, e);
        }
    }

    public final void notifyEvent(@Nullable LifecycleEvent<TC> event) {
        this.state = 4;
        if (this.cancelListener != null) {
            this.cancelListener.onReady(target);
        }
    }

    public final void notifyFinished() {
        this.state = 4;
        if (this.finishListener != null) {
            this.finishListener.onComplete(target);
        }
    }

    @Override
    public void onDestroy() {
        // Only act while idle or running.
        if (state > 2) {
            // In state 4 there is nothing to stop. In state 1 stopIfRunning returns at once, so
            // only the log line takes effect.
            return;
        }
        Logger.e("[crossbow]", "lifecycle call onDestroy crossbow is running");
        stopIfRunning();
    }

    /**
     * Static accessor that Binder uses to reach the outer queue.
     */
    public static ListenerQueue queueOf(LifecycleBinder binder) {
        return binder.queue;
    }

    public static SubscriberCache metaCacheOf(LifecycleBinder binder) {
        return binder.metaCache;
    }

    public LifecycleBinder<TC> setSuccessCallback(@Nullable SuccessCallback<TC> cb) {
        this.startListener = cb;
        return this;
    }

    public LifecycleBinder<TC> setReadyCallback(@Nullable ReadyCallback<TC> cb) {
        this.cancelListener = cb;
        return this;
    }

    public LifecycleBinder<TC> setFailureCallback(@Nullable FailureCallback<TC> cb) {
        this.errorListener = cb;
        return this;
    }

    public LifecycleBinder<TC> setCompleteCallback(@Nullable CompleteCallback<TC> cb) {
        this.finishListener = cb;
        return this;
    }

    public class Binder {

        public LifecycleBinder<TC> bindWithoutContext() {
            // A null context is ignored by bindContextInternal, so no observer is added.
            bindContextInternal(null);
            return LifecycleBinder.this;
        }

        public LifecycleBinder<TC> bindContext(@Nullable Context context) {
            bindContextInternal(context);
            return LifecycleBinder.this;
        }

        public LifecycleBinder<TC> bindFragment(@Nullable Fragment fragment) {
            bindFragmentInternal(fragment);
            return LifecycleBinder.this;
        }

        public LifecycleBinder<TC> bindActivity(@Nullable FragmentActivity activity) {
            bindActivityInternal(activity);
            return LifecycleBinder.this;
        }

        public final void bindContextInternal(@Nullable Context context) {
            if (ActivityUtils.isLifecycleBindEnabled()) {
                // Only a FragmentActivity is bound, and only while lifecycle binding is enabled;
                // an Application or any other Context is ignored.
                if (!(context instanceof Application)) {
                    if (context instanceof FragmentActivity) {
                        bindActivityInternal((FragmentActivity) context);
                    }
                }
            }
        }

        public final void bindFragmentInternal(Fragment fragment) {
            // Detached fragments, like destroyed or finishing activities below, are skipped;
            // otherwise the binder joins the holder fragment's lifecycle observers.
            if (null != fragment && !fragment.isDetached() && ActivityUtils.isLifecycleBindEnabled()) {
                MGFPHolderFragment holderFragment = MGFPHolderFragment.forFragment(fragment);
                holderFragment.getLifecycleObservers().add(LifecycleBinder.this);
            }
        }

        public final void bindActivityInternal(FragmentActivity activity) {
            if (null != activity && !activity.isDestroyed() && !activity.isFinishing() && ActivityUtils.isLifecycleBindEnabled()) {
                MGFPHolderFragment holderFragment = MGFPHolderFragment.forActivity(activity);
                holderFragment.getLifecycleObservers().add(LifecycleBinder.this);
            }
        }

        public Binder setTimeout(long millis) {
            return this;
        }

        public Binder addEvent(LifecycleEvent<TC> event) {
            if (event == null) {
                return this;
            }
            // addEvent appends through queue.add, after everything already queued.
            ListenerEntry<TC> entry = toEntry(event);
            ListenerQueue queue = queueOf(LifecycleBinder.this);
            queue.add(entry);
            return this;
        }

        public final ListenerEntry<TC> toEntry(@NonNull LifecycleEvent<TC> event) {
            SubscriberInfo info = metaCacheOf(LifecycleBinder.this).findInfo(event.getClass());
            if (info == null) {
                info = new SubscriberInfo(event.getClass(), ThreadMode.FOLLOW);
            }
            ListenerEntry<TC> entry = new ListenerEntry<>(event, info);
            return entry;
        }

        public Binder addSticky(LifecycleEvent<TC> event) {
            if (event == null) {
                return this;
            }
            ListenerEntry<TC> entry = toEntry(event);
            ListenerQueue queue = queueOf(LifecycleBinder.this);
            ListenerQueue.Node tail = queue.last();
            // With an empty queue the entry is simply added; otherwise it goes through the last
            // node's addAfter.
            if (tail == null) {
                queue.add(entry);
            } else {
                tail.addAfter(entry);
            }
            return this;
        }

        public Binder addPending(LifecycleEvent<TC> event) {
            if (event == null) {
                return this;
            }
            ListenerEntry<TC> entry = toEntry(event);
            ListenerQueue queue = queueOf(LifecycleBinder.this);
            ListenerQueue.Node tail = queue.last();
            // With an empty queue the entry is simply added; otherwise it goes through the last
            // node's addBefore, where addSticky uses addAfter.
            if (tail == null) {
                queue.add(entry);
            } else {
                tail.addBefore(entry);
            }
            return this;
        }
    }

}
