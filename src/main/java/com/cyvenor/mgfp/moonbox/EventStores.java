package com.cyvenor.mgfp.moonbox;

import java.util.HashMap;
import java.util.Map;

/** Makes the named stores; a shared store is the same instance for every caller of its name. */
public class EventStores {
    private static final Map<String, EventStore> SHARED = new HashMap<>();

    public static EventStore create(String name, boolean shared) {
        if (!shared) {
            return new EventStore(name);
        }
        synchronized (SHARED) {
            EventStore store = SHARED.get(name);
            if (store == null) {
                store = new EventStore(name);
                SHARED.put(name, store);
            }
            return store;
        }
    }
}
