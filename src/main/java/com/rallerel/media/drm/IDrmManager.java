package com.rallerel.media.drm;

import java.util.List;

/** Makes DRM sessions. */
public interface IDrmManager {
    IDrmSession genDrmSession(SessionConfig config);

    class SessionConfig {
        public String keyId;
        public String contentId;
        public String drmType;
        public List<MgtvDrmParams.DrmInfo> drmInfos;
        /** The DRM system that the session picked; 0 until one is picked. */
        public int sDrm;

        public SessionConfig(String keyId, String contentId, String drmType, List<MgtvDrmParams.DrmInfo> drmInfos) {
            this.keyId = keyId;
            this.contentId = contentId;
            this.drmType = drmType;
            this.drmInfos = drmInfos;
        }
    }
}
