/*
 * Base holder of the vid, tashHash and P2P flag that an ABR source reports under; reset clears all
 * three.
 */
package com.rallerel.media.player.abr;

import com.rallerel.media.report.ReportParams;

public class AbrSource {
    public String tashHash;
    public String vid;
    public boolean isP2p;

    public AbrSource(String vid, String tashHash, boolean isP2p) {
        this.vid = vid;
        this.tashHash = tashHash;
        this.isP2p = isP2p;
    }

    /**
     * True only for non-null params whose video type is VOD; a missing type counts as not VOD.
     */
    public static boolean isVod(ReportParams reportParams) {
        return reportParams != null && reportParams.getVideoType() != null && reportParams.getVideoType() == ReportParams.VideoType.VOD;
    }

    public int control(int abrDispatchType, int errorType, int bitrate) {
        throw null;
    }

    public int download(AbrDownloadParams params) {
        throw null;
    }

    public void setTashHash(String tashHash) {
        throw null;
    }

    public void reset() {
        vid = null;
        tashHash = null;
        isP2p = false;
    }
}
