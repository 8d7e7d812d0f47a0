/*
 * Keeps one lazily created instance that wraps the shared DolphinManager. The constructor builds a
 * single MGDolphinSDKModel from the current user id and device id, and init, refreshUi, start,
 * stop, token, URL packing and time sync calls all forward to the manager. init and refreshUi both
 * hand that same model to the manager, and refreshUi first copies the current user id into it.
 * Methods that return this can be chained, for example getInstance().init(ctx).refreshUi().
 */
package app.common.security;

import android.content.Context;

import com.cyvenor.dolphin.bean.MGDolphinSDKModel;
import com.cyvenor.dolphin.listener.MgDolphinServerStatusBlock;
import com.cyvenor.dolphin.manager.DolphinManager;

import app.account.UserSession;

import app.util.DeviceInfo2;

public class DolphinClient2 {
    public DolphinManager dolphinManager;
    public static volatile DolphinClient2 instance;

    /**
     * Double-checked locking: the volatile field makes a fully built instance visible to other
     * threads, and the second null check inside the lock stops two threads that raced past the
     * first check from each creating one.
     */
    public static DolphinClient2 getInstance() {
        if (instance == null) {
            synchronized (DolphinClient2.class) {
                if (instance == null) {
                    instance = new DolphinClient2();
                }
            }
        }
        return instance;
    }

    public DolphinClient2() {
        dolphinManager = DolphinManager.getInstance();
        // The user id is read once here, so a later login or logout reaches the manager only
        // through refreshUi.
        sdkModel = new MGDolphinSDKModel(UserSession.getInstance().getUserId());
        sdkModel.setDid(DeviceInfo2.getDeviceId());
        sdkModel.setAid(1010);
        sdkModel.setServerId(1010);
        sdkModel.setAppSecret("YOUR_APP_SECRET");
    }

    public DolphinClient2 refreshUi() {
        sdkModel.setUi(UserSession.getInstance().getUserId());
        dolphinManager.updateDolphin(sdkModel);
        return this;
    }

    public String getDynamicToken() {
        return this.dolphinManager.getDynamicToken();
    }

    /**
     * Set in the constructor above despite being declared here; init and refreshUi both pass this
     * same object to the manager.
     */
    public MGDolphinSDKModel sdkModel;

    public DolphinClient2 init(Context context) {
        this.dolphinManager.initDolphin(context, sdkModel);
        return this;
    }

    public String packUrl(String originalUrl, boolean enableEncrypt) {
        return this.dolphinManager.packUrl(originalUrl, enableEncrypt);
    }

    public void start() {
        this.dolphinManager.startDolphin();
    }

    public void startWithCallback(final ServerStatusCallback callback) {
        // Adapts the local callback interface to the SDK's listener type so callers do not depend
        // on the SDK listener class.
        this.dolphinManager.startDolphin(new MgDolphinServerStatusBlock() {
            @Override
            public void mgDolphinServerStatusBlock() {
                callback.mgDolphinServerStatusBlock();
            }
        });
    }

    public void stop() {
        this.dolphinManager.stopDolphin();
    }

    public void syncTime(String json) {
        this.dolphinManager.syncTime(json);
    }

    public interface ServerStatusCallback {
        void mgDolphinServerStatusBlock();
    }
}
