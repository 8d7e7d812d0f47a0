package com.rallerel.media.zygote.dynamic;

/**
 * Stand-in for the delivery of the player's optional native libraries. None is delivered here.
 */
public class ImgoPlayerDynamicHelper {
    public static class SoCheckResult {
        /** "0": not present. */
        public String getSoStatusForReport() {
            return "0";
        }
    }

    public static SoCheckResult getVsrSoCheckResult() {
        return new SoCheckResult();
    }
}
