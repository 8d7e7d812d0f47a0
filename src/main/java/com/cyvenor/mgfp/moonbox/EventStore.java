/*
 * Values sit in a concurrent map that any thread may read and write, while observer lists sit in a
 * plain map guarded by its own lock. put updates the value first and then dispatches to a snapshot
 * of the key's observers on the main thread, posting there when called from another thread. send
 * and removeObserver forward to put and remove.
 */
package com.cyvenor.mgfp.moonbox;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A named key/value store. A value put under a key is kept and handed, on the main thread, to the
 * observers of that key; a new observer does not get the value put before it.
 */
public class EventStore implements Moonbox {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    public final String name;
    private final Map<String, Object> values = new ConcurrentHashMap<>();
    private final Map<String, List<Observer<Object>>> observers = new HashMap<>();

    public EventStore(String name) {
        this.name = name;
    }

    public Object get(String key) {
        return key == null ? null : values.get(key);
    }

    /** Stores the value (a null value removes the key) and tells the key's observers. */
    public void put(String key, Object value) {
        if (key == null) {
            return;
        }
        // ConcurrentHashMap refuses null values, so null means removal; observers are still
        // called, with null.
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(key, value);
        } else {
            // Each posted task carries the value of its own put, so observers see every value in
            // posting order even if a later put has already changed the map.
            MAIN.post(() -> dispatch(key, value));
        }
    }

    private void dispatch(String key, Object value) {
        List<Observer<Object>> list;
        synchronized (observers) {
            List<Observer<Object>> current = observers.get(key);
            // The list is copied under the lock, so observers run outside it and can register or
            // remove others without a concurrent modification.
            list = current == null ? null : new ArrayList<>(current);
        }
        if (list != null) {
            for (Observer<Object> observer : list) {
                observer.onChanged(value);
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> void observe(String key, LiveDataObserver<T> observer) {
        if (key == null || observer == null) {
            return;
        }
        synchronized (observers) {
            List<Observer<Object>> list = observers.get(key);
            if (list == null) {
                list = new ArrayList<>();
                observers.put(key, list);
            }
            // Observing the same key twice with one observer keeps a single entry, so that
            // observer is called once per put.
            if (!list.contains(observer)) {
                list.add((Observer<Object>) (Observer<?>) observer);
            }
        }
    }

    public <T> void remove(String key, LiveDataObserver<T> observer) {
        synchronized (observers) {
            List<Observer<Object>> list = observers.get(key);
            if (list != null) {
                list.remove(observer);
                if (list.isEmpty()) {
                    observers.remove(key);
                }
            }
        }
    }

    @Override
    public <T> void removeObserver(String key, LiveDataObserver<T> observer) {
        remove(key, observer);
    }

    @Override
    public void send(String key, Object value) {
        put(key, value);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    /** Drops every value and every observer. */
    @Override
    public void clear() {
        // Dispatches that were already posted still run, but they find no observers left.
        values.clear();
        synchronized (observers) {
            observers.clear();
        }
    }
}
