package com.rallerel.media.player.abr;

import com.cyvenor.mgabrsdk.jni.SegmentDownloadInfo;

/**
 * Stand-in for the adaptive-bitrate engine's Java face (the engine itself is the native library
 * behind MGAbrJni, not shipped here). It is never inited and answers every request with -1.
 */
public class AbrSdk {
    public static class Manager {
        private static final Manager INSTANCE = new Manager();

        public static Manager getInstance() {
            return INSTANCE;
        }

        public boolean isInited() {
            return false;
        }

        public int dispatch(String taskHash, int type, int errorType, int bitrate) {
            return -1;
        }

        public int onSegmentDownloaded(String taskHash, SegmentDownloadInfo info) {
            return -1;
        }
    }
}
