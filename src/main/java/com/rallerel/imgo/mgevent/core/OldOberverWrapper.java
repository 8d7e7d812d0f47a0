/*
 * Adapts a BusEventListener to a lifecycle Observer of BaseEvent, passing each delivered event
 * straight to the listener.
 */
package com.rallerel.imgo.mgevent.core;

import app.event.BaseEvent;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.flags.BusEventListener;

public class OldOberverWrapper implements Observer<BaseEvent> {
    public BusEventListener eventListener;

    public OldOberverWrapper(BusEventListener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public void onChanged(@Nullable BaseEvent event) {
        // A null listener or a null event is dropped without notice, so onEvent never receives
        // null from here.
        if (eventListener != null && event != null) {
            eventListener.onEvent(event);
        }
    }

}
