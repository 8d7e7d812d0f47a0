/*
 * An EventBus subclass with its own singleton. It accepts only BaseEvent instances plus EventBus's
 * NoSubscriberEvent and SubscriberExceptionEvent. Both post and postSticky check the type and
 * throw IllegalArgumentException before anything reaches the superclass, so a rejected event is
 * never delivered or stored as sticky.
 */
package event.bus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.NoSubscriberEvent;
import org.greenrobot.eventbus.SubscriberExceptionEvent;

import app.event.BaseEvent;

/**
 * @Description 独立于默认单例的EventBus，只允许发送BaseEvent及EventBus的系统事件
 */
public final class SafeEventBus extends EventBus {

    public static volatile SafeEventBus instance;

    public static SafeEventBus getInstance() {
        if (instance == null) {
            // Locks on EventBus.class rather than on this class. The volatile field makes the
            // double check publish a fully built bus.
            synchronized (EventBus.class) {
                if (instance == null) {
                    instance = new SafeEventBus();
                }
            }
        }
        return instance;
    }

    @Override
    public void post(Object event) {
        if (!(event instanceof BaseEvent) && !isSystemEvent(event)) {// safe check
            throw new IllegalArgumentException("event  no MGBaseEvent");
        }
        super.post(event);
    }

    @Override
    public void postSticky(Object event) {
        if (!(event instanceof BaseEvent) && !isSystemEvent(event)) {
            throw new IllegalArgumentException("event  no MGBaseEvent");
        }
        super.postSticky(event);
    }

    /**
     * EventBus posts these two types itself when no subscriber matches or a subscriber throws, so
     * letting them through keeps its own posts from being rejected.
     */
    public final boolean isSystemEvent(Object event) {
        return event instanceof NoSubscriberEvent || event instanceof SubscriberExceptionEvent;// system exception event
    }


    @Override
    public void register(Object subscriber) {
        super.register(subscriber);
    }
}
