package com.rallerel.media.player;
import android.content.Context;
import android.os.Bundle;
import com.rallerel.media.player.helper.BuildHelper;
import com.rallerel.media.player.libnative.ImgoMediaPlayerLib;
import com.rallerel.media.player.pragma.DebugLog;
import com.rallerel.media.report.utils.DeviceInfoUtil;
import com.rallerel.media.utils.AndroidOSUtils;

/**
 * 媒体播放器播放核心层封装
 */
public class ImgoMediaPlayerCore {
    public static final String TAG;
    public int asyncBackwardsCapacity;
    public int asyncForwardsCapacity;
    public boolean autoRotate;
    public boolean flowReport;
    public boolean forceHwDecoder;
    public boolean cacheFlag;
    /**
     * setConfig only ever stores 0, 1 or 2 here. The default of 1 counts as an enabled mode.
     */
    public int abrState = 1;
    public int audioSessionId2;
    public boolean isTimeoutEnabled;
    public boolean isNetworkPlaying;
    public boolean codecFlushRecreate;
    public boolean danmakuEnabled;
    public boolean checkKeyTsDisabled;
    public boolean completedSeekEnabled;

    public boolean autoPlay = true;
    public boolean bufferingTimeoutAfterFirstFrameDisabled;
    public boolean hardwareDecode = true;
    public boolean hwSpeedMode;
    public boolean httpKeepAlive;
    public boolean accurateSeek;
    public int audioTrack;
    public boolean flipFlag;
    public boolean isAiFilterOn;
    public boolean codecSwRender;
    public boolean codecSwMark;
    public boolean autoStart;
    public boolean imgoVsrEnabled;
    public boolean abrEnabled;
    public boolean avDecoderStartDisabled;
    public boolean hdjMode;
    // 播放器核心
    public MgtvMediaPlayer mediaPlayer;
    public boolean isAudioOnly;

    public int maxVolume = 100;
    public boolean audioOnly;
    public int optionValue;
    public int extraOptionValue;
    public boolean configFlagL = false;
    public int counterValue = 0;
    // 播放加载器超时时间设置
    public String connectTimeout = "5000000";
    /**
     * Timeouts are kept as strings in microseconds, the unit setConfig writes. 10000000 is 10 s
     * and connectTimeout's 5000000 is 5 s.
     */
    public String dataTimeout = "10000000";
    public long maxRetries = 2;
    public long maxBufferTime = 0L;
    public long maxBufferSize = 0L;
    public long maxBufferingTimeout = 0L;
    public PlayerApi player = null;
    public int errorCount = 0;
    public int audioRenderType = 0;
    public boolean audioTypeMp3 = false;
    public boolean audioDisabled2 = false;
    public boolean isReleased = false;
    public boolean isPaused = false;
    public boolean customProtocolDisabled = false;
    public int errorCount2 = 0;
    public int videoWidth = 48;
    public int lastErrorIndex;
    public int frameDrop = 8;
    public long bufferStartMs2;
    public int dropFrameCount;
    public int accurateSeekKeyFrameInterval = 1000;
    /**
     * The default of 1 lies inside 0..2, which is what lets the first dns family update through.
     */
    public int addrInfoType = 1;
    public boolean isBuffering;
    public int dnsCacheEnable;
    /**
     * "-1" is the value kept until setConfig stores a scaled timeout string here.
     */
    public String dnsCacheTimeout = "-1";
    public int dnsCacheClear;
    public int audioChannels;
    public int liveStartIndex;
    public int bufferDuration;
    public int loopMode;
    public int completionCode;
    public boolean hlsSkipTsErrorCompleted;
    public boolean contextModifyErrorCompleted;
    /**
     * Holds a microsecond string once set, e.g. 2000 ms becomes "2000000".
     */
    public String addrInfoTimeout = "0";
    public MgtvPlayerListener.OnSourceNetHandledListener sourceNetHandledListener;
    public IMgtvRenderView.ISurfaceHolder surfaceHolder2 = null;
    public Context context = null;

