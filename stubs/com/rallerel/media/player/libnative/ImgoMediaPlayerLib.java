package com.rallerel.media.player.libnative;

import android.content.Context;
import android.media.MediaCrypto;
import android.os.Bundle;

import com.rallerel.media.player.MediaInfo;
import com.rallerel.media.player.MediaPlayerImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the player's native library (the FFmpeg/MediaCodec engine behind JNI). It plays
 * through Android's MediaPlayer, as MediaPlayerImpl does; options and properties are only kept,
 * and the engine's statistics report nothing measured (0, or -1 where the engine would).
 */
public class ImgoMediaPlayerLib extends MediaPlayerImpl {
    /** Options by category and name, as the core sets them. */
    public final Map<String, Object> options = new HashMap<>();
    public final Map<Integer, Object> properties = new HashMap<>();
    public IMGTVMediaDataSource mgtvDataSource;
    public boolean loadDataPaused;
    public boolean recording;
    public int drmLicenseState;

    public ImgoMediaPlayerLib(Context context, Bundle extras) {
        super(context, null, extras);
    }

    public static String getDlopenStatus() {
        return "stand-in";
    }

    public static int getTinkerNumber() {
        return 0;
    }

    public void setOption(int category, String name, String value) {
        options.put(category + ":" + name, value);
    }

    public void setOption(int category, String name, long value) {
        options.put(category + ":" + name, value);
    }

    public void setLogReport(int reportLevel, int logLevel) {
    }

    public void setCrashRecordPath(String path) {
    }

    public void setPropertyLong(int property, long value) {
        properties.put(property, value);
    }

    public void setPropertyFloat(int property, float value) {
        properties.put(property, value);
    }

    public long getPropertyLong(int property, long defaultValue) {
        Object v = properties.get(property);
        return v instanceof Long ? (Long) v : defaultValue;
    }

    public float getPropertyFloat(int property, float defaultValue) {
        Object v = properties.get(property);
        return v instanceof Float ? (Float) v : defaultValue;
    }

    /** Data sources feed the native demuxer only; the MediaPlayer here keeps its own URL. */
    public void setDataSource(IMGTVMediaDataSource dataSource) {
        mgtvDataSource = dataSource;
    }

    public void setDataSource(IMGTVMediaDataSource dataSource, int ioType) {
        mgtvDataSource = dataSource;
    }

    public void switchVideoSource(IMGTVMediaDataSource dataSource, String url, int type, int no, int subNo) {
        mgtvDataSource = dataSource;
    }

    public int loopSwitchVideoSource(IMGTVMediaDataSource dataSource, String url, int movieType, int streamType, int timeStamp) {
        return 0;
    }

    public void seekTo(int msec, int accurate) {
        seekTo(msec);
    }

    public void pauseLoadData(boolean pause) {
        loadDataPaused = pause;
    }

    public void setNETIsBroken(boolean broken) {
    }

    public void setLoopABPlay(boolean open, long start, long end) {
        mediaPlayer.setLooping(open);
    }

    public void setLoopSeekPlay(boolean loop, int offset) {
        mediaPlayer.setLooping(loop);
    }

    public void setPlaybackStep(int step) {
    }

    public void setDrmLicensePrepared(MediaCrypto crypto) {
        drmLicenseState = crypto == null ? 0 : 1;
    }

    public void setDrmLicensePrepared(int state) {
        drmLicenseState = state;
    }

    public int getDrmPreparedStatus() {
        return drmLicenseState;
    }

    public float getFileStartTime() {
        return -1.0F;
    }

    public long getAVCachedBytes() {
        return 0L;
    }

    public long getAVCachedTimeMs() {
        return 0L;
    }

    public long getAVDiff() {
        return 0L;
    }

    public long getBitRate() {
        return 0L;
    }

    public float getDframeDropRate() {
        return 0F;
    }

    public long getTcpDownloadSpeed() {
        return 0L;
    }

    public float getVideoDecodeFramesPerSecond() {
        return 0F;
    }

    public float getVideoOutputFramesPerSecond() {
        return 0F;
    }

    public float getPlayerRenderTime() {
        return 0F;
    }

    public float getPlayerFirstRenderTime() {
        return 0F;
    }

    public long getPImgoVsrExeInfo(int key, long defaultValue) {
        return defaultValue;
    }

    public long getVVTimeStatisticT1() {
        return 0L;
    }

    public long getVVTimeStatisticT2() {
        return 0L;
    }

    public long getVVTimeStatisticT3() {
        return 0L;
    }

    public long getVVTimeStatisticT4() {
        return 0L;
    }

    public long getVVTimeStatisticT5() {
        return 0L;
    }

    public long getVVTimeStatisticT6() {
        return 0L;
    }

    public long getVVTimeStatisticVVT() {
        return 0L;
    }

    public long getVVTimeStatisticVVBT() {
        return 0L;
    }

    public long getVVTimeStatisticDLPT() {
        return 0L;
    }

    public ImgoVsrRunningInfo getVsrRunningInfo() {
        return null;
    }

    public MediaInfo getMediaInfo() {
        return null;
    }

    /** No frame can be read back from MediaPlayer: 0 copied pixels. */
    public int getPicture32(int width, int height, int[] pixels) {
        return 0;
    }

    public boolean isSupportedSnapshot() {
        return false;
    }

    public int startRecordVideo(String outputPath) {
        return -1;
    }

    public void stopRecordVideo() {
        recording = false;
    }

    public boolean isVideoRecording() {
        return recording;
    }

    public void enableFramePTSNotify(boolean enable) {
    }

    public void enableOppoFunc(int key, boolean value) {
    }

    public void enableP2PSmoothFailMode(boolean enable) {
    }

    public void enableSmoothAccSeek(boolean enable) {
    }

    public void maybeUpdateAudioTimestamp() {
    }

    public void nativeCrashTest(int type) {
    }

    public void setFrameImageAtTime(String outputPath, long timeTicker, long now, int key, int noSourceJudge, int seek) {
    }

    public int getImgoAudioEffectEnable() {
        return 0;
    }

    public void setImgoAudioEffectEnable(boolean enable) {
    }

    public void setImgoAvs3aEnable(boolean enable) {
    }

    public void setImgoMultiChannelEnable(int value) {
    }

    public int setKeyFrameInfoFileBuf(byte[] buffer) {
        return -1;
    }

    public void setVideoFrameTimeClockNotify(long clock, long frameTime) {
    }

    public void setVideoFrameTimeMsClockNotify(int intervalMs) {
    }

    public int getWanosAudioEffectChoice() {
        return 0;
    }

    public void setWanosAudioEffectChoice(int value) {
    }

    public int setWanosAudioEffectConfig(byte[] config) {
        return -1;
    }

    public void setWanosAudioEffectEnable(boolean value) {
    }
}
