/*
 * Each instance builds its own ImgoMediaPlayerCore, links the core back to itself and registers
 * under its hashCode string in PlayerReferenceObserver, which release removes again. Playback,
 * surface, DRM and most listener calls go straight to the core, while start and pause also drive
 * the PlayTicker and tell the OnAVPlayListener (false on start, true on pause). PlayTicker adds up
 * elapsedRealtime spans between start and stop, and getTickCount floors the total plus any running
 * span to whole seconds, so 2,500 ms stopped plus 1,700 ms running gives 4. The data source info,
 * URL and last IP are only kept and read back, and the three URL getters all return the
 * setDataSource path.
 */
package com.rallerel.media.player;

import android.content.Context;
import android.os.SystemClock;

import com.rallerel.media.config.PlayConfigCapabilities;
import com.rallerel.media.drm.IDrmSession;
import com.rallerel.media.drm.MgtvDrmParams;
import com.rallerel.media.global.PlayerReferenceObserver;
import com.rallerel.media.player.helper.MediaCodecHelp;
import com.rallerel.media.player.smooth.SmoothMediaSource;
import com.rallerel.media.player.statistic.FlowDataStatistic;
import com.rallerel.media.report.ReportParams;

import java.io.IOException;
import java.util.List;

/**
 * Stand-in for the player SDK's native media player facade. It drives the project's
 * ImgoMediaPlayerCore, which plays through Android's MediaPlayer here (the native libraries are
 * not shipped), and answers the figures that only the native engine measures with "nothing
 * measured" (0, -1, empty).
 */
public class MgtvMediaPlayer {
    public enum DataSourceType {
        TYPE_DATASOUCE_DEFAULT, TYPE_DATASOUCE_P2P, TYPE_DATASOUCE_PROXY, TYPE_DATASOUCE_BUFFER
    }

    public enum Hw2SwType {
        NONE, HW_2_SW_RESET, HW_2_SW_DEFAULT
    }

    /** What the app knows of the stream before it opens: formats, bitrate and size. */
    public static class DataSourceInfo {
        private String videoFormat;
        private String audioFormat;
        private String fileFormat;
        private String bitRate;
        private int audioChannel;
        private int videoWidth;
        private int videoHeight;

        public DataSourceInfo setVideoFormat(String videoFormat) {
            this.videoFormat = videoFormat;
            return this;
        }

        public DataSourceInfo setAudioFormat(String audioFormat) {
            this.audioFormat = audioFormat;
            return this;
        }

        public DataSourceInfo setFileFormat(String fileFormat) {
            this.fileFormat = fileFormat;
            return this;
        }

        public DataSourceInfo setBitRate(String bitRate) {
            this.bitRate = bitRate;
            return this;
        }

        public DataSourceInfo setVideoWidth(int videoWidth) {
            this.videoWidth = videoWidth;
            return this;
        }

        public DataSourceInfo setVideoHeight(int videoHeight) {
            this.videoHeight = videoHeight;
            return this;
        }

        public String getVideoFormat() {
            return videoFormat;
        }

        public String getAudioFormat() {
            return audioFormat;
        }

        public String getFileFormat() {
            return fileFormat;
        }

        public int getAudioChannel() {
            return audioChannel;
        }

        @Override
        public String toString() {
            return "DataSourceInfo{" + videoFormat + "," + audioFormat + "," + fileFormat + "," + bitRate + ","
                    + videoWidth + "x" + videoHeight + "}";
        }
    }

    /** Figures the native engine reports about the play; none are measured here. */
    public static class PlayerExtraInfo {
    }

    /** Counts the seconds of real play. */
    public static class PlayTicker {
        private long startedAt = -1;
        private long playedMs;

        void start() {
            if (startedAt < 0) {
                startedAt = SystemClock.elapsedRealtime();
            }
        }

        void stop() {
            if (startedAt >= 0) {
                playedMs += SystemClock.elapsedRealtime() - startedAt;
                startedAt = -1;
            }
        }

        public long getTickCount() {
            long running = startedAt >= 0 ? SystemClock.elapsedRealtime() - startedAt : 0;
            return (playedMs + running) / 1000;
        }
    }

    public String hdrInfo = "";
    public String vsri = "";
    public String vsrver = "";
    public String vsrvkver = "";
    public String vsrnpuver = "";
    public String waev = "";
    public int wadls;

    private final Context context;
    private final ImgoMediaPlayerCore core;
    private final PlayTicker playTicker = new PlayTicker();
    private final FlowDataStatistic flowDataStatistic = new FlowDataStatistic();
    private DataSourceInfo dataSourceInfo;
    private String playingUrl;
    private String lastIP;
    private float fileStartTimeS = -1;
    private boolean enableVideoStartTime;
    private boolean background;
    private boolean rendered;
    private String tsFlowTag;
    private MgtvPlayerListener.OnAVPlayListener avPlayListener;
    private MgtvPlayerListener.OnFrameListener frameListener;

