/*
 * Routes listener registration and event posting either to the shared SafeEventBus singleton or to
 * a named SafeEventBus kept in the static channels map. getChannel creates a channel on first
 * lookup, so registering, unregistering or posting on a new name all create it. Registration and
 * unregistration failures are printed and swallowed. post and postChannel let exceptions from
 * SafeEventBus reach the caller, such as the IllegalArgumentException it throws for a null event.
 */
package event.bus;

import androidx.annotation.Nullable;

import app.flags.BusEventListener;
import app.event.BaseEvent;

import java.util.HashMap;

/**
 * @Description 事件总线
 */
@Deprecated
public final class MgEventBus {

    public static final String TAG = "MGEventBus";

    public static final boolean DEBUG = false;

    public static volatile MgEventBus instance;

    public static HashMap<String , SafeEventBus>channels = new HashMap<>();

    /**
     * Double-checked locking: the volatile field lets the unsynchronized first check see only a
     * fully constructed instance.
     */
    public static MgEventBus getInstance() {
        if (instance == null) {
            synchronized (MgEventBus.class) {
                if (instance == null) {
                    instance = new MgEventBus();
                }
            }
        }
        return instance;
    }

    /**
     * Lazily creates the bus for key, so getChannel("a") called twice returns the same instance.
     * Each new key adds an entry that nothing in this class removes.
     */
    public final SafeEventBus getChannel(String key){
        SafeEventBus eventBus= channels.get(key);
        if(eventBus==null){
            eventBus = new SafeEventBus();
            channels.put(key,eventBus);
        }
        return eventBus;
    }

    @Deprecated
    public void register(@Nullable final BusEventListener listener) {
        try {
            SafeEventBus.getInstance().register(listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Deprecated
    public void registerChannel(@Nullable final BusEventListener listener,String channelName) {
        try {
            getChannel(channelName).register(listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Deprecated
    public void unregister(@Nullable final BusEventListener listener) {
        try {
            SafeEventBus.getInstance().unregister(listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public void unregisterChannel(@Nullable final BusEventListener listener,String channelName) {
        try {
            getChannel(channelName).unregister(listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Deprecated
    public void post(@Nullable final BaseEvent event) {
        SafeEventBus.getInstance().post(event);
    }


    @Deprecated
    public void postChannel(@Nullable final BaseEvent event,String channelName) {
        getChannel(channelName).post(event);
    }

}
