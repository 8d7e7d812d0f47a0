/*
 * Holds the playback settings, listeners and render choice of a video view and applies them to an
 * MgtvMediaPlayer once one exists. Each setter stores its value in a field and, when mMediaPlayer
 * is non-null, forwards it at once. configImgoPlayer pushes the stored values into a newly created
 * player and works out the hardware-decode flag and a default file start time. Construction first
 * checks whether the network play config should be fetched again, then turns that config into
 * capabilities. Player callbacks pass through private listeners, which update local state such as
 * the current URI, render type or decode flag before reaching the caller's listeners.
 */
package com.rallerel.media.widget.videoview2;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.rallerel.media.config.NetPlayConfigHelper;
import com.rallerel.media.config.NetPlayConfigV3;
import com.rallerel.media.config.PlayConfigCapabilities;
import com.rallerel.media.configmg.DeviceModelMatcher;
import com.rallerel.media.global.PlayerReferenceObserver;
import com.rallerel.media.player.IMgtvRenderView;
import com.rallerel.media.player.MgtvMediaPlayer;
import com.rallerel.media.player.MgtvPlayerDataSource;
import com.rallerel.media.player.MgtvPlayerListener;
import com.rallerel.media.player.MgtvRenderView;
import com.rallerel.media.player.helper.BuildHelper;
import com.rallerel.media.player.pragma.DebugLog;
import com.rallerel.media.player.smooth.SmoothMediaSource;
import com.rallerel.media.player.utils.StringUtil;
import com.rallerel.media.player.utils.ThreadUtil;
import com.rallerel.media.report.ReportParams;
import com.rallerel.media.report.utils.DeviceInfoUtil;
import com.rallerel.media.utils.AndroidOSUtils;
import com.rallerel.media.utils.AudioUtil;
import com.rallerel.media.utils.ViewUtil;
import com.rallerel.media.zygote.MgPlayerSDKStarter;

/**
 * Fields are public and shared with subclasses; configImgoPlayer acts on whatever player is stored
 * in mMediaPlayer and does nothing while it is null.
 */
public abstract class MgtvBaseVideoView extends FrameLayout implements IVideoView2 {

    /**
     * Sentinel meaning no start time was set; configImgoPlayer replaces it with a format-based
     * default when that is allowed.
     */
    public static final int INVALID_FILE_START_TIME_VALUE = -1;

    public MgtvMediaPlayer mMediaPlayer = null;
    public MgtvRenderView mRenderView;
    public int mRenderViewType = 0; //默认SurfaceView
    public MgtvPlayerDataSource mDataSource;
    /**
     * Starts at the sentinel. setFileStartTimeFloatS accepts only positive values other than
     * 604800.0f, and configImgoPlayer may fill in 0.08 or 1.48 or reset it to -1.
     */
    public float mFileStartTimeFloatS = INVALID_FILE_START_TIME_VALUE;
    public FrameLayout mDecorateLayout;
    public IMgtvRenderView.FloatRect mDisplayFloatRect;
    public boolean mSmoothModeOpen;
    public Context mContext;
    // current video uri
    public Uri mCurrentUri = null;
    public IMgtvRenderView.ISurfaceHolder mSurfaceHolder = null;
    public boolean mForceReuseTexture = false;
    /**
     * Hardware-decode flag. It is set by enableMediaCodecSW and turned on by configImgoPlayer,
     * which also forces it off when isHardware() is false; player info 2900 overwrites it.
     */
    public boolean mEnableMediacodecSW = false;
    public boolean mEnableTexture = true;
    /**
     * Guards requestAudioFocus and abandonAudioFocus so that each calls AudioUtil only when the
     * state changes.
     */
    public volatile boolean mAudioFocusObtained = false;
    public ReportParams mReportParams;
    public MgtvMediaPlayer.DataSourceType mDataSourceType = MgtvMediaPlayer.DataSourceType.TYPE_DATASOUCE_DEFAULT;
    public boolean mMediacodecRecreateformat = false; //是否打开播放过程中自适应格式
    public boolean mMediacodecRecreateformatOnly4K = false; //是否打开播放过程中自适应格式只针对4k

