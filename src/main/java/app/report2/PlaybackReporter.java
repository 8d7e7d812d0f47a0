/*
 * Turns player callbacks into analytics reports. It sends a view report on the first frame after
 * ready, heartbeats at set progress points and on release, and buffer reports when the definition
 * changes. Its state lives in fields inherited from VideoPlayParams and used as counters: rotation
 * counts onProgress calls, bitrate carries the total across loops, height numbers heartbeats and
 * width numbers buffer reports. bindSource must run before any report, because it creates the
 * three reporters, which are used without null checks. fillCommonParams stamps the shared playback
 * fields onto every report.
 */
package app.report2;

import android.text.TextUtils;

import com.elvitia.basecore.report.ReportParams;
import com.elvitia.basecore.report.data.BigDataBaseParams;
import com.elvitia.basecore.report.data.BigDataBufferData;
import com.elvitia.basecore.report.data.BigDataHeartBeatData;
import com.elvitia.basecore.report.data.BigDataVvData;

import analytics.EventTracker;

import app.player.VideoPlayParams;
import app.report4.ActionReporter;
import app.report4.PageReporter;
import app.report4.PlayReporter;
import app.util.NetworkUtils2;
import app.util.PrefsStore;
import app.util.ScreenshotPaths;

import listener.PlaybackEventListener;
import listener.PlayerLifecycleListener;

import playerinfo.PlayerInfoProvider;

import java.util.Date;

public class PlaybackReporter extends VideoPlayParams implements PlaybackEventListener, PlayerLifecycleListener {

    /**
     * Holds the rotation value at the last heartbeat built by createHeartBeat. release subtracts
     * it to get the ticks since then, and onFirstFrame resets it to 0.
     */
    public int tickMarker;

    public ActionReporter vvReporter;
    public PlayReporter bufferReporter;
    public PageReporter heartbeatReporter;

    public PlaybackReporter(PlayerInfoProvider source) {
        super(source);
    }

    /**
     * Each caller increments height after sending, so heartbeat indexes rise one per report.
     */
    public final ReportParams createHeartBeat(int type) {
        tickMarker = rotation;

        BigDataBaseParams params = new BigDataHeartBeatData();
        fillCommonParams(params);
        params.setIdx(height);
        params.setHt(type);
        return params;
    }

    /**
     * Page and channel id are set only when non-empty. Position and duration are divided by 1000
     * and stay unset when there is no dataSource.
     */
    public final void fillCommonParams(BigDataBaseParams params){
        if(!TextUtils.isEmpty(title)){
            params.setPage(title);
        }
        params.setLastp(EventTracker.lastPage);
        params.setSuuid(videoId);
        params.setUrl(token);
        params.setRef(clipId);
        params.setVid(playUrl);
        params.setAp(showControls ? 1 : 0);
        params.setPt(index);
        params.setIsad(fullscreen ? 1 : 0);
        params.setDef(speed);
        params.setPay(paused ? 1 : 0);
        params.setIstry(muted ? 1 : 0);
        if(!TextUtils.isEmpty(extra)){
            params.setChannelId(extra);
        }
        if(dataSource != null){
            params.setCt(dataSource.getCurrentPosition() / 1000);
            params.setVts(dataSource.getDuration() / 1000);
        }
    }

    @Override
    public void onProgress(int durationMs, int currentPositionMs) {
        // Only positions that are multiples of 300, including 0, reach here. position rises at
        // most to 5. On the same day as the stored reporttime it rises only while
        // intradayReportCounter is below 100. On a new day the counter resets to 0, reporttime
        // becomes now and position rises.
        if (currentPositionMs % 300 == 0) {
            if (position < 5) {
                int dayCount = PrefsStore.getInt("intradayReportCounter", 0);
                Date current = new Date(System.currentTimeMillis());
                Date last = new Date(PrefsStore.getLong("reporttime", 0L));
                if (ScreenshotPaths.isSameDay(current, last)) {
                    if (dayCount < 100) {
                        position++;
                    }
                } else {
                    PrefsStore.putInt("intradayReportCounter", 0);
                    PrefsStore.putLong("reporttime", System.currentTimeMillis());
                    position++;
                }
            }
        }
        //循环播放时上报时间为之前的总和
        if (looping) {
            // Example: after 100 ticks on a loop, bitrate gains 100 and rotation restarts at 0, so
            // t keeps growing across loops.
            bitrate = bitrate + rotation;
            rotation = 0;
            looping = false;
        }
        int t = bitrate + currentPositionMs;
        // Thresholds 3, 5, 15, 45 and 60 send heartbeat types 0, 1, 3, 4 and 5. After that, t =
        // 180, 300 and so on (every 120 past 60) sends type 6.
        if (t == 3) {
            ReportParams params = createHeartBeat(0);
            heartbeatReporter.applyReportParams(params);
            height++;
        } else if (t == 5) {
            ReportParams params = createHeartBeat(1);
            heartbeatReporter.applyReportParams(params);
            height++;
        } else if (t == 15) {
            ReportParams params = createHeartBeat(3);
            heartbeatReporter.applyReportParams(params);
            height++;
        } else if (t == 45) {
            ReportParams params = createHeartBeat(4);
            heartbeatReporter.applyReportParams(params);
            height++;
        } else if (t == 60) {
            ReportParams params = createHeartBeat(5);
            heartbeatReporter.applyReportParams(params);
            height++;
        } else if ((t - 60) % 120 == 0) {
            ReportParams params = createHeartBeat(6);
            heartbeatReporter.applyReportParams(params);
            height++;
        }
        rotation++;
    }

