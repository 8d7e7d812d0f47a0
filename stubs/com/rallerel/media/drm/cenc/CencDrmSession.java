package com.rallerel.media.drm.cenc;

import com.rallerel.media.drm.IDrmManager;
import com.rallerel.media.drm.utils.MgtvDrmUtils;
import com.rallerel.media.drm2.mask.MaskDrmSession;

import java.util.Map;
import java.util.UUID;

/** Stand-in for a CENC DRM session: provisioning from the stream's PSSH boxes is refused. */
public class CencDrmSession extends MaskDrmSession {
    public CencDrmSession(IDrmManager.SessionConfig config) {
        super(config);
    }

    public void realProvision(Map<UUID, MgtvDrmUtils.PSSH> pssh) {
        fail("no DRM engine");
    }
}