    public IVideoView2.OnFrameListener mOnFrameListener;
    public IVideoView2.OnSwitchSmoothSourceListener mOnSwitchSmoothSourceListener;
    public IVideoView2.OnInfoStringListener mOnInfoStringListener;
    public IVideoView2.OnEventInfoListener mOnEventInfoListener;
    public boolean mEnableDefaultFileStartTime = true;   //是否使用默认的文件起始时间
    /**
     * Placeholder whose video format "init" is neither h264 nor h265, so no default start time is
     * worked out until real info is set.
     */
    public MgtvMediaPlayer.DataSourceInfo mDataSourceInfo = new MgtvMediaPlayer.DataSourceInfo().setVideoFormat("init").setFileFormat("init").setBitRate("0");
    public boolean mEnableVideoStartTime;
    public String mVideoIntroduction = "";
    public int mSmoothSwitchMode;
    public boolean mSmoothModeSwitch;    //用于判定是否切换到了平滑源
    public boolean mLiveLowLatencyEnable = false;    //直播是否开启低延迟模式
    /**
     * -1 means setVolume has not been called; the getters return these stored values, not the
     * player's.
     */
    public float mLeftVolume = -1.0f;
    public float mRightVolume = -1.0f;

    public int mAddrInfoTimeoutMs;
    public String tsFlowTag;

    public static boolean sAutoNativeStack = true;
    /**
     * Render type chosen before any HDR switch; beforeOpenVideo restores it for non-HDR sources.
     */
    public int mInitRenderViewType = 0;
    /**
     * Replaced by setPlayConfigCapabilities whenever it receives a non-null value, the first time
     * during construction.
     */
    public PlayConfigCapabilities mPlayConfigCapabilities = new PlayConfigCapabilities();
    public enum ReleaseReason {
        OUT, //外部主动调用
        DEFAULT_INNER,
        PAUSE_DATA_BEFORE_PREPEAD //在preprea之前主动pauseloadData引起的release
    }

    /**
     * All three constructors run the same init after the FrameLayout constructor.
     */
    public MgtvBaseVideoView(Context context) {
        super(context);
        init(context);
    }

    public MgtvBaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MgtvBaseVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private boolean mEnableFramePTSNotify;

    /**
     * Returns true when hardware decoding must stay off. That happens when enalbeCodecSWForvivo
     * fails, an "sm8250" or "sdm_sd865" CPU meets the AndroidOSUtils vendor check, the CPU is
     * "kirin659", the definition is "101", or a live video runs below API 24. The conditions are
     * OR-ed, so any one of them wins.
     */
    private boolean disableMediaCodecSW() {
        String cpu  = NetPlayConfigHelper.getCputy();
        boolean diable = false;

        //部分高版本的芯片不可以硬解
        if (!enalbeCodecSWForvivo()
          ||((cpu.contains("sm8250")
          || cpu.contains("sdm_sd865")
        )&& AndroidOSUtils.ismeizu()))
           diable = true;
        if(cpu.contains("kirin659"))
            diable = true;
        // Without report params the definition and live checks are skipped, and only the CPU rules
        // decide.
        if (null != this.mReportParams) {
            DebugLog.i(getLogTag(), "disableMediaCodecSW def:"+mReportParams.getDef());
            if ("101".equalsIgnoreCase(this.mReportParams.getDef()))  //漫真的点播，不走硬解
            {
                DebugLog.i(getLogTag(), "disableMediaCodecSW for mangzhen");
                diable = true;
            }

            // Live playback is kept off hardware decode on anything older than API 24.
            if ((this.mReportParams.getVideoType() == ReportParams.VideoType.LIVE) && !BuildHelper.isApi24_AndroidNOrLater())
            {
                DebugLog.i(getLogTag(), "disableMediaCodecSW for live <= android6.0");
                diable = true;
            }
        }
        else
            DebugLog.i(getLogTag(), "disableMediaCodecSW error,mReportParams is NULL");

        return diable;
    }

