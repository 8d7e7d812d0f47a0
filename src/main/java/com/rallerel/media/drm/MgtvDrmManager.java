/*
 * Lazily builds one shared IDrmManager from StrategyDrmManager.getInstance under the class lock
 * and returns it thereafter; also passes a debug HTTPS-trust flag to ReportHttpHelper.
 */
package com.rallerel.media.drm;

import com.rallerel.media.drm.strategy.StrategyDrmManager;
import com.rallerel.media.report.net.ReportHttpHelper;

/**
 * MgtvDrmManager 类用于创建 DrmManager
 */
public final class MgtvDrmManager {

    private static IDrmManager sInstance = null;

    public static synchronized IDrmManager getInstance() {
        if (sInstance == null) {
            sInstance = StrategyDrmManager.getInstance();
        }
        return sInstance;
    }

    public static synchronized void setDebugHttpsTrust(boolean debug){
        ReportHttpHelper.setDebugHttpsTrust(debug);
    }
}
