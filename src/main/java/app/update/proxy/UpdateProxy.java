package app.update.proxy;

import android.content.Context;

import com.xuexiang.xupdate.entity.UpdateEntity;

import java.util.Map;

import app.update.api.UpdateErrorListener;
import network.NetworkProvider;
import updater.UpdateCheckerContract;
import updater.UpdatePrompter;

/**
 * One running update check, built by {@code UpdateBuilder}: the context it runs in, where it asks,
 * who checks, who prompts and which network client it uses.
 */
public class UpdateProxy {
    public final Context context;
    public final String url;
    public final Map<String, Object> params;
    public final UpdateCheckerContract checker;
    public final UpdatePrompter prompter;
    public final NetworkProvider network;
    public final UpdateErrorListener errorListener;
    public final boolean force;
    public final boolean manualCheck;

    public UpdateProxy(Context context, String url, Map<String, Object> params, UpdateCheckerContract checker,
                       UpdatePrompter prompter, NetworkProvider network, UpdateErrorListener errorListener,
                       boolean force, boolean manualCheck) {
        this.context = context;
        this.url = url;
        this.params = params;
        this.checker = checker;
        this.prompter = prompter;
        this.network = network;
        this.errorListener = errorListener;
        this.force = force;
        this.manualCheck = manualCheck;
    }

    public Context getContext() {
        return context;
    }

    public NetworkProvider getNetwork() {
        return network;
    }

    /**
     * Applies this check's settings to the found version: a check built with force makes the
     * update forced.
     */
    public UpdateEntity prepare(UpdateEntity entity) {
        if (entity != null && force) {
            entity.setForce(true);
        }
        return entity;
    }

    /** Sends the request through the checker. */
    public void check() {
        checker.requestUpdateInfo(false, url, params, this, manualCheck);
    }
}
