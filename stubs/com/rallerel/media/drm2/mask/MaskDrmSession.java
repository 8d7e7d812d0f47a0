/*
 * Provisioning calls end in fail, which walks a copy of the error listeners, so a listener may add
 * or remove listeners during its callback without breaking the loop; success listeners are only
 * collected, and close drops the bound core and both listener lists.
 */
package com.rallerel.media.drm2.mask;

import com.rallerel.media.drm.IDrmManager;
import com.rallerel.media.drm.IDrmSession;
import com.rallerel.media.drm.MgtvDrmParams;
import com.rallerel.media.player.ImgoMediaPlayerCore;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a DRM engine session. There is no license server: every provisioning fails and
 * the error listeners hear 400277 ("no DRM engine").
 */
public class MaskDrmSession implements IDrmSession {
    public static final int ERROR_WHAT = 400802;
    public static final int ERROR_NO_ENGINE = 400277;

    protected final IDrmManager.SessionConfig config;
    protected final List<OnProvisionSuccessListener> successListeners = new ArrayList<>();
    protected final List<OnProvisionErrorListener> errorListeners = new ArrayList<>();
    protected ImgoMediaPlayerCore core;
    protected boolean innerSession;

    public MaskDrmSession(IDrmManager.SessionConfig config) {
        this.config = config;
    }

    /** Provisioning with the key id: refused. */
    public void realProvision(byte[] keyId) {
        fail("no DRM engine");
    }

    protected void fail(String msg) {
        for (OnProvisionErrorListener l : new ArrayList<>(errorListeners)) {
            l.onError(this, ERROR_NO_ENGINE, msg);
        }
    }

    @Override
    public void bind(ImgoMediaPlayerCore core) {
        this.core = core;
    }

    @Override
    public void close() {
        core = null;
        successListeners.clear();
        errorListeners.clear();
    }

    @Override
    public boolean isInnerSession() {
        return innerSession;
    }

    @Override
    public void setIsInnerSession(boolean inner) {
        innerSession = inner;
    }

    @Override
    public IDrmManager.SessionConfig getSessionConfig() {
        return config;
    }

    @Override
    public MgtvDrmParams.DrmInfo getSelectDrmInfo() {
        return config != null && config.drmInfos != null && !config.drmInfos.isEmpty() ? config.drmInfos.get(0) : null;
    }

    @Override
    public int getErrorWhat() {
        return ERROR_WHAT;
    }

    @Override
    public String getDrmdi() {
        return "none";
    }

    @Override
    public String getDrmt() {
        return config != null && config.drmType != null ? config.drmType : "";
    }

    @Override
    public void addOnProvisionSuccessListener(OnProvisionSuccessListener listener) {
        successListeners.add(listener);
    }

    @Override
    public void addOnProvisionErrorListener(OnProvisionErrorListener listener) {
        errorListeners.add(listener);
    }
}