    /** playerType 0 is the system player, 1 and 2 the native ones (absent here, so they fall back). */
    public MgtvMediaPlayer(Context context, int playerType) {
        this.context = context;
        this.core = new ImgoMediaPlayerCore(playerType, context);
        core.setMediaPlayer(this);
        PlayerReferenceObserver.put(hashCode() + "", this);
    }

    public static String getH265Decoder(boolean includeSoftware) {
        String name = MediaCodecHelp.getDecoderName(MediaCodecHelp.AMIME_VIDEO_HEVC);
        return name == null ? "" : name;
    }

    public ImgoMediaPlayerCore getImgoMediaPlayer() {
        return core;
    }

    public Context getContext() {
        return context;
    }

    public void setDataSource(String path) throws IOException {
        playingUrl = path;
        core.setDataSource3(path);
    }

    public void prepareAsync() {
        core.prepareAsync();
    }

    public void start() {
        core.startPlayback();
        rendered = true;
        playTicker.start();
        if (avPlayListener != null) {
            avPlayListener.onAVPauseOrPlay(false);
        }
    }

    public void pause() {
        core.pause();
        playTicker.stop();
        if (avPlayListener != null) {
            avPlayListener.onAVPauseOrPlay(true);
        }
    }

    public void stop() {
        core.stopPlayback();
        playTicker.stop();
    }

    public void release() {
        playTicker.stop();
        core.release();
        PlayerReferenceObserver.remove(hashCode() + "");
    }

    public void seekTo(int msec) {
        core.seekToPosition(msec);
    }

    public boolean isPlaying() {
        return core.isPlaying();
    }

    public int getCurrentPosition() {
        return core.getCurrentPosition();
    }

    public int getDuration() {
        return core.getDuration();
    }

    public int getVideoWidth() {
        return core.getVideoWidth();
    }

    public int getVideoHeight() {
        return core.getVideoHeight();
    }

    public long getBufferedPositionMs() {
        return core.getBufferedPositionMs();
    }

    public void setSurfaceHolder(IMgtvRenderView.ISurfaceHolder holder) {
        core.setSurfaceHolder(holder, 0);
    }

    public void setVolume(float left, float right) {
        core.setVolume(left, right);
    }

    public void setPlaybackSpeed(float speed) {
        core.setPlaybackSpeed(speed);
    }

    public float getPlaybackSpeed() {
        return core.getPlaybackSpeed();
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        core.setScreenOnWhilePlaying(screenOn);
    }

    public void setReportParams(ReportParams params) {
        core.setReportParams(params);
    }

    public ReportParams.VideoType getVideoType() {
        return core.reportParams != null ? core.reportParams.getVideoType() : null;
    }

    public void setDrmInfoList(List<MgtvDrmParams.DrmInfo> list) {
        core.setDrmInfoList(list);
    }

    public IDrmSession getDrmSession() {
        return core.getDrmSession();
    }

    public void switchSmoothSource(SmoothMediaSource source) {
        core.switchSmoothSource(source);
    }

    public void setOnPreparedListener(MgtvPlayerListener.OnPreparedListener listener) {
        core.setPreparedListener(listener);
    }

    public void setOnCompletionListener(MgtvPlayerListener.OnCompletionListener listener) {
        core.setOnCompletionListener(listener);
    }

    public void setOnErrorListener(MgtvPlayerListener.OnErrorListener listener) {
        core.setOnErrorListener(listener);
    }

    public void setOnInfoListener(MgtvPlayerListener.OnInfoListener listener) {
        core.setOnInfoListener(listener);
    }

    public void setOnBufferingUpdateListener(MgtvPlayerListener.OnBufferingUpdateListener listener) {
        core.setOnBufferingUpdateListener(listener);
    }

    public void setOnVideoSizeChangedListener(MgtvPlayerListener.OnVideoSizeChangedListener listener) {
        core.setVideoSizeChangedListener(listener);
    }

    public void setOnSeekCompleteListener(MgtvPlayerListener.OnSeekCompleteListener listener) {
        core.setSeekCompleteListener(listener);
    }

    public void setOnWarningListener(MgtvPlayerListener.OnWarningListener listener) {
        core.setWarningListener(listener);
    }

    public void setOnInfoStringListener(MgtvPlayerListener.OnInfoStringListener listener) {
        core.setOnInfoStringListener(listener);
    }

    public void setOnPlayerEventListener(MgtvPlayerListener.OnPlayerEventListener listener) {
        core.setOnPlayerEventListener(listener);
    }

    public void setOnSwitchSmoothSourceListener(MgtvPlayerListener.OnSwitchSmoothSourceListener listener) {
    }

    public void setOnAVPlayListener(MgtvPlayerListener.OnAVPlayListener listener) {
        avPlayListener = listener;
    }

    public MgtvPlayerListener.OnAVPlayListener getOnAVPlayListener() {
        return avPlayListener;
    }

    public void setOnFrameListener(MgtvPlayerListener.OnFrameListener listener) {
        frameListener = listener;
    }

    public MgtvPlayerListener.OnFrameListener getInnerFrameListener() {
        return frameListener;
    }

    public void setPlayConfigCapabilities(PlayConfigCapabilities capabilities) {
        core.setPlayConfigCapabilities(capabilities);
    }

