package crossbow;

import java.util.concurrent.atomic.AtomicInteger;

public class CountdownTrigger {

    public AtomicInteger counter;
    public final CompletionListener listener;

    public CountdownTrigger(int count, CompletionListener listener) {
        this.listener = listener;
        this.counter = new AtomicInteger(count);
    }

    /**
     * Counts down and notifies the listener once the counter reaches zero.
     */
    public void decrement() {
        int cur = counter.get();
        if (cur < 0) {
            return;
        }
        if (cur == 0) {
            notifyZero();
            return;
        }
        int remain = counter.decrementAndGet();
        if (remain == 0) {
            notifyZero();
        }
    }

    public final void notifyZero() {
        if (listener != null) {
            listener.onComplete();
        }
    }

    public interface CompletionListener {
        void onComplete();
    }

}
