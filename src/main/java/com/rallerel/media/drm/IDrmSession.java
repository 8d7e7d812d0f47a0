package com.rallerel.media.drm;

import com.rallerel.media.player.ImgoMediaPlayerCore;

/** One DRM session of a player: provisioning, the license, and what it reports. */
public interface IDrmSession {
    void bind(ImgoMediaPlayerCore core);

    void close();

    boolean isInnerSession();

    void setIsInnerSession(boolean inner);

    IDrmManager.SessionConfig getSessionConfig();

    MgtvDrmParams.DrmInfo getSelectDrmInfo();

    /** The error code family that this session's failures are reported under. */
    int getErrorWhat();

    /** Diagnostic text of the session, for reports. */
    String getDrmdi();

    /** The DRM kind, for reports. */
    String getDrmt();

    void addOnProvisionSuccessListener(OnProvisionSuccessListener listener);

    void addOnProvisionErrorListener(OnProvisionErrorListener listener);

    interface OnProvisionSuccessListener {
        void onSuccess(IDrmSession session);
    }

    interface OnProvisionErrorListener {
        void onError(IDrmSession session, int what, String msg);
    }
}
