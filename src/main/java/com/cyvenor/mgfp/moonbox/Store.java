package com.cyvenor.mgfp.moonbox;

/** The store of one session (one feed item), kept by StoreManager until it is cleared. */
public class Store extends EventStore {
    public Store(String sessionId) {
        super(sessionId);
    }

    @Override
    public void clear() {
        super.clear();
        StoreManager.remove(name);
    }
}
