package app.event;

import androidx.annotation.Nullable;

/**
 * Base of the events sent on the app's event bus: a type (which family of events) and an action
 * type (what happened within it). Subclasses name them for logs and reports.
 */
public abstract class BaseEvent {
    private final int type;
    private final int actionType;

    public BaseEvent(int type, int actionType) {
        this.type = type;
        this.actionType = actionType;
    }

    public int getType() {
        return type;
    }

    public int getActionType() {
        return actionType;
    }

    /** Clears what a subclass carries, before the event is used again; the base keeps nothing to clear. */
    public void reset() {
    }

    /** The action's name, or null when it has none. */
    @Nullable
    public String getActionName() {
        return null;
    }

    /** The type's name, or null when it has none. */
    @Nullable
    public String getTypeName() {
        return null;
    }
}
