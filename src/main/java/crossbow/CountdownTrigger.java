/*
 * Counts down from a start value with compare-and-set and calls the listener's onComplete when the
 * count reaches zero. The counter is public and is never raised here.
 */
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
        // Retries until a compare-and-set wins, so concurrent callers each take one step. With a
        // count of 2 the second call moves 1 to 0 and notifies. At zero every further call
        // notifies again, and a negative start never notifies.
        while (true) {
            int cur = counter.get();
            if (cur < 0) {
                return;
            }
            if (cur == 0) {
                notifyZero();
                return;
            }
            if (counter.compareAndSet(cur, cur - 1)) {
                if (cur - 1 == 0) {
                    notifyZero();
                }
                return;
            }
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