    public void initConfigPlay(PlayConfigCapabilities capabilities) {
        core.setPlayConfigCapabilities(capabilities);
    }

    public void setConfig(int type, int value) {
        core.setConfig(type, value);
    }

    public void setPlayerFileStartTimeFloatS(float seconds) {
        fileStartTimeS = seconds;
    }

    public float getFileStartTimeFloatS() {
        return fileStartTimeS;
    }

    public void setEnableVideoStartTime(boolean enable) {
        enableVideoStartTime = enable;
    }

    public void setMediacodecRecreateformat(boolean enable, boolean only4k) {
    }

    public void setDataSourceInfo(DataSourceInfo info) {
        dataSourceInfo = info;
    }

    public DataSourceInfo getDataSourceInfo() {
        return dataSourceInfo;
    }

    public void enableLiveLowLatency(boolean enable) {
    }

    public void setTsFlowTag(String tag) {
        tsFlowTag = tag;
    }

    public void setBackground(boolean background) {
        this.background = background;
    }

    /** Data loading is paused only by the native engine. */
    public boolean isLoadDataPaused() {
        return false;
    }

    public void resumeLoadData() {
        core.resumeLoadData();
    }

    public void setNETIsBroken(boolean broken) {
        core.setNetBroken(broken);
    }

    public String getLastIP() {
        return lastIP;
    }

    public void setLastIP(String ip) {
        lastIP = ip;
    }

    public boolean isHDR() {
        return false;
    }

    public boolean isHardware() {
        return !core.isDefaultPlayerType();
    }

    public boolean isMediaCodecSWRender() {
        return core.isSwRender();
    }

    public boolean isRendered() {
        return rendered;
    }

    public boolean isLive() {
        return core.isLive;
    }

    public PlayTicker getPlayTicker() {
        return playTicker;
    }

    public FlowDataStatistic getInnerFlowDataStatistic() {
        return flowDataStatistic;
    }

    public String getPlayingUrl() {
        return playingUrl;
    }

    public String getPlayingOriginUrl() {
        return playingUrl;
    }

    public String getLastRequestUrl() {
        return playingUrl;
    }

    public String getAudioFormat() {
        return dataSourceInfo != null ? dataSourceInfo.getAudioFormat() : "";
    }

    public String getVideoFormat() {
        return dataSourceInfo != null ? dataSourceInfo.getVideoFormat() : "";
    }

    public String getFileFormat() {
        return dataSourceInfo != null ? dataSourceInfo.getFileFormat() : "";
    }

    public String getCurrentDrmMetodName() {
        return ImgoMediaPlayerCore.getDrmMethodName(core);
    }

    public String getCurrentVideoDecoderName() {
        return ImgoMediaPlayerCore.getVideoDecoderName(core);
    }

    public String getCodecName() {
        return "";
    }

    public Hw2SwType getHw2SwType() {
        return Hw2SwType.NONE;
    }

    public int getDataSourceTypeOrdinal() {
        return DataSourceType.TYPE_DATASOUCE_DEFAULT.ordinal();
    }

    public int getReadDataSourceType() {
        return 0;
    }

    public int getSwitchP2ps() {
        return core.getP2pState();
    }

    public String[] getCacheTsPaths() {
        return null;
    }

    public String getCurrentDnsDsc() {
        return "";
    }

    public String getFpsMsg() {
        return "";
    }

    public String getFstime() {
        return "";
    }

    public String getMediaCodecColorFormat() {
        return "";
    }

    public String getLastTsSkipErrExtra() {
        return "";
    }

    public String getLastTsSkipErrFileName() {
        return "";
    }

    public float getImgoAIFilterLutScale() {
        return 0F;
    }

    public int getImgoAIFilterMode() {
        return core.getAiFilterMode();
    }

    public int getImp4dh() {
        return 0;
    }

    public int getMpx() {
        return 0;
    }

    public long getLastDlSize() {
        return 0L;
    }

    public int getLastDnsType() {
        return 0;
    }

    public int getLastIPCount() {
        return lastIP == null ? 0 : 1;
    }

    public int getLastIpIndex() {
        return 0;
    }

    public int getMaxDnsMs() {
        return 0;
    }

    public int getMaxDnsType() {
        return 0;
    }

    public long getNetdSVCTimeMs() {
        return 0L;
    }

    public float getRecordMaxPlaySpeed() {
        return core.getPlaybackSpeed();
    }

    public int getSourceRetryCode() {
        return 0;
    }

    public int getSourceRetryCount() {
        return 0;
    }

    public long getVVbuft() {
        return 0L;
    }

    public int getVideoFrameClockNotifyType() {
        return 0;
    }

    public int getVideoFrameClockNotifyMs() {
        return 0;
    }

    public long getmVideoFrameClockNotifyTimeStart() {
        return 0L;
    }

    public long getmVideoFrameClockNotifyTimeEnd() {
        return 0L;
    }

    public boolean isInitMp4Error() {
        return false;
    }

    public boolean isNetworkChangeWhilePlaying() {
        return false;
    }
}
