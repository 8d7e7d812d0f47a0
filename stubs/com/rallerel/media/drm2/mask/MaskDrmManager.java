package com.rallerel.media.drm2.mask;

import android.app.Application;

import com.rallerel.media.drm.IDrmManager;
import com.rallerel.media.drm.IDrmSession;

/**
 * Stand-in for the mask DRM engine. The engine is not here, so init always fails (-1) and the
 * manager never becomes inited.
 */
public class MaskDrmManager implements IDrmManager {
    private static final MaskDrmManager INSTANCE = new MaskDrmManager();

    public static MaskDrmManager getInstance() {
        return INSTANCE;
    }

    public int init(Application application, Object options) {
        return -1;
    }

    public boolean isInited() {
        return false;
    }

    @Override
    public IDrmSession genDrmSession(SessionConfig config) {
        return new MaskDrmSession(config);
    }
}
