package com.rallerel.media.drm;

/** The DRM data of a stream, as the source request returns it. */
public class MgtvDrmParams {
    public static class DrmInfo {
        /** The DRM kind: "4", "5" and "6" are the CBCS kinds, the others CENC or mask. */
        public String drmType;
        public String drmFirm;
        public String drmToken;
        public String drmCid;
        public String licenseUrl;
    }
}
