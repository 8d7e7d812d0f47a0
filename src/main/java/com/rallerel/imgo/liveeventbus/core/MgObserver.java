package com.rallerel.imgo.liveeventbus.core;

import androidx.lifecycle.Observer;

import livedata.EnvironmentChecks;

public abstract class MgObserver<T> implements Observer<T> {
    /**
     * Public and null until assigned, either directly or through setLiveEvent.
     */
    public EnvironmentChecks<T> liveEvent;

    public EnvironmentChecks<T> getLiveEvent() {
        return liveEvent;
    }

    public void setLiveEvent(EnvironmentChecks<T> liveData) {
        this.liveEvent = liveData;
    }
}
