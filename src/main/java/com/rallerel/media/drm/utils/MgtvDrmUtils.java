package com.rallerel.media.drm.utils;

/** DRM helpers shared by the player and the sessions. */
public class MgtvDrmUtils {
    /** A PSSH box of one DRM system: its scheme data. */
    public static class PSSH {
        public byte[] data;

        public PSSH(byte[] data) {
            this.data = data;
        }
    }
}
