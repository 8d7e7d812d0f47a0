package app.callback4;

/**
 * Callback that a player config client may hand to ConfigManagerApi.setInitCallback; the manager
 * keeps it for the client (getInitCallback) and tells it when the config fetch has ended.
 */
public interface ConfigInitCallback {

    // state: ServerConfig.STATE_LOADED when the config is ready, STATE_FAILED when the fetch finally failed
    void onInitCb(int state);
}
