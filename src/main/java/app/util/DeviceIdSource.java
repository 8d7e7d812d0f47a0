package app.util;

import android.content.Context;
import android.text.TextUtils;

/**
 * Source of the vendor device identifiers (OAID and the provider's device id). They come from a
 * vendor identifier service; this build ships none, so both stay empty and every request is
 * answered with an error, which callers treat as "no identifier" and carry on.
 */
public final class DeviceIdSource {

    /** Error code handed to listeners when no identifier service is present. */
    public static final int ERROR_NOT_SUPPORTED = -1;

    private static volatile DeviceIdSource instance;

    private Context context;

    private DeviceIdSource() {
    }

    public static DeviceIdSource getInstance() {
        if (instance == null) {
            synchronized (DeviceIdSource.class) {
                if (instance == null) {
                    instance = new DeviceIdSource();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The OAID: null, as no identifier service is present. */
    public String getOaid() {
        return null;
    }

    /** The identifier service's device id: null, as no identifier service is present. */
    public String getDeviceId() {
        return null;
    }

    /**
     * Answers the listener at once: with the OAID when one is known, else with an error.
     */
    public void setListener(DeviceIdListener listener) {
        requestIdentifier(listener);
    }

    public void requestIdentifier(DeviceIdListener listener) {
        if (listener == null) {
            return;
        }
        String oaid = getOaid();
        if (!TextUtils.isEmpty(oaid)) {
            listener.onIdentifierReady(oaid);
        } else if (context == null) {
            listener.onIdentifierError(ERROR_NOT_SUPPORTED, "DeviceIdSource is not initialised");
        } else {
            listener.onIdentifierError(ERROR_NOT_SUPPORTED, "no device identifier service on this device");
        }
    }

    /**
     * Answers of an identifier request. Either pair of methods may be overridden: the default
     * onIdentifierReady and onIdentifierError hand on to onSuccess and onError.
     */
    public interface DeviceIdListener {
        default void onSuccess(String identifier) {
        }

        default void onError(int errorCode, String errorMsg) {
        }

        default void onIdentifierReady(String identifier) {
            onSuccess(identifier);
        }

        default void onIdentifierError(int errorCode, String errorMsg) {
            onError(errorCode, errorMsg);
        }
    }
}
