/*
 * Reports adaptive-bitrate events and segment downloads for one tashHash to the AbrSdk manager
 * singleton. control rewrites the player's dispatch, error and bitrate codes into the SDK's codes
 * before dispatching, and download copies download statistics into a SegmentDownloadInfo. Both run
 * under the same lock, so calls from different threads reach the SDK one at a time. Both return -1
 * without calling the SDK when the hash is empty.
 */
package com.rallerel.media.player.abr;

import com.rallerel.media.player.pragma.DebugLog;
import com.rallerel.media.player.utils.StringUtil;
import com.cyvenor.mgabrsdk.jni.SegmentDownloadInfo;

public class AbrSdkSource extends AbrSource {

    public Object lock = new Object();

    public AbrSdkSource(String vid, String tashHash, boolean isP2p) {
        super(vid, tashHash, isP2p);
        DebugLog.i("AbrManager","MGAbrManager isInited: " + AbrSdk.Manager.getInstance().isInited());
        DebugLog.i("AbrManager","vid:" + vid + ",tashHash:" + tashHash + ",isP2p:" + isP2p);
    }

    @Override
    public int control(int abrDispatchType, int errorType, int bitrate) {
        synchronized (lock) {
            // Example: control(5008, 50080, 8) passes this check, maps to request 3, error 3 and
            // bitrate 5, and returns dispatch(tashHash, 3, 3, 5).
            if (StringUtil.isEmpty(tashHash)) {
                return -1;
            }
            // translate the dispatch type into the SDK's request type
            switch (abrDispatchType) {
                // Only 5001 passes errorType and bitrate through unchanged; 5007 keeps the raw
                // bitrate but maps the error, and unknown types still reach the SDK as request -1
                // with bitrate -1.
                case 5001:
                    abrDispatchType = 1;
                    break;
                case 5002:
                    bitrate = -1;
                    abrDispatchType = 2;
                    break;
                case 5003:
                    bitrate = -1;
                    errorType = mapErrorCode(errorType);
                    abrDispatchType = 3;
                    break;
                case 5004:
                    bitrate = -1;
                    abrDispatchType = 5;
                    break;
                case 5005:
                    bitrate = -1;
                    abrDispatchType = 4;
                    break;
                case 5006:
                    bitrate = -1;
                    abrDispatchType = 6;
                    break;
                case 5007:
                    errorType = mapErrorCode(errorType);
                    abrDispatchType = 3;
                    break;
                case 5008:
                    bitrate = mapBitrateType(bitrate);
                    errorType = mapErrorCode(errorType);
                    abrDispatchType = 3;
                    break;
                default:
                    bitrate = -1;
                    abrDispatchType = -1;
                    break;
            }
            return AbrSdk.Manager.getInstance().dispatch(tashHash, abrDispatchType, errorType, bitrate);
        }
    }

    @Override
    public int download(AbrDownloadParams params) {
        synchronized (lock) {
            // P2P sources never report segment downloads.
            if (isP2p) {
                return -1;
            }
            if (StringUtil.isEmpty(tashHash)) {
                return -1;
            }
            SegmentDownloadInfo segmentDownloadInfo = new SegmentDownloadInfo();
            // With null params an unfilled SegmentDownloadInfo is still sent.
            if (params != null) {
                segmentDownloadInfo.definition = params.definition;
                segmentDownloadInfo.sequence = params.sequence;
                // Elapsed times are narrowed to int by the cast.
                segmentDownloadInfo.firstByteElapsed = (int) params.firstByteElapsed;
                segmentDownloadInfo.partSize = params.partSize;
                // Provider is fixed at 1 whatever the params hold.
                segmentDownloadInfo.provider = 1;
                segmentDownloadInfo.startTimestamp = params.startTimestamp;
                segmentDownloadInfo.totalElapsed = (int) params.totalElapsed;
                segmentDownloadInfo.totalSize = params.totalSize;
                segmentDownloadInfo.defLevel = params.defLevel;
            }
            return AbrSdk.Manager.getInstance().onSegmentDownloaded(tashHash, segmentDownloadInfo);
        }
    }

    @Override
    public void setTashHash(String tashHash) {
        this.tashHash = tashHash;
    }

    /**
     * Values 0 to 4 pass through, 8 becomes 5, and anything else, such as 5 or -1, becomes 6.
     */
    public final int mapBitrateType(int bitrate) {
        switch (bitrate) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 8:
                return 5;
            default:
                return 6;
        }
    }

    /**
     * Unlisted codes map to 0, e.g. 50070 gives 5 but 50072 gives 0.
     */
    public final int mapErrorCode(int errorType) {
        switch (errorType) {
            case 4:
                return 1;
            case 5:
                return 2;
            case 50070:
                return 5;
            case 50071:
                return 6;
            case 50080:
                return 3;
            case 50081:
                return 4;
            default:
                return 0;
        }
    }
}
