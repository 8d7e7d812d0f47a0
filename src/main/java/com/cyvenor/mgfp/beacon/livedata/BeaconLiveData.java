/*
 * Each observer is wrapped in an ObserverEntry, and the entries are kept in insertion order.
 * setValue raises a shared version and walks a copy of the entries; an entry delivers only when
 * its lastVersion is behind and its owner, if it has one, is active. Entries with an owner also
 * listen to that owner's lifecycle. They catch up on a missed value when the owner becomes active,
 * and they are removed when it is destroyed.
 */
package com.cyvenor.mgfp.beacon.livedata;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An event holder for the beacon channels. Unlike LiveData, an observer added after a value was
 * set does not get that value (except through observeStickyForever), and the lifecycle state at
 * which an owner's observers are active can be chosen by overriding observerActiveState. All calls
 * are made on the main thread.
 */
public class BeaconLiveData<T> {
    private final Map<Observer<? super T>, ObserverEntry> observers = new LinkedHashMap<>();
    private T data;
    /**
     * Starts at -1, so the first setValue makes it 0; a new entry takes the current version and so
     * skips every value set before it.
     */
    private int version = -1;
    private boolean dispatching;

    private class ObserverEntry implements LifecycleEventObserver {
        final Observer<? super T> observer;
        final LifecycleOwner owner;
        int lastVersion;

        ObserverEntry(Observer<? super T> observer, LifecycleOwner owner, int lastVersion) {
            this.observer = observer;
            this.owner = owner;
            this.lastVersion = lastVersion;
        }

        boolean isActive() {
            return owner == null || owner.getLifecycle().getCurrentState().isAtLeast(observerActiveState());
        }

        void deliver() {
            // Example: an entry added at version 2 sees setValue raise the version to 3; it
            // delivers once and records 3, and a later lifecycle event at version 3 delivers
            // nothing.
            if (lastVersion < version && isActive()) {
                lastVersion = version;
                observer.onChanged(data);
            }
        }

        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            // Going through removeObserver also unregisters this entry from the owner's lifecycle.
            if (source.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                removeObserver(observer);
            } else {
                deliver();
            }
        }
    }

    /** The lifecycle state from which an owner's observers receive events. */
    public Lifecycle.State observerActiveState() {
        return Lifecycle.State.STARTED;
    }

    @MainThread
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        // An observer that is already present is ignored, even under a different owner, so its
        // first entry stays.
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED || observers.containsKey(observer)) {
            return;
        }
        ObserverEntry entry = new ObserverEntry(observer, owner, version);
        observers.put(observer, entry);
        owner.getLifecycle().addObserver(entry);
    }

    @MainThread
    public void observeForever(@NonNull Observer<? super T> observer) {
        if (!observers.containsKey(observer)) {
            observers.put(observer, new ObserverEntry(observer, null, version));
        }
    }

    /** Like observeForever, but the last value set, if any, is delivered at once. */
    @MainThread
    public void observeStickyForever(@NonNull Observer<? super T> observer) {
        if (!observers.containsKey(observer)) {
            // A version of -1 is behind any value that has been set, so deliver sends the current
            // data at once; before any setValue the version is also -1, and nothing is sent.
            ObserverEntry entry = new ObserverEntry(observer, null, -1);
            observers.put(observer, entry);
            entry.deliver();
        }
    }

    @MainThread
    public void removeObserver(@NonNull Observer<? super T> observer) {
        ObserverEntry entry = observers.remove(observer);
        if (entry != null && entry.owner != null) {
            entry.owner.getLifecycle().removeObserver(entry);
        }
    }

    public boolean hasObservers() {
        return !observers.isEmpty();
    }

    @MainThread
    public void setValue(T value) {
        data = value;
        version++;
        dispatching = true;
        try {
            // Iterating a copy lets an observer add or remove observers inside onChanged without a
            // concurrent modification.
            for (ObserverEntry entry : new ArrayList<>(observers.values())) {
                // Skips an entry that an earlier observer removed during this same pass.
                if (observers.containsKey(entry.observer)) {
                    entry.deliver();
                }
            }
        } finally {
            dispatching = false;
        }
    }

    public T getValue() {
        return data;
    }

    public boolean isDispatching() {
        return dispatching;
    }
}