    public PlayerApi.PlayerEventListener infoCallback = new PlayerApi.PlayerEventListener() {
        @Override
        public void onPlayerEvent(PlayerApi source, int type, Bundle data) {
            // Only event type 131152 with a non-null Bundle is forwarded; everything else is
            // dropped silently. If "event_type" or "event_arg1" is missing, Bundle.getInt yields
            // 0. The listener is fetched once for the null check and again for the call.
            if (type == 131152 && data != null) {
                if (ImgoMediaPlayerCore.getEventListener(ImgoMediaPlayerCore.this) != null) {
                    ImgoMediaPlayerCore.getEventListener(ImgoMediaPlayerCore.this).onInfo(data.getInt("event_type"), data.getInt("event_arg1"));
                }
            }

        }
    };

    /**
     * 1 and 2 swap places and 3 maps to 10. Every other input, including negatives, maps to 0.
     */
    public final int toAudioStreamType(int streamType) {
        switch (streamType) {
            case 1:
                return 2;
            case 2:
                return 1;
            case 3:
                return 10;
            case 0:
            default:
                return 0;
        }
    }

    public void setAudioStreamType(int streamType) {
        // player is dereferenced directly, so it must be assigned before this call. Unlike the
        // methods below, this one does not go through getActivePlayer().
        this.player.setAudioStreamType(streamType);
    }

    public float getFileStartTime2() {
        PlayerApi api = getActivePlayer();
        // -1.0F is returned whenever the active player is not an ImgoMediaPlayerLib, which
        // includes a null active player because instanceof is false for null.
        return api instanceof ImgoMediaPlayerLib ? ((ImgoMediaPlayerLib) api).getFileStartTime() : -1.0F;
    }

    public void setVideoFrameTimeClockNotify2(long clock, long frameTime) {
        PlayerApi api = getActivePlayer();
        // When the active player is not an ImgoMediaPlayerLib, the call is a no-op.
        if (api instanceof ImgoMediaPlayerLib) {
            ((ImgoMediaPlayerLib) api).setVideoFrameTimeClockNotify(clock, frameTime);
        }

    }

