package app.callback4;

/**
 * Callback that a player config client may hand to ConfigManagerApi.setInitCallback; the manager
 * keeps it for the client (getInitCallback).
 */
public interface ConfigInitCallback {
}
