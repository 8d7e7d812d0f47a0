package app.event;

/**
 * An event that carries no type or action (both 0).
 */
public abstract class BaseEvent2 extends BaseEvent {

    public BaseEvent2() {
        super(0, 0);
    }
}