    /**
     * 设置播放器配置，key/value方式
     * 内部没有区分配置有效或无效情况，调用之前需确定该配置是否对本次播放有效
     * @param configType 配置key，即配置类型
     * @param configValue 配置值，根据不同configtype会有不用value
     */
    public void setConfig(int configType, int configValue) {
        // Only cases that break out of the switch reach the final debug log with this message.
        // Cases that return write their own log line or none.
        String msg = "";
        switch (configType) {
            case 201507061:
                // Milliseconds become a decimal string in microseconds, e.g. 5000 becomes
                // "5000000". The int product only fits while configValue is at most 2147483. The
                // same scaling applies to dataTimeout, addrInfoTimeout and dnsCacheTimeout.
                connectTimeout = configValue * 1000 + "";
                msg = "setConfig connecttimeout(ms):" + configValue;
                break;
            case 201507062:
                dataTimeout = configValue * 1000 + "";
                msg = "setConfig dataTimeout(ms):" + configValue;
                break;
            case 201507063:
                maxRetries = (long) configValue;
                msg = "setConfig reconnect count:" + maxRetries;
                break;
            case 201507065:
                errorCount = configValue;
                msg = "setConfig video render type:" + errorCount;
                break;
            case 201507066:
                audioRenderType = configValue;
                msg = "setConfig audio render type:" + audioRenderType;
                break;
            case 201507067:
                audioTypeMp3 = (configValue == 1);
                // A value other than 1 still stores false here, but returns before the shared
                // debug log, so turning the flag off leaves no trace in the log. The keys ending
                // at 185, 208, 231, 238 and 409 behave the same way.
                if (!audioTypeMp3) {
                    return;
                }
                msg = "setConfig player audio type,eg:mp3";
                break;
            case 2016010201:
                maxBufferTime = configValue;
                msg = "setConfig player max buffer time(ms):" + configValue;
                break;
            case 2016010202:
                // The product is computed in int and only then widened to long, so configValue
                // must stay at or below 2047 (2047 * 1048576 = 2146435072). For example, 16 MB
                // becomes 16777216 bytes.
                maxBufferSize = configValue * 1024 * 1024;
                msg = "setConfig player max buffer size(MB):" + configValue;
                break;
            case 2016010203:
                isReleased = (configValue == 1);
                if (!isReleased) {
                    return;
                }
                msg = "setConfig player reconfig surface from key frame for mediacodec";
                break;
            case 2016010204:
                maxBufferingTimeout = configValue;
                msg = "setConfig player max buffering timeout time(ms):" + configValue;
                break;
            case 2016021701:
                videoWidth = configValue;
                // Some keys log at info level and return, which skips the shared debug log at the
                // end. The same applies to the keys returning at 276, 289, 387, 424, 429, 461, 467
                // and 472.
                DebugLog.i(ImgoMediaPlayerCore.this.getLogPrefix(), "setConfig skip loop filter type:" + videoWidth);
                return;
            case 2016021702:
                lastErrorIndex = configValue;
                msg = "setConfig skip frame type:" + lastErrorIndex;
                break;
            case 2016021703:
                frameDrop = configValue;
                msg = "setConfig frame drop num:" + frameDrop;
                break;
            case 2016021704:
                isPaused = (configValue == 1);
                if (!isPaused) {
                    return;
                }
                msg = "setConfig player enable seek within segment for hls";
                break;
            case 2016021705:
                customProtocolDisabled = (configValue == 1);
                msg = customProtocolDisabled ? "setConfig player disable imgo custom protocol" : "setConfig player enable imgo custom protocol";
                break;
            case 2016021706:
                errorCount2 = configValue;
                msg = "setConfig player time adjust type:" + errorCount2;
                break;
            case 2016032101:
                bufferStartMs2 = configValue;
                msg = "setConfig player seek position(ms) start:" + bufferStartMs2;
                break;
            case 2016041201:
                dropFrameCount = configValue;
                msg = "setConfig hls skip ts num:" + dropFrameCount;
                break;
            case 2016060201:
                autoPlay = (configValue == 1);
                // autoPlay starts as true, so it stays true until this key is sent with a value
                // other than 1.
                if (!autoPlay) {
                    return;
                }
                msg = "setConfig player disable buffering timeout before first frame!";
                break;
            case 2016060202:
                bufferingTimeoutAfterFirstFrameDisabled = (configValue == 1);
                if (!bufferingTimeoutAfterFirstFrameDisabled) {
                    return;
                }
                msg = "setConfig player disable buffering timeout after first frame!";
                break;
            case 2016070401:
                hardwareDecode = (configValue == 1);
                msg = hardwareDecode ? "setConfig player enable imgo hls datasource protocol!" : "setConfig player disable imgo hls datasource protocol!";
                break;
            case 2016081801:
                hwSpeedMode = (configValue == 1);
                // Hardware speed mode is kept only on API 23 or higher. Below that a request to
                // enable it is stored as false and the downgrade is logged instead.
                boolean supportHWSpeed = BuildHelper.getSDKVersion() >= 23;// api >= 23 才支持硬解倍速
                if (hwSpeedMode && !supportHWSpeed) {
                    msg = "setConfig player enable imgo HW speed mode, but auto disable for not support,cur_version:!" + BuildHelper.getSDKVersion();
                    hwSpeedMode = false;
                    break;
                }
                msg = hwSpeedMode ? "setConfig player enable imgo HW speed mode!" : "setConfig player disable imgo HW speed mode!";

                break;
            case 2017031301:
                httpKeepAlive = configValue == 1;
                msg = httpKeepAlive ? "setConfig player enable http keep alive mode" : "setConfig player disable http keep alive mode";
                break;
            case 2017031302:
                accurateSeek = (configValue == 1);
                msg = accurateSeek ? "setConfig player enable imgo accurate seek mode!" : "setConfig player disable imgo accurate seek mode!";
                break;
            case 2017051801:
                accurateSeekKeyFrameInterval = configValue;
                msg = "setConfig accuate seek key frame interval num:" + accurateSeekKeyFrameInterval;
                break;
            case 2017061201:
                // 仅当当前的dns family类型在0~2之间时才更新
                if ((addrInfoType >= 0) && (addrInfoType <= 2)) {
                    addrInfoType = configValue;
                }
                DebugLog.i(ImgoMediaPlayerCore.this.getLogPrefix(), "setConfig player setting getaddrinfo dns family type:" + addrInfoType);
                return;
            case 2017061202:
                addrInfoTimeout = configValue * 1000 + "";
                msg = "setConfig AddrinfoTimeout(ms):" + configValue;
                break;

            case 2017080701:
                isBuffering = (configValue == 1);
                msg = isBuffering ? "setConfig player enable imgo seek force from key frame mode!" : "setConfig player disable imgo seek force from key frame mode!";
                break;
            case 2017112301:
                audioTrack = configValue;
                DebugLog.i(ImgoMediaPlayerCore.this.getLogPrefix(), "setConfig player prepared data to start mode:" + audioTrack);
                return;
            case 2017122201:
                // The value is scaled by 1024 in int, e.g. 64 becomes 65536. The same scaling is
                // used for the forward capacity below.
                asyncBackwardsCapacity = configValue * 1024;
                msg = "setConfig imgoasync data memory seek backward without seeking,BWSize:" + asyncBackwardsCapacity;
                break;
            case 2017122202:
                asyncForwardsCapacity = configValue * 1024;
                msg = "setConfig imgoasync data memory seek forwards without seeking,BWSize:" + asyncForwardsCapacity;
                break;
            case 2018022701:
                dnsCacheEnable = configValue;
                msg = "setConfig player network dns cache enable:" + dnsCacheEnable;
                break;
            case 2018022702:
                dnsCacheTimeout = configValue * 1000 + "";
                msg = "setConfig network dns cache timeout(ms):" + configValue;
                break;
            case 2018022703:
                dnsCacheClear = configValue;
                msg = "setConfig player network dns cache clear enable:" + dnsCacheClear;
                break;
            case 2018042401:
                autoRotate = (configValue == 1);
                msg = autoRotate ? "setConfig player enable auto rotate!" : "setConfig player disable auto rotate!";
                break;
            case 2018051001:
                forceHwDecoder = (configValue == 1);
                msg = forceHwDecoder ? "setConfig player enable force hw decoder mode!" : "setConfig player disable force hw decoder mode!";
                break;
            case 2018071401:
                cacheFlag = (configValue == 1);
                msg = cacheFlag ? "setConfig player enable muxing video function!" : "setConfig player disable muxing video function!";
                break;
            case 2018091301:
                // Only 1 and 2 are kept as modes; any other value, including negatives, collapses
                // to 0. The default field value of 1 is therefore one of the accepted modes.
                if (configValue == 1 || configValue == 2) {
                    abrState = configValue;
                    msg = "setConfig player enable mediacodec key frame backup function mode: " + configValue;
                    break;
                } else {
                    abrState = 0;
                    msg = "setConfig player disable mediacodec key frame backup function!";
                    break;
                }
            case 2018091302:
                liveStartIndex = configValue;
                msg = "setConfig player live start index : " + configValue;
                break;
            case 2018100801:
                // Only 1, 2 and 3 select a mode; every other value, including 0 and negatives,
                // falls back to 0. The log then reports normal mode.
                if (configValue == 1) {
                    bufferDuration = 1;
                    msg = "setConfig player enable live mode ";
                } else if (configValue == 2) {
                    bufferDuration = 2;
                    msg = "setConfig player enable loop mode ";
                } else if (configValue == 3) {
                    bufferDuration = 3;
                    msg = "setConfig player enable smooth mode ";
                } else {
                    bufferDuration = 0;
                    msg = "setConfig player enable normal mode ";
                }
                break;
            case 2018110701:
                audioChannels = configValue;
                msg = "setConfig player network dns native async enable:" + audioChannels;
                break;
            case 2018112701:
                loopMode = configValue;
                msg = "setConfig loopplayer loop mode: " + configValue;
                break;
            case 2018112702:
                completionCode = configValue;
                msg = "setConfig player prepare start positon(ms): " + configValue;
                break;

            case 2019050601:
                hlsSkipTsErrorCompleted = (configValue == 1);
                msg = hlsSkipTsErrorCompleted ? "setConfig player enable hls skip ts num >= 5 error completed!" : "setConfig player disable hls skip ts num >= 5 error completed!";
                break;
            case 2019050602:
                contextModifyErrorCompleted = (configValue == 1);
                msg = contextModifyErrorCompleted ? "setConfig player enable context modify error completed!" : "setConfig player disable context modify error completed!";
                break;

            case 2019052701:
                // Same rule as the other two-mode key: 1 or 2 is stored as given, and everything
                // else is stored as 0.
                if (configValue == 1 || configValue == 2) {
                    audioSessionId2 = configValue;
                    msg = "setConfig player enable local hls file play md5 check, type:" + configValue;
                    break;
                } else {
                    audioSessionId2 = 0;
                    msg = "setConfig player disable local hls file play md5 check";
                    break;
                }
            case 2019053101:
                isTimeoutEnabled = (configValue == 1);
                msg = isTimeoutEnabled ? "setConfig player enable mgtvmediacodec(support async create codec)!" : "setConfig player disable mgtvmediacodec(support async create codec)!";
                DebugLog.i(ImgoMediaPlayerCore.this.getLogPrefix(), msg);
                return;

            case 2019090401:
                hdjMode = (configValue == 1);
                msg = hdjMode ? "setConfig player enable HDJ mode!" : "setConfig player disable HDJ mode!";
                break;

            case 2019090402:
                danmakuEnabled = (configValue == 1);
                msg = danmakuEnabled ? "setConfig player HDJ URL is last!" : "setConfig player HDJ url is not last!";
                break;
            case 2019121101:
                isNetworkPlaying = (configValue == 1);
                msg = isNetworkPlaying ? "setConfig player enable mgtvmediacodec(support async flush)!" : "setConfig player disable mgtvmediacodec(support async flush)!";
                break;
            case 2019121102:
                codecFlushRecreate = (configValue == 1);
                msg = codecFlushRecreate ? "setConfig player enable mediacodec(support flush to recreate codec)!" : "setConfig player disable mediacodec(support flush to recreate codec)!";
                break;

            case 2020021001:
                audioDisabled2 = (configValue == 1);
                if (!audioDisabled2) {
                    return;
                }
                msg = "setConfig player get frame imgage mode,only for ffmpeg decoder";
                break;

            case 2020060901:
                checkKeyTsDisabled = (configValue == 1);
                msg = checkKeyTsDisabled ? "setConfig player disable keyframe seek ts num check!" : "setConfig player enable keyframe seek ts num check!";
                break;

            case 2020072001:
                codecSwRender = (configValue == 1);
                msg = codecSwRender ? "setConfig player enable mediacodec sw render!" : "setConfig player disable mediacodec sw render!";
                DebugLog.i(ImgoMediaPlayerCore.this.getLogPrefix(), msg);
                return;
            case 2020072002:
                codecSwMark = (configValue == 1);
                msg = codecSwMark ? "setConfig player enable mediacodec sw render mark!" : "setConfig player disable mediacodec sw render mark!";
                DebugLog.i(ImgoMediaPlayerCore.this.getLogPrefix(), msg);
                return;

            case 2020072201:
                avDecoderStartDisabled = (configValue == 1);
                msg = avDecoderStartDisabled ? "setConfig player disable AV decoder start!" : "setConfig player enable AV decoder start!";
                break;


            case 2020080601:
                completedSeekEnabled = (configValue == 1);
                msg = completedSeekEnabled ? "setConfig player enable seekto on completed!" : "setConfig player disable seekto on completed!";
                break;

            case 2020102101:
                flipFlag = (configValue == 1);
                msg = flipFlag ? "setConfig player enable vendor.oplus-sr-enable.value!" : "setConfig player disable vendor.oplus-sr-enable.value!";
                break;

            case 2020110501:
                isAiFilterOn = (configValue == 1);
                msg = isAiFilterOn ? "setConfig player enable vendor.oplus-osie-enable.value!" : "setConfig player disable vendor.oplus-osie-enable.value!";
                break;

            case 2021030401:
                abrEnabled = (configValue == 1);
                msg = abrEnabled ? "setConfig player enable live low lantacy!" : "setConfig player disable live low lantacy)!";
                break;

            case 2021031501:
                flowReport = (configValue == 1);
                msg = flowReport ? "setConfig player enable flow report!" : "setConfig player disable flow report!";
                DebugLog.i(ImgoMediaPlayerCore.this.getLogPrefix(), msg);
                return;
            case 2022031001:
                imgoVsrEnabled = (configValue == 1);
                // Both fields always receive the same value from this single key. Nothing here
                // sets autoStart independently.
                autoStart = imgoVsrEnabled;
                msg = imgoVsrEnabled ? "setConfig player enable imgovsr!" : "setConfig player disable imgovsr!";
                DebugLog.i(ImgoMediaPlayerCore.this.getLogPrefix(), msg);
                return;
            case 2023020801:
                maxVolume = configValue;
                msg = "setConfig player mediacodec timeout ms=" + configValue;
                DebugLog.i(ImgoMediaPlayerCore.this.getLogPrefix(), msg);
                return;

            default:
                // An unknown key changes no field and is logged at error level. Callers therefore
                // see no exception for a wrong key.
                DebugLog.e(ImgoMediaPlayerCore.this.getLogPrefix(), "setConfig unknown arg_type:" + configType + ",arg_value:" + configValue);
                return;
        }

        DebugLog.d(ImgoMediaPlayerCore.this.getLogPrefix(), msg);
    }

