/*
 * Collects update settings on a builder and, on check, merges them with the app-wide defaults
 * before handing the result to one UpdateProxy. The builder passed to start becomes the shared
 * defaults, which later builders read at check time. A check's own non-null values win over the
 * defaults. Its booleans are ORed with the defaults' booleans, so a default that is true cannot be
 * turned off for a single check.
 */
package app.update.builder;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.HashMap;
import java.util.Map;

import app.download2.HttpDownloader;
import app.update.api.UpdateErrorListener;
import app.update.logs.UpdateLog;
import app.update.proxy.UpdateProxy;
import network.NetworkProvider;
import updater.UpdateCheckerContract;
import updater.UpdatePrompter;

/**
 * Sets up app updates. {@link #create()} builds the app-wide defaults, which {@link #start} keeps;
 * {@link #create(Context)} and {@link #newBuild(Context)} build one check, which {@link #check()} or
 * {@link #update()} runs. A check takes every setting it leaves unset from the defaults.
 */
public class UpdateBuilder {

    /** The defaults kept by {@link #start}; null until then. */
    public static UpdateBuilder defaults;

    public Context context;
    public String url;
    public final Map<String, Object> params = new HashMap<>();
    public UpdateCheckerContract checker;
    public UpdatePrompter prompter;
    public NetworkProvider downloader;
    public UpdateErrorListener failureListener;
    public boolean debug;
    public boolean wifiOnly;
    public boolean useGet;
    public boolean autoMode;
    public boolean silentInstall;
    public boolean showDialog = true;
    public boolean force;
    public boolean backgroundUpdate;

    public UpdateBuilder(Context context) {
        this.context = context;
    }

    /** Builder of the app-wide defaults. */
    public static UpdateBuilder create() {
        // Its context stays null until start sets it.
        return new UpdateBuilder(null);
    }

    /** Builder of one check that runs in the given context. */
    public static UpdateBuilder create(Context context) {
        return new UpdateBuilder(context);
    }

    public static UpdateBuilder newBuild(Context context) {
        return new UpdateBuilder(context);
    }

    public UpdateBuilder debug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public UpdateBuilder wifiOnly(boolean wifiOnly) {
        this.wifiOnly = wifiOnly;
        return this;
    }

    public UpdateBuilder useGet(boolean useGet) {
        this.useGet = useGet;
        return this;
    }

    /** An automatic check is not one the user asked for, so an optional update stays ignorable. */
    public UpdateBuilder autoMode(boolean autoMode) {
        this.autoMode = autoMode;
        return this;
    }

    public UpdateBuilder isAutoMode(boolean autoMode) {
        return autoMode(autoMode);
    }

    public UpdateBuilder silentInstall(boolean silentInstall) {
        this.silentInstall = silentInstall;
        return this;
    }

    public UpdateBuilder supportBackgroundUpdate(boolean backgroundUpdate) {
        this.backgroundUpdate = backgroundUpdate;
        return this;
    }

    public UpdateBuilder setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
        return this;
    }

    /** A forced check makes every found version a forced update. */
    public UpdateBuilder setForce(boolean force) {
        this.force = force;
        return this;
    }

    public UpdateBuilder param(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public UpdateBuilder addParam(String key, Object value) {
        return param(key, value);
    }

    public UpdateBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public UpdateBuilder updateUrl(String url) {
        return setUrl(url);
    }

    public UpdateBuilder setChecker(UpdateCheckerContract checker) {
        this.checker = checker;
        return this;
    }

    public UpdateBuilder setPrompter(UpdatePrompter prompter) {
        this.prompter = prompter;
        return this;
    }

    public UpdateBuilder updatePrompter(UpdatePrompter prompter) {
        return setPrompter(prompter);
    }

    public UpdateBuilder setDownloader(NetworkProvider downloader) {
        this.downloader = downloader;
        return this;
    }

    public UpdateBuilder setOnFailureListener(UpdateErrorListener failureListener) {
        this.failureListener = failureListener;
        return this;
    }

    /** Keeps this builder as the app-wide defaults. */
    public void start(Context context) {
        // The application context is kept, so the static defaults do not hold on to an activity or
        // other short-lived context.
        this.context = context.getApplicationContext();
        UpdateLog.debugEnabled = debug;
        // Replaces any defaults kept by an earlier start. Builders already created read the new
        // defaults at their next check.
        defaults = this;
    }

    /** Runs the check. */
    public void check() {
        // Without a prior start, an empty builder stands in, so url, checker and context must then
        // come from this builder itself.
        UpdateBuilder d = defaults != null ? defaults : create();
        if (context == null) {
            context = d.context;
        }
        if (context == null) {
            UpdateLog.error("update check skipped: no context");
            return;
        }
        String checkUrl = url != null ? url : d.url;
        UpdateCheckerContract c = checker != null ? checker : d.checker;
        // Either one missing ends the check with only an error log; the failure listener is not
        // called.
        if (checkUrl == null || c == null) {
            UpdateLog.error("update check skipped: " + (checkUrl == null ? "no url" : "no checker"));
            return;
        }
        // Either builder asking for Wi-Fi only is enough. Without an active Wi-Fi connection the
        // check stops before any request.
        if ((wifiOnly || d.wifiOnly) && !isWifi(context)) {
            UpdateLog.info("update check skipped: not on wifi");
            return;
        }
        // Defaults go in first, then this check's params overwrite matching keys: defaults
        // {channel=a, v=1} with {v=2} give {channel=a, v=2}.
        Map<String, Object> all = new HashMap<>(d.params);
        all.putAll(params);
        NetworkProvider network = downloader != null ? downloader : d.downloader;
        if (network == null) {
            // With no downloader on either builder, a new HttpDownloader in this check's context
            // is used.
            network = new HttpDownloader(context);
        }
        // Each of the other objects comes from this builder when set, else from the defaults, and
        // may still be null. The last argument is true only when neither builder is in auto mode,
        // so the check counts as one the user asked for.
        UpdateProxy proxy = new UpdateProxy(context, checkUrl, all, c,
                prompter != null ? prompter : d.prompter, network,
                failureListener != null ? failureListener : d.failureListener, force || d.force,
                !(autoMode || d.autoMode));
        proxy.check();
    }

    public void update() {
        check();
    }

    /**
     * Returns false when there is no connectivity service, no active network, or an active network
     * that is connected but not Wi-Fi, for example mobile data.
     */
    private static boolean isWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
