/*
 * Read-only queries a player answers for reporting: timing, buffering and seek statistics, stream
 * and performance figures, decoder and render choices, error text and state flags. The nested
 * classes are plain holders with public mutable fields and no logic, so whoever fills them decides
 * their contents.
 */
package playerinfo;

import com.rallerel.media.player.MgtvMediaPlayer;
import com.rallerel.media.player.statistic.FlowDataStatistic;
import com.rallerel.media.report.ReportParams;
import com.rallerel.media.widget.IVideoView;

public interface PlayerInfoProvider {
    boolean isAccurateSeekEnable();
    IVideoView getVideoView();
    int getDuration();
    int getCurrentPosition();
    BufferingInfo getBufferingInfo();
    SeekingInfo getSeekingInfo();
    PerformanceInfo getPerformanceInfo();
    StreamInfo getStreamInfo();
    BufferTimeInfo getLastBufferTime();
    String getCdnLastIP();
    FlowDataStatistic getFlowDataStatistic();
    MgtvMediaPlayer.PlayerExtraInfo getPlayerExtraInfo();
    TimeCostInfo getTimeCostInfo();
    String getPlayerVersion();
    boolean isImgoSourceModuleOpen();
    int getRenderType();
    boolean isHardware();
    String getErrorMsg();
    int getStartPosMs();
    ReportParams getReportParams();
    int getTryWatchStartTime();
    boolean isCompletion();
    int getDataSourceType();
    boolean isPrepared();

    /**
     * Groups bitrate, dropped frames and frame rate into one result.
     */
    class PerformanceInfo {
        public int bitrate;

        public int dropFrames;

        public int fps;
    }

    class StreamInfo {
        public int audioBitrate;

        public int videoBitrate;

        public int height;

        public int width;
    }

    /**
     * Start and end times only; no duration is computed here.
     */
    class TimeCostInfo {
        public long startTimeMs;
        public long endTimeMs;
    }

    class BufferingInfo {
        public long bufferingTimeMs;
        public int bufferingCount;
    }

    /**
     * Seek time paired with the number of seeks.
     */
    class SeekingInfo {
        public long seekTimeMs;
        public int seekCount;
    }

    class BufferTimeInfo {

        public static final int TYPE_NONE = 0;

        public static final int TYPE_ACTIVE = 1;

        public long bufferTimeMs;
        public int bufferCount;
    }

    interface StateCodes {
        int KIND_FIRST = 0;
        int KIND_SECOND = 1;
        int KIND_THIRD = 2;
    }
}
