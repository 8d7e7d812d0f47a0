package com.rallerel.media.player;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.SurfaceHolder;
import com.rallerel.media.config.PlayConfigCapabilities;
import com.rallerel.media.drm.IDrmManager;
import com.rallerel.media.drm.IDrmSession;
import com.rallerel.media.drm.MgtvDrmParams;
import com.rallerel.media.drm.cbcs.CbcsDrmSession;
import com.rallerel.media.drm.cenc.CencDrmSession;
import com.rallerel.media.drm.utils.MgtvDrmUtils;
import com.rallerel.media.drm2.mask.MaskDrmManager;
import com.rallerel.media.drm2.mask.MaskDrmSession;
import com.rallerel.media.player.pragma.DebugLog;
import com.rallerel.media.player.utils.PreferencesUtil;
import com.rallerel.media.player.utils.StringUtil;
import com.rallerel.media.utils.NumericUtil;
import java.util.Map;
import java.util.UUID;

/**
 * Holds playback state and the PlayerApi callbacks that turn native info codes into listener calls
 * and error reports.
 */
public class ImgoMediaPlayerCore {

    public MgtvPlayerListener.OnInfoListener onInfoListener;
    public PreferencesUtil preferencesUtil;
    public MgtvPlayerListener.OnPlayerEventListener onPlayerEventListener;
    public MgtvPlayerListener.OnVsrReportInfoListener onVsrReportInfoListener;

    public String version = "ImgoMediaPlayer for Android 5.11.2 20250225";

    public PlayerApi player = null;
    public int addrInfoType = 1;
    public String addrInfoTimeout = "0";
    public boolean isBuffering = false;
    public String dnsCacheTimeout = "-1";
    public int loopMode = 0;
    public boolean forceSoftDecode = false;
    public long lastPosition = -1L;
    public SurfaceHolder surfaceHolder = null;
    public Context context = null;
    public long bufferStartMs = 0L;
    public long lastSeekTime = 0L;
    public long bufferStartTime = 0L;
    public int lastErrorWhat = 0;
    public boolean isChangeUrl = false;
    public boolean isSetSurface = false;
    public boolean autoRotate = false;
    public int abrState = 1;
    public boolean flowReport = false;
    public boolean forceHwDecoder = false;
    public boolean checkReportUrlFlag = false;
    public boolean autoStart = false;
    public int audioTrack = 0;

    /**
     * ABR info is dropped when no ABR listener is set.
     */
    public PlayerApi.AbrInfoListener abrCallback = new PlayerApi.AbrInfoListener() {
        @Override
        public void onAbrInfo(PlayerApi player, int state, Bundle extra) {
            if (getAbrInfoListener(ImgoMediaPlayerCore.this) != null) {
                getAbrInfoListener(ImgoMediaPlayerCore.this).onAbrInfo(state, extra);
            }
        }
    };

    public PlayConfigCapabilities playConfigCapabilities = new PlayConfigCapabilities();