    public void enableOppoFunc2(int key, boolean value) {
        // Nothing happens at all unless AndroidOSUtils.isOppo() returns true.
        if (AndroidOSUtils.isOppo()) {
            // Key 1 and key 2 each need their own device support check and store their value in a
            // separate field. Any other key skips both checks and stores nothing, but is still
            // forwarded to the native player.
            if (key != 1) {
                if (key == 2) {
                    if (!DeviceInfoUtil.isSecondOppoFuncSupported(context)) {
                        DebugLog.e(getLogPrefix(), "enableOppoFunc :" + key + "," + value + " not support");
                        // An unsupported key returns before the active player is contacted, so the
                        // stored field keeps its previous value.
                        return;
                    }
                    isAudioOnly = value;
                }
            } else {
                if (!DeviceInfoUtil.isFirstOppoFuncSupported(context)) {
                    DebugLog.e(getLogPrefix(), "enableOppoFunc :" + key + "," + value + " not support");
                    return;
                }
                audioOnly = value;
            }
            PlayerApi api = getActivePlayer();
            DebugLog.i(getLogPrefix(), "enableOppoFunc :" + key + "," + value);
            // The request reaches the player only when the active one is an ImgoMediaPlayerLib.
            // The field update above happens even if it is not.
            if (api instanceof ImgoMediaPlayerLib) {
                ((ImgoMediaPlayerLib) api).enableOppoFunc(key, value);
            }
        }
    }
}
