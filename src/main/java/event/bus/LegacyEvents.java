/*
 * Wraps each BusEventListener in an OldOberverWrapper and subscribes that wrapper to the bus
 * EventBusProvider returns for BaseEvent. The static observers map keeps one wrapper per listener,
 * and unregister needs it to find the object that was subscribed.
 */
package event.bus;

import com.rallerel.imgo.mgevent.core.OldOberverWrapper;

import java.util.HashMap;

import eventbus.EventBusProvider;
import app.flags.BusEventListener;
import app.event.BaseEvent;

/**
 * @Description 将旧的监听器包装后注册到事件总线
 */
@Deprecated
public class LegacyEvents {

    public static HashMap<BusEventListener, OldOberverWrapper> observers = new HashMap<>();

    public static void register(BusEventListener listener) {
        // A repeated registration of an equal listener stops here, so that listener is never
        // wrapped or subscribed twice.
        if (observers.containsKey(listener)) {
            return;
        }
        OldOberverWrapper oldOberverWrapper = new OldOberverWrapper(listener);
        observers.put(listener, oldOberverWrapper);
        EventBusProvider.get(BaseEvent.class).register(oldOberverWrapper);
    }

    public static void unregister(BusEventListener listener) {
        OldOberverWrapper oldOberverWrapper = observers.remove(listener);
        if (oldOberverWrapper != null) {
            EventBusProvider.get(BaseEvent.class).unregister(oldOberverWrapper);
        }
    }

    public static void post(BaseEvent event) {
        EventBusProvider.get(BaseEvent.class).post(event);
    }

}
