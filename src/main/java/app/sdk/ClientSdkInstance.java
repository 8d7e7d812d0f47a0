package app.sdk;

import android.content.Context;

import appcontext.AppContext;

/**
 * The face-verification client's shared state: the app context, its client config, whether it
 * runs silently (without its own prompts) and the trace of the last camera preview.
 */
public final class ClientSdkInstance {
    private static final ClientSdkInstance INSTANCE = new ClientSdkInstance();

    private final ClientConfig clientConfig = new ClientConfig();
    private volatile String previewTrace;
    private volatile boolean silentMode;

    private ClientSdkInstance() {
    }

    public static ClientSdkInstance getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return AppContext.getContext();
    }

    public ClientConfig getClientConfig() {
        return clientConfig;
    }

    /** False unless a caller asked for silent mode: the client then shows its own prompts. */
    public boolean isSilentMode() {
        return silentMode;
    }

    public void setSilentMode(boolean silentMode) {
        this.silentMode = silentMode;
    }

    /** The last preview trace, or null when none was recorded. */
    public String getPreviewTrace() {
        return previewTrace;
    }

    public void setPreviewTrace(String previewTrace) {
        this.previewTrace = previewTrace;
    }

    /** Settings that the app hands the client; clientExtParams is sent along with each upload. */
    public static final class ClientConfig {
        public String clientExtParams;
    }
}