    /**
     * Returns true whenever AndroidOSUtils.isvivo() is false. Otherwise it returns false only for
     * an "sm8250" CPU on SDK 33 when the firmware version contains "unknown", or when the
     * DeviceModelMatcher check matches a model that does not clear its listed threshold.
     */
    private boolean enalbeCodecSWForvivo()
    {
        String mod = null;
        String cpu = null;
        // Stays "0" when the firmware string does not split into exactly four parts.
        String ver = "0";

        if (!AndroidOSUtils.isvivo())
            return true;

        cpu = NetPlayConfigHelper.getCputy();
        mod = NetPlayConfigHelper.getMod();

        String fotchOsver = AndroidOSUtils.getFuntouchOSVersion();
        int sdkint = Build.VERSION.SDK_INT;

        String[] tokens = fotchOsver.split("_");
        if ((null != tokens) && (tokens.length == 4))
        {
            ver = tokens[3]; //索引3的token标识funtouchos的版本号
            if (null != ver)
            {
                DebugLog.i(getLogTag(), "enalbeCodecSWForvivo ver:"+ver+", "+ver.compareTo("0"));
            }

        }

        // Only this CPU and SDK pair is restricted; any other combination falls through to true.
        if (cpu.contains("sm8250") && (sdkint == 33))
        {
            //固件版本号无法获取时不开启硬解
            if (null == ver || (ver.contains("unknown")))
                return false;

            //vivo v2系列机型的android13的生产固件版本策略
            if (DeviceModelMatcher.isVivoV2Device()) {
                if (
                    !((mod.equalsIgnoreCase("V2244A") && isBigVer4VivoMod(ver, "13.0.8.4")
                  || (mod.equalsIgnoreCase("V2199A") && isBigVer4VivoMod(ver, "13.1.5.2")
                  || (mod.equalsIgnoreCase("V2157A") && isBigVer4VivoMod(ver, "8.6.0")
                  || (mod.equalsIgnoreCase("V2118A") && isBigVer4VivoMod(ver, "8.5.0")
                  || (mod.equalsIgnoreCase("V2055A") && isBigVer4VivoMod(ver, "8.11.5")
                  || (mod.equalsIgnoreCase("V2203A") && isBigVer4VivoMod(ver, "13.1.12.5")
                  || (mod.equalsIgnoreCase("V2073A") && isBigVer4VivoMod(ver, "8.1.12")
                   )))))))
                 ))
                    return false;
            }
        }
        return true;
    }

    /**
     * Leaves the version threshold comparison to StringUtil.isBigVer4SysVer.
     */
    private boolean isBigVer4VivoMod(String funtouch_ver, String cmp)
    {
        return StringUtil.isBigVer4SysVer(funtouch_ver, cmp);
    }

    /**
     * 初始化
     *
     * @param context
     */
    private void init(Context context) {
        // Runs from every constructor, so mContext and the decorate layout exist before any other
        // method is called.
        this.mContext = context;

        //设置装饰层
        this.mDecorateLayout = new FrameLayout(context);
        // The decorate layout fills the view but starts GONE and is not attached here;
        // addDecorateLayout attaches it.
        LayoutParams containerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
                Gravity.CENTER);
        mDecorateLayout.setLayoutParams(containerParams);
        mDecorateLayout.setVisibility(GONE);

        checkNetConfigV3(context);