    /**
     * Two DRM paths: a PSSH map provisions a CENC or CBCS session, while a key id provisions a
     * mask DRM session created here on demand.
     */
    public PlayerApi.DrmListener drmCallback = new PlayerApi.DrmListener() {
        @Override
        public void onDrmInfo(Map<UUID, MgtvDrmUtils.PSSH> pssh) {
            // A missing PSSH map aborts DRM setup with detail 400278.
            if (null == pssh) {
                DebugLog.i(getLogTag(ImgoMediaPlayerCore.this), "onDrmPsshMap null");
                ImgoMediaPlayerCore.this.notifyError(400802, 400278);
            } else {
                DebugLog.i(getLogTag(ImgoMediaPlayerCore.this), "onDrmPsshMap success");
                // The session is cast to match the DRM flavour, so CENC is checked before CBCS and
                // any other flavour reports 400272.
                if (isCencDrm(ImgoMediaPlayerCore.this)) {
                    CencDrmSession session = (CencDrmSession) getDrmSession(ImgoMediaPlayerCore.this);
                    session.realProvision(pssh);
                } else if (isCbcsDrm(ImgoMediaPlayerCore.this)) {
                    CbcsDrmSession session = (CbcsDrmSession) getDrmSession(ImgoMediaPlayerCore.this);
                    session.realProvision(pssh);
                } else {
                    ImgoMediaPlayerCore.this.notifyError(400802, 400272);
                }
            }
        }

        @Override
        public void onDrmData(byte[] keyid) {
            // An empty key id is rejected the same way as a null one.
            if (null == keyid || keyid.length <= 0) {
                DebugLog.i(getLogTag(ImgoMediaPlayerCore.this), "onMaskDrmInit keyid is null");
                ImgoMediaPlayerCore.this.notifyError(400802, 400271);
            } else {
                DebugLog.i(getLogTag(ImgoMediaPlayerCore.this), "onDrmKeyId success.keyid size="
                        + keyid.length);
                // Any previous session is closed and cleared first, so each new key id gets a
                // freshly generated inner session.
                if (getDrmSession(ImgoMediaPlayerCore.this) != null) {
                    getDrmSession(ImgoMediaPlayerCore.this).close();
                    setDrmSession(ImgoMediaPlayerCore.this, null);
                }
                if (getDrmSession(ImgoMediaPlayerCore.this) != null) {
                    if (isMaskDrm(ImgoMediaPlayerCore.this)) {
                        MaskDrmSession session = (MaskDrmSession) getDrmSession(ImgoMediaPlayerCore.this);
                        session.realProvision(keyid);
                    } else {
                        ImgoMediaPlayerCore.this.notifyError(400802, 400272);
                    }
                    return;
                }
                if (!MaskDrmManager.getInstance().isInited()) {
                    int ret = MaskDrmManager.getInstance()
                            .init((Application) getContext(ImgoMediaPlayerCore.this).getApplicationContext(), null);
                    if (ret != 0) {
                        DebugLog.i(getClassTag(), "MaskDrmManager init error ret=" + ret);
                        ImgoMediaPlayerCore.this.notifyError(400802, 400275);
                    }
                }
                // A failed init reports 400275 and then, because the manager is still not inited,
                // 400273 as well; only this second check stops the flow.
                if (!MaskDrmManager.getInstance().isInited()) {
                    ImgoMediaPlayerCore.this.notifyError(400802, 400273);
                    return;
                }
                if (null != getDrmInfoList(ImgoMediaPlayerCore.this) && getDrmInfoList(ImgoMediaPlayerCore.this).size() > 0) {
                    // Only the first entry decides the DRM type, while the whole list goes into
                    // the session config.
                    IDrmManager.SessionConfig config = new IDrmManager.SessionConfig(null, null,
                            ((MgtvDrmParams.DrmInfo) getDrmInfoList(ImgoMediaPlayerCore.this).get(0)).drmType,
                            getDrmInfoList(ImgoMediaPlayerCore.this));
                    setDrmSession(ImgoMediaPlayerCore.this, MaskDrmManager.getInstance().genDrmSession(config));
                    getDrmSession(ImgoMediaPlayerCore.this).setIsInnerSession(true);
                    // Both provisioning listeners are registered before bind and realProvision, so
                    // a success or error raised during provisioning still reaches
                    // prepareDrmLicense or notifyError.
                    getDrmSession(ImgoMediaPlayerCore.this).addOnProvisionSuccessListener(new IDrmSession.OnProvisionSuccessListener() {
                        @Override
                        public void onSuccess(IDrmSession session) {
                            ImgoMediaPlayerCore.this.prepareDrmLicense();
                        }
                    });
                    getDrmSession(ImgoMediaPlayerCore.this).addOnProvisionErrorListener(new IDrmSession.OnProvisionErrorListener() {
                        @Override
                        public void onError(IDrmSession session, int what, String msg) {
                            // With no session the outer code falls back to 400802; the listener's
                            // own what becomes the detail code.
                            int error = session != null ? session.getErrorWhat() : 400802;
                            ImgoMediaPlayerCore.this.notifyError(error, what);
                        }
                    });
                    getDrmSession(ImgoMediaPlayerCore.this).bind(ImgoMediaPlayerCore.this);
                    MaskDrmSession session = (MaskDrmSession) getDrmSession(ImgoMediaPlayerCore.this);
                    session.realProvision(keyid);
                    return;
                }
                ImgoMediaPlayerCore.this.notifyError(400802, 400276);
            }
        }
    };

