/*
 * Declares one EventBus @Subscribe method that takes a non-null BaseEvent.
 */
package app.flags;

import androidx.annotation.NonNull;

import app.event.BaseEvent;

import org.greenrobot.eventbus.Subscribe;

public interface BusEventListener {
    @Subscribe
    void onEvent(@NonNull BaseEvent event);
}