        // Capabilities come from the global config when present, otherwise from defaults.
        refreshPlayConfigCapabilities();
    }

    /**
     * Returns whether the stream descriptor looks like HDR and records the HDR type on the report
     * params.
     */
    private boolean isCheckHDRVideoStream(String vds) {
        if (null != vds) {
            boolean is_match = false;
            ReportParams.VideoHdrType hdrtype = ReportParams.VideoHdrType.VIDEO_HDR_NONE;
            // Eight-character strings must match exactly; other lengths need one extra trailing
            // digit, so "FFF232224" matches as nine characters.
            if (vds.length() == 8)
                is_match = vds.matches("FFF2[0-9]222");
            else
                is_match = vds.matches("FFF2[0-9]222[0-9]");

            if (is_match)
            {
                // Only a nine-character match ending in 4 is VIVID. An eight-character match
                // cannot end in "2224", so it is always HDR_10.
                if (vds.matches("FFF2[0-9]2224"))
                    hdrtype = ReportParams.VideoHdrType.VIDEO_HDR_VIVID;
                else
                    hdrtype = ReportParams.VideoHdrType.VIDEO_HDR_10;
            }

            // The type is written even when nothing matched, which resets it to VIDEO_HDR_NONE.
            if (null != this.mReportParams)
                this.mReportParams.setHDRType(hdrtype);

            return is_match;
        }
        return false;
    }

    /**
     * 打开视频前根据是否为HDR片源切换render
     */
    public void beforeOpenVideo() {
        try {
            // mVideoIntroduction is checked first. The report's svds string is tried only when
            // that check fails, and the second call overwrites the HDR type just recorded.
            boolean isHdr = isCheckHDRVideoStream(mVideoIntroduction);
            if (!isHdr && this.mReportParams != null) {
                isHdr = isCheckHDRVideoStream(this.mReportParams.getSvds());
            }

            // HDR forces render type 0, and non-HDR restores the initial type, so an earlier HDR
            // switch does not carry over to the next video.
            if (mRenderViewType != 0 && isHdr) {
                DebugLog.i(getLogTag(), "beforeOpenVideo check the source is HDR. try to change to surfaceview");
                toggleRenders(0);
            } else if (!isHdr && mInitRenderViewType != mRenderViewType) {
                DebugLog.i(getLogTag(), "beforeOpenVideo check the source is not HDR. recovery renderview to " + mInitRenderViewType);
                toggleRenders(mInitRenderViewType);
            }

            if (this.mReportParams != null) {
                // Reports 1 only for render type 1; every other type is reported as 0.
                this.mReportParams.setRenvtp(mRenderViewType == 1 ? 1 : 0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public MgtvMediaPlayer getMediaPlayer() {
        return mMediaPlayer;
    }

    @Override
    public ReportParams getReportParams() {
        return mReportParams;
    }

    @Override
    public boolean isMediaCodecSWEnable() {
        return mEnableMediacodecSW;
    }

    @Override
    public void setSmoothSwitchMode(int mode) {
        mSmoothSwitchMode = mode;
    }

    @Override
    public boolean isSmoothSwitchOpen() {
        return mSmoothModeOpen;
    }

    @Override
    public void setOnFrameListener(IVideoView2.OnFrameListener listener) {
        mOnFrameListener = listener;
    }

    @Override
    public void setOnEventInfoListener(IVideoView2.OnEventInfoListener listener) {
        mOnEventInfoListener = listener;
    }

    @Override
    public void setOnSwitchSmoothSourceListener(IVideoView2.OnSwitchSmoothSourceListener listener) {
        mOnSwitchSmoothSourceListener = listener;
    }

    @Override
    public void setOnInfoStringListener(IVideoView2.OnInfoStringListener listener) {
        mOnInfoStringListener = listener;
    }

    @Override
    public void setVideoDataSource(MgtvPlayerDataSource source) {
        // mDataSource is stored before setVideoPath receives the source's path.
        mDataSource = source;
        this.setVideoPath(source.getPath());
    }

    @Override
    public void switchSmoothSource(SmoothMediaSource smoothMediaSource) {
        if (mMediaPlayer != null) {
            mMediaPlayer.switchSmoothSource(smoothMediaSource);
        }
    }

    @Override
    public Uri getCurrentUri() {
        return mCurrentUri;
    }

    @Override
    public void setFileStartTimeFloatS(float fileStartTimeFloatS) {
        // The negated test also rejects NaN, zero and negative values; a rejected value is logged
        // and the previous value kept. For example, 2.5f is stored and pushed, while 0f is only
        // logged.
        if (!(fileStartTimeFloatS > 0 && fileStartTimeFloatS != 604800.0f)) {
            DebugLog.e(getLogTag(), "setFileStartTimeFloatS invalid value ：" + fileStartTimeFloatS);
        } else {
            mFileStartTimeFloatS = fileStartTimeFloatS;
            if (mMediaPlayer != null) {
                mMediaPlayer.setPlayerFileStartTimeFloatS(fileStartTimeFloatS);
            }
        }
    }

    @Override
    public void enableMediaCodecSW(boolean enable) {
        DebugLog.i(getLogTag(), "enableMediaCodecSW mEnableMediacodecSW:" + enable);
        mEnableMediacodecSW = enable;
    }

    @Override
    public float getFileStartTimeFloatS() {
        // Prefers the player's value, which may differ from the field.
        return mMediaPlayer != null
                ? mMediaPlayer.getFileStartTimeFloatS()
                : mFileStartTimeFloatS;

    }

    public boolean isReuseTextureDisable() {
        // True only when texture reuse is forced while texture rendering is off.
        return mForceReuseTexture && !mEnableTexture;
    }

    @Override
    public void setDataSourceInfo(MgtvMediaPlayer.DataSourceInfo dataSourceInfo) {
        mDataSourceInfo = dataSourceInfo;
        if(null!=mMediaPlayer)
            mMediaPlayer.setDataSourceInfo(dataSourceInfo);
    }

    public void setEnableVideoStartTime(boolean enableVideoStartTime) {
        mEnableVideoStartTime = enableVideoStartTime;
        if (mMediaPlayer != null) {
            mMediaPlayer.setEnableVideoStartTime(mEnableVideoStartTime);
        }
    }

    @Override
    public void enableLiveLowLatency(boolean enable) {
        DebugLog.i(getLogTag(), "enableLiveLowLatency mLiveLowLatencyEnable:" + enable);
        mLiveLowLatencyEnable = enable;
        if (mMediaPlayer != null) {
            mMediaPlayer.enableLiveLowLatency(enable);
        }
    }

    @Override
    public float getLeftVolume() {
        return mLeftVolume;
    }

    @Override
    public float getRightVolume() {
        return mRightVolume;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        mLeftVolume = leftVolume;
        mRightVolume = rightVolume;
        if (mMediaPlayer != null) {
            mMediaPlayer.setVolume(leftVolume, rightVolume);
        }
    }

    /**
     * Does nothing without a player. The steps are ordered because later ones read flags set by
     * earlier ones: decode flag, then trial settings, then the hardware override, then start time.
     */
    public void configImgoPlayer() {
        if (mMediaPlayer != null) {
            //设置配置参数
            mMediaPlayer.setPlayConfigCapabilities(mPlayConfigCapabilities);
            mMediaPlayer.initConfigPlay(mPlayConfigCapabilities);
            mMediaPlayer.setEnableVideoStartTime(mEnableVideoStartTime);

            // Hardware decode is ruled out up front if DeviceInfoUtil reports no support or
            // disableMediaCodecSW vetoes it.
            boolean mppopen = true;

            if (!DeviceInfoUtil.isMediaCodecSWSupported() || disableMediaCodecSW())
                mppopen = false;

            //先处理策略开关
            if (mPlayConfigCapabilities.isCodecSWRenderOpen()
              && mppopen) {
                // Checked only when isOppoSrOpen() is true. A device or model that DeviceInfoUtil
                // flags as conflicting leaves the flag at its previous value rather than clearing
                // it.
                boolean disable = false;
                if(mPlayConfigCapabilities.isOppoSrOpen()){
                    if (DeviceInfoUtil.isSrConflictDevice(mContext) || DeviceInfoUtil.isSrConflictModel(mContext)) {
                        disable = true;
                    }
                }
                if(!disable){
                    mEnableMediacodecSW = true;
                    DebugLog.i(getLogTag(), "enable mEnableMediacodecSW for MgtvBaseVideoView! ");
                }
            }
            //试看类型播放器的特殊配置
            if (this.mReportParams != null) {
                // Only trial playback with preview type "1" or "2" qualifies. It sets player
                // config 2016021706 to 2 and disables the default start time, so the player
                // receives -1.
                if (this.mReportParams.getVideoType() == ReportParams.VideoType.TRY_WATCHING && !StringUtil.isEmpty(this.mReportParams.getPlayPreviewType()) && (this.mReportParams.getPlayPreviewType().equals("1") || this.mReportParams.getPlayPreviewType().equals("2"))) {
                    mMediaPlayer.setConfig(2016021706, 2);
                    mEnableDefaultFileStartTime = false;
                    mFileStartTimeFloatS = -1;
                }
            }

            // Runs after every step in this method that can enable the flag, so isHardware()
            // returning false always wins.
            if (mEnableMediacodecSW && !isHardware()) {
                mEnableMediacodecSW = false;
            }

            mMediaPlayer.setMediacodecRecreateformat(mMediacodecRecreateformat, mMediacodecRecreateformatOnly4K);

            //如果没有设置起始时长，用默认的起始时长
            if (mFileStartTimeFloatS == INVALID_FILE_START_TIME_VALUE && mEnableDefaultFileStartTime && mDataSourceInfo != null) {
                if ("h265".equalsIgnoreCase(mDataSourceInfo.getVideoFormat())) {
                    mFileStartTimeFloatS = 0.08f;
                } else if ("h264".equalsIgnoreCase(mDataSourceInfo.getVideoFormat())) {
                    mFileStartTimeFloatS = 1.48f;
                }
            }

            mMediaPlayer.setPlayerFileStartTimeFloatS(mFileStartTimeFloatS);
            mMediaPlayer.setDataSourceInfo(mDataSourceInfo);
            // Re-applies the stored low-latency flag through the public setter, which forwards it
            // to the player.
            enableLiveLowLatency(mLiveLowLatencyEnable);
            mMediaPlayer.setTsFlowTag(tsFlowTag);
            // Pushes background state last; when in the foreground, this also resumes the player's
            // paused data loading.
            setBackground(isBackground);

            DebugLog.i(getLogTag(), "configImgoPlayer -mEnableVideoStartTime:" + mEnableVideoStartTime +
                "-mFileStartTimeFloatS:" + mFileStartTimeFloatS +
                "-mMediacodecRecreateformat:" + mMediacodecRecreateformat +
                "-mMediacodecRecreateformatOnly4K:" + mMediacodecRecreateformatOnly4K +
                "-mDataSourceInfo:" + mDataSourceInfo +
                "-mEnableMediacodecSW:" + mEnableMediacodecSW +
                "-mLiveLowlantacyEnable:" + mLiveLowLatencyEnable +
                "-tsFlowTag:" + tsFlowTag +
                "-isBackground:" + isBackground);

        }
    }

    @Override
    public void setMediacodecRecreateformat(boolean enable, boolean only_4k) {
        DebugLog.i(getLogTag(), "setMediacodecRecreateformat:" + enable + ",only_4k:" + only_4k);
        // Stored so that configImgoPlayer can pass them to a player created later.
        mMediacodecRecreateformat = enable;
        mMediacodecRecreateformatOnly4K = only_4k;
        if (null != mMediaPlayer) {
            mMediaPlayer.setMediacodecRecreateformat(enable, only_4k);
        }
    }

    @Override
    public String getLastIP() {
        return mMediaPlayer != null ? mMediaPlayer.getLastIP() : null;
    }

    @Override
    public void setNETIsBroken(boolean netIsBroken) {
        if (null != mMediaPlayer) {
            mMediaPlayer.setNETIsBroken(netIsBroken);
        }
    }

    @Override
    public long getBufferedPositionMs() {
        if (mMediaPlayer != null)
            return mMediaPlayer.getBufferedPositionMs();
        // Returns 0 when no player exists.
        return 0;
    }

    /**
     * 设置为不请求音频焦点
     *
     * @param disable true not request false request
     */
    @Override
    public void setDisableAudioFocus(boolean disable) {
        // Only stores the inverse flag; no focus is requested or abandoned here.
        this.isRequestAudioFocus = !disable;
    }

    @Override
    public String getVideoPath() {
        return mCurrentUri != null
                ? mCurrentUri.toString()
                : null;
    }

    /**
     * 请求音频焦点
     */
    public void requestAudioFocus() {
        if (!mAudioFocusObtained) {
            AudioUtil.requestAudioFocus(mContext);
            mAudioFocusObtained = true;
        }
    }

    /**
     * 释放音频焦点
     */
    public void abandonAudioFocus() {
        if (mAudioFocusObtained) {
            AudioUtil.abandonAudioFocus(mContext);
            mAudioFocusObtained = false;
        }
    }

    /**
     * 添加UI装饰层
     */
    public void addDecorateLayout() {
        // The existence check keeps the layout from being added a second time; Android's addView
        // throws when a child already has a parent.
        if (mDecorateLayout != null && !ViewUtil.isViewExsit(this, mDecorateLayout)) {
            addView(mDecorateLayout);
        }
    }

    /**
     * 移除UI装饰层
     */
    public void removeDecorateLayout() {
        if (mDecorateLayout != null && ViewUtil.isViewExsit(this, mDecorateLayout)) {
            removeView(mDecorateLayout);
        }
    }

    @Override
    public void stop() { stopInner(); }

    /**
     * 如果内部stop里面有一些释放资源的行为，那么继承的player不要去覆写stop，
     * 请去覆写stopImpl，已便正确的清理资源
     */
    public void stopInner() {
        // stop always goes through stopImpl, so overriding stopImpl changes both entry points.
        stopImpl();
    }
    /**
     * 继承的ViewVideo需要覆盖实现这个方法
     */
    public void stopImpl() {
        // Errors from the player's stop are printed and swallowed, so this method never throws to
        // callers.
        try {
            if (mMediaPlayer != null)
                mMediaPlayer.stop();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Does nothing in this class; releaseNoStatus is what releases the player.
     */
    @Override
    public void release() {
    }

    public void releaseNoStatus() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            // The observer entry is keyed by the player's hashCode string, which must be read
            // before the field is set to null.
            PlayerReferenceObserver.remove(mMediaPlayer.hashCode() + "");
            mMediaPlayer = null;
        }
    }

    /**
     * 切换render类型
     */
    public void toggleRenders(int renderViewType) {
        // Only records the type in this class; beforeOpenVideo and the codec-info callback call it
        // to switch renders.
        mRenderViewType = renderViewType;
    }

    /**
     * Installs the wrapper listeners on the given player; without this call, listeners set on this
     * view receive no player events.
     */
    public void initListener(MgtvMediaPlayer mediaPlayer) {
        if (mediaPlayer != null) {
            mediaPlayer.setOnSwitchSmoothSourceListener(mSwitchSmoothSourceListener);
            mediaPlayer.setOnInfoStringListener(mInfoStringListener);
            mediaPlayer.setOnPlayerEventListener(mPlayerEventListener);
        }
    }

    private MgtvPlayerListener.OnSwitchSmoothSourceListener mSwitchSmoothSourceListener = new MgtvPlayerListener.OnSwitchSmoothSourceListener() {
        @Override
        public void onSwitchSmoothSourceSuccess(SmoothMediaSource smoothMediaSource) {
            if (smoothMediaSource != null) {
                // Updates mCurrentUri before forwarding, so getCurrentUri and getVideoPath already
                // return the new source inside the caller's callback. An empty URL clears it, and
                // a null source leaves it unchanged.
                mCurrentUri = StringUtil.isEmpty(smoothMediaSource.getUrl()) ? null : Uri.parse(smoothMediaSource.getUrl().trim());
            }

            DebugLog.i(MgtvBaseVideoView.this.getLogTag(), "onSwitchSmoothSourceSuccess then change media mode");
            if (mOnSwitchSmoothSourceListener != null) {
                mOnSwitchSmoothSourceListener.onSwitchSmoothSourceSuccess(smoothMediaSource);
            }
        }

        @Override
        public void onSwitchSmoothSourceInfo(SmoothMediaSource smoothMediaSource, int info) {
            if (mOnSwitchSmoothSourceListener != null) {
                mOnSwitchSmoothSourceListener.onSwitchSmoothSourceInfo(smoothMediaSource, info);
            }
        }

        @Override
        public boolean onSwitchSmoothSourceWillUpdate(SmoothMediaSource smoothMediaSource) {
            if (mOnSwitchSmoothSourceListener != null) {
                return mOnSwitchSmoothSourceListener.onSwitchSmoothSourceWillUpdate(smoothMediaSource);
            }
            // With no caller listener this returns false.
            return false;
        }

        @Override
        public void onSwitchSmoothSourceFail(SmoothMediaSource smoothMediaSource, int errorType, int errorCode) {
            if (mOnSwitchSmoothSourceListener != null) {
                mOnSwitchSmoothSourceListener.onSwitchSmoothSourceFail(smoothMediaSource, errorType, errorCode);
            }
        }

        @Override
        public void onSwitchSmoothSourceError(SmoothMediaSource smoothMediaSource, int errorType, int errorCode) {
            if (mOnSwitchSmoothSourceListener != null) {
                mOnSwitchSmoothSourceListener.onSwitchSmoothSourceError(smoothMediaSource, errorType, errorCode);
            }
        }
    };

    private MgtvPlayerListener.OnInfoStringListener mInfoStringListener = new MgtvPlayerListener.OnInfoStringListener() {
        @Override
        public boolean onInfo(int what, String extra) {
            // 2860 and 2870 are logged under the names in their messages; 2870 also triggers the
            // HDR render check.
            if (what == 2860) {
                DebugLog.i(MgtvBaseVideoView.this.getLogTag(), "MEDIA_INFO_SEI_SYS_TIMESTAMP: " + extra);
            } else if (what == 2870) {
                DebugLog.i(MgtvBaseVideoView.this.getLogTag(), "MEDIA_INFO_VIDEO_STREAM_CODEC_INFO: " + extra);
                MgtvMediaPlayer player = mMediaPlayer;
                //HDR片源切换到SurfaceView
                if (player != null && player.isHDR() && mRenderViewType != 0) {
                    DebugLog.i(MgtvBaseVideoView.this.getLogTag(), "MEDIA_INFO_VIDEO_STREAM_CODEC_INFO check the source is HDR. try to change to surfaceview");
                    // ThreadUtil.postOnUiThread defers the render switch to the UI thread instead
                    // of running it inside the callback.
                    ThreadUtil.postOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MgtvBaseVideoView.this.toggleRenders(0);
                        }
                    });
                }
            } else if (what == 2900) {
                DebugLog.i(MgtvBaseVideoView.this.getLogTag(), "OnInfoStringListener what: " + what + ", extra is " + extra);
                // For example, extra "1,x" turns the flag on, while null or "0" turns it off.
                mEnableMediacodecSW = extra != null && extra.startsWith("1");
            } else {
                DebugLog.i(MgtvBaseVideoView.this.getLogTag(), "OnInfoStringListener what: " + what + ", extra is " + extra);
            }

            if (mOnInfoStringListener != null) {
                mOnInfoStringListener.onInfo(what, extra);
            }
            // Always returns false; the result of the caller's listener is ignored.
            return false;
        }
    };

    private MgtvPlayerListener.OnPlayerEventListener mPlayerEventListener = new MgtvPlayerListener.OnPlayerEventListener() {
        @Override
        public void onInfo(int what, int extra) {
            DebugLog.d(MgtvBaseVideoView.this.getLogTag(), "OnPlayerEventListener what:" + what + "-extra:" + extra);
            if (mOnEventInfoListener != null) {
                mOnEventInfoListener.onInfo(what, extra);
            }
        }
    };

    public void checkNetConfigV3(Context context) {
        if (NetPlayConfigV3.getsGlobalNetPlayConfig() == null) {
            long lastTime = System.currentTimeMillis() - MgPlayerSDKStarter.lastRequestConfigSuccessTime;
            // 14400000 ms is four hours; when a global config is present, the check is skipped
            // entirely.
            if (lastTime > 14400000L) {
                MgPlayerSDKStarter.get().requestConfigFromHttp(context);
                DebugLog.i(getLogTag(), "checkNetConfigV3 need request again, cause of nodata over 4 hours!");
            }
        }
    }

    private void setPlayConfigCapabilities(PlayConfigCapabilities capabilities) {
        if (capabilities != null) {
            mPlayConfigCapabilities = capabilities;
            DebugLog.i(getLogTag(), "setPlayConfigCapabilities " + capabilities);
            // is_soft 1 selects software mode and 0 hardware mode; a negative value leaves the
            // mode unchanged.
            if (capabilities.is_soft >= 0) {
                setPlayerHardwareMode(capabilities.is_soft != 1);
            }
            // Forwarded to the player and render view only if they already exist; configImgoPlayer
            // pushes capabilities to a player created later.
            if (mMediaPlayer != null) {
                mMediaPlayer.setPlayConfigCapabilities(capabilities);
            }
            if (mRenderView != null) {
                mRenderView.setPlayConfigCapabilities(capabilities);
            }
        }
    }

    public void refreshPlayConfigCapabilities() {
        // Falls back to a default NetPlayConfigV3 when no global config has arrived.
        final NetPlayConfigV3 config = NetPlayConfigV3.getsGlobalNetPlayConfig() != null ? NetPlayConfigV3.getsGlobalNetPlayConfig() : new NetPlayConfigV3();
        setPlayConfigCapabilities(config.transferToPlayConfigCapabilities());
    }

    /**
     * Stored so that configImgoPlayer can apply it to a player created later.
     */
    public boolean isBackground = false;
    /**
     * Cleared by setDisableAudioFocus(true).
     */
    public boolean isRequestAudioFocus = true;
    public boolean mUseSystemPlayer = false;

    @Override
    public void setBackground(boolean isBackground) {
        this.isBackground = isBackground;
        DebugLog.i(getLogTag(), "setBackground " + isBackground + ",threadId:" + Thread.currentThread().getId());
        if (mMediaPlayer != null) {
            mMediaPlayer.setBackground(isBackground);
            // Returning to the foreground also resumes data loading that the player had paused.
            if (!isBackground && mMediaPlayer.isLoadDataPaused()) {
                mMediaPlayer.resumeLoadData();
                DebugLog.i(getLogTag(), "setBackPlayEnable:resumeLoadData");
            }
        }
    }

    @Override
    public boolean isBackground() {
        return this.isBackground;
    }
}
