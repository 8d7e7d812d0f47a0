package com.cyvenor.mgfp.moonbox;

import java.util.HashMap;
import java.util.Map;

/** The session stores: one Store a session id, made on first use. */
public class StoreManager {
    private static final Map<String, Store> STORES = new HashMap<>();

    public static synchronized Store getStore(String sessionId) {
        Store store = STORES.get(sessionId);
        if (store == null) {
            store = new Store(sessionId);
            STORES.put(sessionId, store);
        }
        return store;
    }

    static synchronized void remove(String sessionId) {
        STORES.remove(sessionId);
    }
}
