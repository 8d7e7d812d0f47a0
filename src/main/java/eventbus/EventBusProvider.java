package eventbus;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * In-app event bus: one channel per event class. An observer hears the events posted after it
 * subscribed, not the last one before (no sticky delivery); lifecycle observers stop with their
 * owner. Delivery happens on the main thread.
 */
public final class EventBusProvider {

    private static final Map<Class<?>, Bus<?>> BUSES = new HashMap<>();

    private EventBusProvider() {
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> Bus<T> get(@NonNull Class<T> eventType) {
        Bus<T> bus = (Bus<T>) BUSES.get(eventType);
        if (bus == null) {
            bus = new Bus<>();
            BUSES.put(eventType, bus);
        }
        return bus;
    }

    public static final class Bus<T> {

        private final MutableLiveData<T> liveData = new MutableLiveData<>();
        private final Map<Observer<? super T>, ObserverWrapper<T>> wrappers = new HashMap<>();
        /** Number of events posted so far; an observer skips those posted before it came. */
        private int version;

        /**
         * Posts the event; from a background thread it is handed to the main thread first.
         */
        public void post(T event) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                version++;
                liveData.setValue(event);
            } else {
                new android.os.Handler(Looper.getMainLooper()).post(() -> post(event));
            }
        }

        /**
         * Observes while the owner is at least started; removed when it is destroyed.
         */
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                return;
            }
            ObserverWrapper<T> wrapper = wrap(observer);
            liveData.observe(owner, wrapper);
            owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY && wrappers.get(observer) == wrapper) {
                    wrappers.remove(observer);
                }
            });
        }

        /**
         * Observes until unregister is called.
         */
        public void register(@NonNull Observer<? super T> observer) {
            liveData.observeForever(wrap(observer));
        }

        public void unregister(@NonNull Observer<? super T> observer) {
            ObserverWrapper<T> wrapper = wrappers.remove(observer);
            if (wrapper != null) {
                liveData.removeObserver(wrapper);
            }
        }

        private ObserverWrapper<T> wrap(Observer<? super T> observer) {
            ObserverWrapper<T> wrapper = wrappers.get(observer);
            if (wrapper == null) {
                wrapper = new ObserverWrapper<>(this, observer, version);
                wrappers.put(observer, wrapper);
            }
            return wrapper;
        }
    }

    private static final class ObserverWrapper<T> implements Observer<T> {

        private final Bus<T> bus;
        private final Observer<? super T> observer;
        private int seenVersion;

        ObserverWrapper(Bus<T> bus, Observer<? super T> observer, int startVersion) {
            this.bus = bus;
            this.observer = observer;
            this.seenVersion = startVersion;
        }

        @Override
        public void onChanged(T value) {
            if (bus.version > seenVersion) {
                seenVersion = bus.version;
                observer.onChanged(value);
            }
        }
    }
}