    public PlayerApi.EventInfoListener playerEventCallback = new PlayerApi.EventInfoListener() {
        @Override
        public void onEventInfo(PlayerApi mp, int what, Bundle extra) {
            // Only event 131152 is forwarded; missing bundle keys arrive as 0.
            if (what == 131152 && extra != null && getPlayerEventListener(ImgoMediaPlayerCore.this) != null) {
                getPlayerEventListener(ImgoMediaPlayerCore.this).onInfo(extra.getInt("event_type"), extra.getInt("event_arg1"));
            }
        }
    };

    public String currentDrmMethodName = "NONE";

    /**
     * Translates stream info codes into decoder names, the DRM method, HLS segment errors, DNS
     * warnings and frame clocks; unknown codes are ignored.
     */
    public PlayerApi.StreamInfoListener eventCallback = new PlayerApi.StreamInfoListener() {
        @Override
        public void onStreamInfo(PlayerApi mp, int what, Bundle extra) {

            switch (what) {
            case 32: {
                if (null == extra) {
                    break;
                }
                setVideoDecoderName(ImgoMediaPlayerCore.this, extra.getString("codec_name"));
                DebugLog.i(getLogTag(ImgoMediaPlayerCore.this), "update mCurrentVideoDecoderName :"
                        + getVideoDecoderName(ImgoMediaPlayerCore.this));
            }
                break;

            case 33: {
                if (null == extra) {
                    break;
                }
                setAudioDecoderName(ImgoMediaPlayerCore.this, extra.getString("codec_name"));
                DebugLog.i(getLogTag(ImgoMediaPlayerCore.this), "update mCurrentAudioDecoderName :"
                        + getAudioDecoderName(ImgoMediaPlayerCore.this));
            }
                break;

            case 41: {
                if (null == extra) {
                    break;
                }
                setDrmMethodName(ImgoMediaPlayerCore.this, extra.getString("drm_method"));
                DebugLog.i(getLogTag(ImgoMediaPlayerCore.this), "update mCurrentDrmMetodName :"
                        + getDrmMethodName(ImgoMediaPlayerCore.this));
            }
                break;
            case 48: {
                if (extra == null) {
                    return;
                }
                setHlsSegSizeInfo(ImgoMediaPlayerCore.this, extra.getString("seg_size_info"));
                DebugLog.i(getLogTag(ImgoMediaPlayerCore.this), "update mCurrentHLSSegSizeInfo :"
                        + getHlsSegSizeInfo(ImgoMediaPlayerCore.this));
                if (getHlsSegSizeInfo(ImgoMediaPlayerCore.this) == null) {
                    return;
                }

                String[] strList = getHlsSegSizeInfo(ImgoMediaPlayerCore.this).split("/");
                // At least five slash-separated fields are needed before index 4 is read.
                if (strList == null || strList.length < 5) {
                    return;
                }

                // A first field of "4" marks a segment size error, and the fifth field is kept as
                // the file name; "4/a/b/c/seg12.ts" records "seg12.ts".
                if (!"4".equalsIgnoreCase(strList[0])) {
                    return;
                }

                setSegInfoError(ImgoMediaPlayerCore.this, true);
                setLastSegInfoErrFileName(ImgoMediaPlayerCore.this, strList[4]);
                DebugLog.i(getLogTag(ImgoMediaPlayerCore.this), "update mCurrentHLSSegSizeInfo error mLastSegInfoErrFileName:"
                        + getLastSegInfoErrFileName(ImgoMediaPlayerCore.this));
            }
                break;
            case 49: {
                if (extra == null) {
                    return;
                }

                int warnLevel = -1;
                setDnsAbortTime(ImgoMediaPlayerCore.this, extra.getString("dns_abort_time"));
                try {
                    // Milliseconds become whole seconds, are capped at 30 and bucketed by 5,
                    // giving a level of 0 to 6; for example "17500" gives 17 seconds and level 3.
                    int timeSec = Integer.parseInt(getDnsAbortTime(ImgoMediaPlayerCore.this)) / 1000;
                    timeSec = timeSec > 30 ? 30 : timeSec;
                    int normLevel = timeSec / 5;
                    warnLevel = normLevel;
                } catch (Exception ex) {

                }

                // The warning is sent even when parsing failed, in which case the level stays -1.
                if (getWarningListener(ImgoMediaPlayerCore.this) != null) {
                    getWarningListener(ImgoMediaPlayerCore.this).onWarning(800102, warnLevel + "",
                            "cost:" + getDnsAbortTime(ImgoMediaPlayerCore.this) + ",url:"
                                    + getCurrentUrl(ImgoMediaPlayerCore.this), null);
                }

                DebugLog.i(getLogTag(ImgoMediaPlayerCore.this), "update mCurrentDnsAbortTime(ms):"
                        + getDnsAbortTime(ImgoMediaPlayerCore.this));
            }
                break;
            case 64: {
                // Warn only once per playback
                if (getPlayMode(ImgoMediaPlayerCore.this) == 1 && !isStreamWarningSent(ImgoMediaPlayerCore.this)
                        && getWarningListener(ImgoMediaPlayerCore.this) != null) {
                    // Without a report helper the quality sent is "00".
                    String quality = getReportHelper(ImgoMediaPlayerCore.this) != null
                            ? getReportHelper(ImgoMediaPlayerCore.this).getStreamQuality() : "00";
                    getWarningListener(ImgoMediaPlayerCore.this).onWarning(800105, quality, "", null);
                    setStreamWarningSent(ImgoMediaPlayerCore.this, true);
                }
            }
                break;
            case 74244: {
                if (getInfoStringListener(ImgoMediaPlayerCore.this) != null && extra != null) {
                    // The info string joins downloaded bytes and cached time, for example
                    // "2048-1500".
                    getInfoStringListener(ImgoMediaPlayerCore.this).onInfo(8,
                            extra.getInt("update_dl_bytes") + "-" + extra.getInt("av_cached_time_ms"));
                }
            }
                break;
            case 80:
            case 81: {
                String statinfo;
                // What 81 reads the audio frame key, and 80 the video frame key.
                if (what == 81) {
                    statinfo = extra.getString("afame_coming_info");
                } else {
                    statinfo = extra.getString("vfame_coming_info");
                    extra.getString("vfame_coming_info");
                }

                if (getMediaPlayer(ImgoMediaPlayerCore.this) == null) {
                    return;
                }
                MgtvPlayerListener.OnFrameListener listener = getMediaPlayer(ImgoMediaPlayerCore.this)
                        .getInnerFrameListener();
                if (listener == null || StringUtil.isEmpty(statinfo)) {
                    return;
                }

                // Format: clock_type-value1-value2-value3
                String[] result = statinfo.split("-");
                if (result == null || result.length < 4) {
                    return;
                }

                MgtvPlayerListener.FrameClock clock = new MgtvPlayerListener.FrameClock();
                // Fields that do not parse become -1, and checkValid decides for each clock type
                // whether that clock may be forwarded.
                int clockType = NumericUtil.parseInt(result[0], -1);
                clock.clock_type = clockType;
                // Types 0, 3 and 6 fill pkt_pts and vframe_time, type 3 also seekSerial, types 2,
                // 4 and 5 a start and end pts, and type 1 three wall or pts times; any other type
                // leaves every field unset.
                if (clockType == 1) {
                    clock.tTimeMs = NumericUtil.parseLong(result[1], -1L);
                    clock.ptsMs = NumericUtil.parseLong(result[2], -1L);
                    clock.cTimeMs = NumericUtil.parseLong(result[3], -1L);
                } else if (clockType == 0) {
                    clock.pkt_pts = NumericUtil.parseLong(result[1], -1L);
                    clock.vframe_time = NumericUtil.parseLong(result[2], -1L);
                } else if (clockType == 2 || clockType == 4 || clockType == 5) {
                    clock.pkt_pts = NumericUtil.parseLong(result[1], -1L);
                    clock.startPts = NumericUtil.parseLong(result[2], -1L);
                    clock.endPts = NumericUtil.parseLong(result[3], -1L);
                } else if (clockType == 3) {
                    clock.pkt_pts = NumericUtil.parseLong(result[1], -1L);
                    clock.vframe_time = NumericUtil.parseLong(result[2], -1L);
                    clock.seekSerial = NumericUtil.parseLong(result[3], -1L);
                } else if (clockType == 6) {
                    clock.pkt_pts = NumericUtil.parseLong(result[1], -1L);
                    clock.vframe_time = NumericUtil.parseLong(result[2], -1L);
                }

                if (!clock.checkValid(clock.clock_type)) {
                    return;
                }

                listener.onVFrameClockCome(clock);
                break;
            }

            default:
                break;
            }
        }
    };

}
