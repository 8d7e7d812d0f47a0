package com.cyvenor.mgfp.beacon;

/**
 * One message sent through a beacon channel: its name, the type of observer it targets (empty
 * reaches every observer), and what it carries.
 */
public class BeaconMessage {
    public String name;
    public String type;
    public boolean sticky;
    public Object data;
    public int intValue;
    public int status;
    public String defName;
    public BeaconCallback callback;

    /** A new message of the given class, named name. */
    public static <T extends BeaconMessage> T obtain(Class<T> cls, String name) {
        try {
            T message = cls.getDeclaredConstructor().newInstance();
            message.name = name;
            return message;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create " + cls, e);
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{name=" + name + ", type=" + type + "}";
    }
}
