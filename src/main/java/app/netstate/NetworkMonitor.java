package app.netstate;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.api.NetworkObserver;
import app.api.NetworkObserver.NetworkChangeListener;
import appcontext.AppContext;

/**
 * App-wide network watch: one NetworkObserver on the application context, whose changes go to
 * every added listener. The observer is registered with the first listener and unregistered when
 * the last one is removed. Must be used on the main thread (the observer posts there).
 */
public final class NetworkMonitor implements NetworkChangeListener {

    private static volatile NetworkMonitor instance;

    private final List<NetworkChangeListener> listeners = new CopyOnWriteArrayList<>();
    private NetworkObserver observer;

    private NetworkMonitor() {
    }

    public static NetworkMonitor getInstance() {
        if (instance == null) {
            synchronized (NetworkMonitor.class) {
                if (instance == null) {
                    instance = new NetworkMonitor();
                }
            }
        }
        return instance;
    }

    /**
     * Adding the same listener again keeps one entry.
     */
    public void addListener(NetworkChangeListener listener) {
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        if (observer == null) {
            Context context = AppContext.get();
            if (context != null) {
                observer = new NetworkObserver(context);
                observer.setListener(this);
                observer.register();
            }
        }
    }

    public void removeListener(NetworkChangeListener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty() && observer != null) {
            observer.stop();
            observer = null;
        }
    }

    @Override
    public void onNetworkChanged(int networkType) {
        for (NetworkChangeListener listener : listeners) {
            listener.onNetworkChanged(networkType);
        }
    }
}
