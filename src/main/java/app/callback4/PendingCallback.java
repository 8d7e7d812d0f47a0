/*
 * Holder that pairs a string key with the ResultCallback to notify for it.
 */
package app.callback4;

public class PendingCallback {
    public String key;
    public ResultCallback callBack;

    public PendingCallback(String key, ResultCallback callBack) {
        this.key = key;
        this.callBack = callBack;
    }
}
