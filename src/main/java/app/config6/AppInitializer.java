/*
 * Sets up two separate HTTP client stacks in the same way. Each gets the shared network executor,
 * the device user agent and a 30-second default timeout, and is then initialised with the
 * Application.
 */
package app.config6;

import android.app.Application;

import app.common.task.TaskRequestBuilder;

import com.rallerel.imgo.util.ThreadManager;
import com.velrelor.task.http.HttpClient;
import com.cyvenor.task.HttpTaskLauncher;
import com.cyvenor.task.http.HttpClientManager;

import app.util.DeviceInfo2;
import app.util.PrefsStore;

public class AppInitializer {

    public static void initNetwork(Application app) {

        HttpClient.ClientConfig htcc = new HttpClient.ClientConfig();
        htcc.setExecutor(ThreadManager.getNetWorkExecutorService());
        htcc.setUserAgent(DeviceInfo2.getUserAgent());
        // Both relaxation flags need DEBUG and the stored preference to be true. Because DEBUG is
        // a false constant, they are false in this build whatever the preference holds.
        htcc.setIgnoreExpiration(AppConfig.DEBUG && PrefsStore.getBooleanOrFalse(
                "PREF_KEY_ALLOW_NET_CAPTURE"));
        TaskRequestBuilder.DEFAULT_TIMEOUT = 30_000;
        HttpClient.initAppClient(app, htcc);

        HttpClientManager.ClientConfig hcmcc = new HttpClientManager.ClientConfig();
        hcmcc.setExecutor(ThreadManager.getNetWorkExecutorService());
        hcmcc.setUserAgent(DeviceInfo2.getUserAgent());
        hcmcc.setTrustAllSsl(AppConfig.DEBUG && PrefsStore.getBooleanOrFalse(
                "PREF_KEY_ALLOW_NET_CAPTURE"));
        HttpTaskLauncher.DEFAULT_TIMEOUT_MS = 30_000;
        HttpClientManager.initWithConfig(app, hcmcc);
    }
}