    @Override
    public void onFirstFrame() {
        // Work happens only on the first frame after ready is set. The counters and the visible
        // and looping flags are cleared through the inherited setters, so a later release can
        // report. Clearing ready makes later frames do nothing.
        if (ready) {
            setWidth(0);
            setHeight(0);
            setRotation(0);
            setBitrate(0);
            setVisible(false);
            setLooping(false);
            // Without a network, no view report is sent, but the reset still happens.
            if (NetworkUtils2.isNetworkConnected()) {
                BigDataVvData data = new BigDataVvData();
                fillCommonParams(data);
                vvReporter.applyReportParams(data);
            }
            setReady(false);
            tickMarker = 0;
        }
    }

    @Override
    public void onSwitchDefinition(int description) {
        int bufferType;
        // Description 0, 1 or 2 maps to buffer type 1, 2 or 3; any other value gives 4.
        if (description == 0) {
            bufferType = 1;
        } else if (description == 1) {
            bufferType = 2;
        } else if (description == 2) {
            bufferType = 3;
        } else {
            bufferType = 4;
        }

        long bufferTime = 0L;
        if(dataSource != null && dataSource.getLastBufferTime() != null){
            bufferTime = dataSource.getLastBufferTime().bufferTimeMs;
        }

        long time = bufferTime;
        // Zero or missing buffer info sends nothing and leaves width unchanged.
        if (time > 0) {
            BigDataBaseParams params = new BigDataBufferData();
            fillCommonParams(params);
            params.setIdx(width);
            params.setBftype(bufferType);
            params.setTd(time);
            bufferReporter.applyReportParams(params);
            width++;
        }
    }

    @Override
    public void release() {
        // visible acts as a once-only guard. The first release after a first frame sends a type-2
        // heartbeat, and repeat calls from onReplay or onDestroy send nothing.
        if(!visible){
            BigDataBaseParams params = new BigDataHeartBeatData();
            fillCommonParams(params);
            params.setIdx(height);
            params.setHt(2);
            // Ticks since the last heartbeat: for example, rotation 40 and tickMarker 15 gives
            // "25". The value can go negative after a loop resets rotation, so it is clamped to 0.
            int t =  rotation - tickMarker;
            if(t < 0){
                t = 0;
            }
            params.setSptime(String.valueOf(t));
            heartbeatReporter.applyReportParams(params);
            height++;
        }
        visible = true;
    }

    /**
     * The remaining callbacks are empty; only onReplay and onDestroy act, both through release.
     */
    @Override
    public void onPrepared() {

    }

    @Override
    public void onTsError(String fileList, int errorOffset, int errorDuringTime) {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onSeekStart(int seekFromPositionMs) {

    }

    @Override
    public void onError(int errorCode,int what, String extra) {

    }

    @Override
    public void onSeekComplete(int seekToPositionMs) {

    }

    @Override
    public void onStateChange(int state) {

    }

    @Override
    public void onExit(int type, int entrance, String vid) {

    }

    @Override
    public void onInfo(int what, int extra) {

    }

    @Override
    public void onVideoSizeChanged(int width, int height) {

    }

    @Override
    public void onReplay() {
        release();
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        release();
    }

    @Override
    public void bindSource(PlayerInfoProvider dataSource) {
        super.bindSource(dataSource);

        // The reporters are built from context after super.bindSource, and each rebind replaces
        // them.
        vvReporter = ActionReporter.create(context);
        bufferReporter = PlayReporter.create(context);
        heartbeatReporter = PageReporter.create(context);
    }
}
