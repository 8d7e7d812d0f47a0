package com.cyvenor.mgfp.beacon;

/** The base of the app's beacon events; create one and fill it with the with... calls. */
public class BeaconFactory extends BeaconMessage {
    public static <T extends BeaconFactory> T create(Class<T> cls, String name) {
        return obtain(cls, name);
    }

    public BeaconFactory withType(String type) {
        this.type = type;
        return this;
    }

    public BeaconFactory withData(Object data) {
        this.data = data;
        return this;
    }

    public BeaconFactory withInt(int value) {
        this.intValue = value;
        return this;
    }

    public BeaconFactory withStatus(int status) {
        this.status = status;
        return this;
    }

    public BeaconFactory withDefName(String defName) {
        this.defName = defName;
        return this;
    }

    public BeaconFactory withCallback(BeaconCallback callback) {
        this.callback = callback;
        return this;
    }

    /** The filled event, as the event class of the channel it is posted to. */
    @SuppressWarnings("unchecked")
    public <T extends BeaconFactory> T build() {
        return (T) this;
    }
}
