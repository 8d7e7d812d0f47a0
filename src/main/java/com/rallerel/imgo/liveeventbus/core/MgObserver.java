/*
 * An abstract lifecycle Observer that also carries a reference to an EventBusProvider bus, set and
 * read through plain accessors; subclasses must supply onChanged.
 */
package com.rallerel.imgo.liveeventbus.core;

import androidx.lifecycle.Observer;

import eventbus.EventBusProvider;

public abstract class MgObserver<T> implements Observer<T> {
    public EventBusProvider.Bus<T> liveEvent;

    public EventBusProvider.Bus<T> getLiveEvent() {
        return liveEvent;
    }

    public void setLiveEvent(EventBusProvider.Bus<T> liveData) {
        this.liveEvent = liveData;
    }
}
