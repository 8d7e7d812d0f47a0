package app.options;

/**
 * How one statistics event is sent.
 */
public class SendOptions {
    /** Keep the event on the device when there is no network, to send it later. */
    public boolean saveLocal;
    /** Add the extra common parameters to the event. */
    public boolean commonParams;

    public SendOptions() {
    }

    public SendOptions(boolean saveLocal, boolean commonParams) {
        this.saveLocal = saveLocal;
        this.commonParams = commonParams;
    }
}
