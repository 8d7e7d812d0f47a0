package crossbow;

import android.os.Handler;
import android.os.Message;

/**
 * Runs a binder's queued lifecycle events in order on the binder's handler: each event is handed
 * on as a finish message (MSG_FINISH with the event), and an empty queue completes at once
 * (MSG_EXECUTE).
 */
public final class Dispatcher<TC extends ContextBase> {
    private final ListenerQueue<TC> queue;
    private final Handler handler;
    private final TC context;

    public Dispatcher(ListenerQueue<TC> queue, Handler handler, TC context) {
        this.queue = queue;
        this.handler = handler;
        this.context = context;
    }

    public TC getContext() {
        return context;
    }

    /** Whether events are still waiting to be handed on. */
    public boolean hasPending() {
        return !queue.isEmpty();
    }

    /** Hands on every waiting event, in queue order. */
    public void dispatch() {
        if (queue.isEmpty()) {
            handler.sendEmptyMessage(LifecycleBinder.MSG_EXECUTE);
            return;
        }
        ListenerEntry<TC> entry;
        while ((entry = queue.poll()) != null) {
            Message message = handler.obtainMessage(LifecycleBinder.MSG_FINISH, entry.event);
            handler.sendMessage(message);
        }
    }
}
