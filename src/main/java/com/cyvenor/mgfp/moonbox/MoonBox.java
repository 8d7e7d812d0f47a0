package com.cyvenor.mgfp.moonbox;

/** The observing side of a key/value store. */
public interface MoonBox {
    <T> void observe(String key, LiveDataObserver<T> observer);

    <T> void removeObserver(String key, LiveDataObserver<T> observer);
}
