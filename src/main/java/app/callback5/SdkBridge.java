/*
 * Bridges to an external login SDK. It registers an app id, sets debug, timeout, logging and
 * request code, checks availability, and logs in, with results delivered to a ResultCallback.
 */
package app.callback5;

import android.app.Activity;
import android.content.Context;

import app.auth.AuthRequest;

public interface SdkBridge {
    void registerApp(String appId);

    void login(Activity activity, AuthRequest request, ResultCallback callback);

    boolean isAvailable(Context context);

    void setDebugMode(boolean debug);

    void setTimeoutSeconds(int seconds);

    void enableLog(boolean enable);

    void setRequestCode(int requestCode);
}
