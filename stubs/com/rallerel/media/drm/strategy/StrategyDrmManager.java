package com.rallerel.media.drm.strategy;

import com.rallerel.media.drm.IDrmManager;
import com.rallerel.media.drm.IDrmSession;
import com.rallerel.media.drm2.mask.MaskDrmSession;

/**
 * Stand-in for the DRM vendor's session manager. No DRM engine or license server is here: every
 * session it makes refuses provisioning.
 */
public class StrategyDrmManager implements IDrmManager {
    private static final StrategyDrmManager INSTANCE = new StrategyDrmManager();

    public static StrategyDrmManager getInstance() {
        return INSTANCE;
    }

    @Override
    public IDrmSession genDrmSession(SessionConfig config) {
        return new MaskDrmSession(config);
    }
}
