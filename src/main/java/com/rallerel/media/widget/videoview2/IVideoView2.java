/*
 * Declares the contract of a video view that exposes an MgtvMediaPlayer. It offers queries for
 * playback, buffering, render and volume state, setters for decoding, rendering and smooth bitrate
 * switching, and control calls such as start, pause, resume, stop, reset and release. A source is
 * handed in through setVideoPath, setVideoDataSource or setDataSourceInfo. Events come back
 * through the nested listener interfaces, each registered by its own setter. The int constants
 * give the codes that callbacks and getters carry: completion, error, warning and info codes,
 * smooth-switch modes and the STATE_ values.
 */
package com.rallerel.media.widget.videoview2;

import android.net.Uri;
import android.view.View;

import com.rallerel.media.player.MgtvMediaPlayer;
import com.rallerel.media.player.MgtvPlayerDataSource;
import com.rallerel.media.player.MgtvPlayerListener;
import com.rallerel.media.player.smooth.SmoothMediaSource;
import com.rallerel.media.report.ReportParams;

public interface IVideoView2 {

    /**
     * Counterpart of setBackground declared further down.
     */
    boolean isBackground();

    /**
     * Counterpart of setPlaybackSpeed declared further down.
     */
    float getPlaybackSpeed();

    /** MediaPlayer 解码类型是否是硬解码 */
    boolean isHardware();

    /** MediaPlayer 是否处于可播放状态 */
    boolean isPrepared();

    boolean isPlaying();

    /** 是否已完成 */
    boolean isCompletion();

    String getVideoPath();

    Uri getCurrentUri();

    /** 当前播放媒体的video宽度(像素) */
    int getVideoWidth();

    /** 当前播放媒体的video高度(像素) */
    int getVideoHeight();

    /** 获取render的View */
    View getRenderView();

    /** 获取render类型 */
    int getRenderViewType();

    /**
     * Deprecated, so new code should not switch the render type through this call.
     */
    @Deprecated
    void convertRender(int renderType);
    
    /** 是否已在渲染 */
    boolean isRendered();

    /** 设置是否安全播放 */
    void setSecure(boolean secure);

    /** 设置是否启用MediaCodec SW模式 */
    void enableMediaCodecSW(boolean enable);

    /** 获取最近一次获取到的实际播放IP */
    String getLastIP();

    /** 设置是否强制性地使用解码模式 */
    void setForceDecodeMode(boolean forceDecodeMode);

    /** MediaCodec SW模式是否已启用 */
    boolean isMediaCodecSWEnable();

    /** 是否已经开启播放动态码率切换 */
    boolean isSmoothSwitchOpen();

    /**
     * 播放动态码率
     * @see  #MODE_SMOOTHSWITCH_CLOSE 不使用动码模式
     * @see  #MODE_SMOOTHSWITCH_OPEN  开启动码模式
     **/
    void setSmoothSwitchMode(int mode);


    /** 设置起播位置(ms) */
    void setStartPosMs(int pos);
    /** 设置文件起始时间(秒) */
    void setFileStartTimeFloatS(float time);
    /** 获取文件起始时间(秒) */
    float getFileStartTimeFloatS();



    /** 设置网络是否断开 */
    void setNETIsBroken(boolean netIsBroken);


    /** 数据加载是否已暂停 */
    boolean isDataLoadPaused();

    /** 设置是否允许MediaCodec重新创建format */
    void setMediacodecRecreateformat(boolean enable, boolean force);

    /** 设置是否为后台播放状态 */
    void setBackground(boolean isBackground);

    /** 暂停 */
    void pause();

    /** 停止 */
    void stop();

    /** 开始/恢复播放 */
    void resume();

    /** 设置直播重新打开 */
    void setLiveReopen();

    /** 设置数据缓存大小(KB) */
    void configDataCacheSizeKB(int KB);

    /** 设置宽高比例 */
    void setAspectRatio(int aspectRatio);


    /** 获取当前播放状态 */
    int getCurrentStatus();

    /** 获取已缓冲的当前播放位置(ms) */
    long getBufferedPositionMs();
    /** 获取当前播放的码率 */
    int getBitRate();
    /** 获取当前播放位置(ms) */
    int getCurrentPosition();
    int getCurrentPositionUnsafe();
    /** 获取媒体时长(ms) */
    int getDuration();
    /** 获取当前网络下载速率(B) */
    int getDLSpeedB();
    /** 获取当前网络下载速率(格式化) */
    String getDLSpeedFormat();
    /** 获取累计缓冲次数 */
    int getTotalBuffering();
    /** 获取缓冲百分比 */
    int getBufferingPercentage();
    /** 当前视频帧率 */
    int getFPS();

    /** 获取声音的音量大小 */
    float getRightVolume();
    /**
     * Left-channel counterpart of getRightVolume; setVolume takes both channels, left first.
     */
    float getLeftVolume();

    /** 获取上报日志用的Tag*/
    String getLogTag();
    String getLogTagKey();

    /***********************************************函数属性设定***************************************************/

    /** 设置是否使用系统播放器 */
    void useSystemPlayer(boolean only);

    /** 设置是否开启直播低延时模式 */
    void enableLiveLowLatency(boolean lowLatency);

    /** 设置SurfaceView是否置于媒体层之上 */
    void setZOrderMediaOverlay(boolean isZOrderMediaOverlay);

    /** enable该选项，那么在播放期间屏幕常亮. */
    void setScreenOnWhilePlaying(boolean screenOn);

    /** 设置是否禁用音频焦点 */
    void setDisableAudioFocus(boolean isDisableAudioFocus);

    /** 设置是否使用硬件解码 */
    void setPlayerHardwareMode(boolean playerHarewareMode);

    /** 设置为直播的开始index */
    void setLiveStartIndex(int startIndex);

    /** 设置播放器View的生命周期状态 */
    void setPlayerViewLifeCycleStatus(boolean isPause);

    /*****读取不变属性*****/
    /** 获取播放器版本号 */
    String getPlayerVersion();

    /**
     * Returns the player object itself, so callers can reach player calls that this interface does
     * not declare.
     */
    MgtvMediaPlayer getMediaPlayer();

    /** 设置播放速度 **/
    void setPlaybackSpeed(float speed);

    /**
     * Report parameters are set and read back as one ReportParams object.
     */
    void setReportParams(ReportParams params);
    ReportParams getReportParams();

    /**
     * Release reasons, named as they stand; release() and reset() in this interface take no
     * argument.
     */
    enum ReleaseReason {
        OUT,
        DEFAULT_INNER,
        PAUSE_DATA_BEFORE_PREPEAD
    }

    /**
     * One of three ways to give the view a source, alongside setVideoDataSource and
     * setDataSourceInfo.
     */
    void setVideoPath(String extraUrlOrId);

    void setVideoDataSource(MgtvPlayerDataSource dataSource);

    void release();

    void reset();

    void resetVideoPath(String path);

    void cleanUri();

    /**
     * 设置音量
     * @param volumeLeft      左声道音量
     * @param volumeRight     右声道音量
     */
    void setVolume(float volumeLeft, float volumeRight);

    /** 开始 */
    void start();
    /** 设置数据源信息 */
    void setDataSourceInfo(MgtvMediaPlayer.DataSourceInfo dataSource);


  /***********************************************渲染相关***************************************************/
    /** Surface状态回调 */
    interface SurfaceHolderListener {
        /**
         * These callbacks carry no Surface and no size, so a listener that needs them must query
         * the view, for example through getRenderView.
         */
        void surfaceCreated();
        void surfaceChanged();
        void surfaceDestroyed();
    }


  /***********************************************开始/暂停等事件回调***************************************************/
    interface OnStartListener {
        /**
         * Takes no arguments; its pause counterpart is OnPauseListener, and each is registered
         * through its own setter.
         */
        void onStart();
    }
    interface OnPauseListener {
        void onPause();
    }


    /**
     * Reports the new size as two ints, width first.
     */
    interface OnVideoSizeChangedListener {
        /**
         * 视频尺寸变化回调
         */
        void onVideoSizeChanged(int width, int height);
    }

    interface OnPreparedListener {
        /** 播放器准备完毕 */
        void onPrepared();
    }

    /**
     * 定位完成
     */
    interface OnSeekCompleteListener {
        /**
         * seek完成
         */
        void onSeekComplete();
    }
    /**
     * Completion codes: 0 means a normal end, 30010 to 30012 cover skipped ts and a changed
     * context, 30020 is the EOF error, and 30030 to 30032 form the hardware-decoding block. For
     * example, 30031 / 10 gives 3003, the same as for 30030 and 30032.
     */
    interface OnCompletionListener {
        /**
         * 正常播放完成
         */
        int COMPLETED_OK = 0;

        /**
         * EOF错误
         */
        int COMPLETED_ERR_EOF = 30020;

        /**
         * 跳过ts错误
         */
        int COMPLETED_ERR_SKIPTS = 30010;

        /**
         * 跳过ts数量错误
         */
        int COMPLETED_ERR_SKIPTS_NUM = 30011;

        /**
         * context被修改
         */
        int COMPLETED_CONTEXT_MODIFY = 30012;

        /**
         * 硬解错误码
         */
        int COMPLETED_HW_UNSUPPORT = 30030;
        /**
         * Together with 30030, these make up the 3003x hardware-decoding block.
         */
        int COMPLETED_HW_FAIL = 30031;
        int COMPLETED_HW_DISABLE = 30032;

        /**
         * 播放完成回调
         * @param errorType 完成类型
         * @param errorCode 附带的码
         */
        void onCompletion(int errorType, int errorCode);

    }

    /**
     * Arguments come in the order (extra, what); keep that order when implementing or calling.
     */
    interface OnErrorListener {
        boolean onError(int extra, int what);//发生错误抛出
    }
    /**
     * Uses the same (extra, what) order as OnErrorListener and returns a boolean, unlike
     * OnEventInfoListener.
     */
    interface OnInfoListener {
        boolean onInfo(int extra, int what);//播放信息
    }
    /**
     * Variant of OnInfoListener whose second argument is a String instead of an int.
     */
    interface OnInfoStringListener {
        boolean onInfo(int extra, String what);
    }
    /**
     * Same arguments as OnInfoListener but returns void, so a listener cannot report back whether
     * it handled the info.
     */
    interface OnEventInfoListener {
        void onInfo(int extra, int what);//播放信息
    }
    interface OnUpdateStatusListener {
        void onUpdateStatus();
    }

    /**
     * Values for setSmoothSwitchMode: 0 leaves dynamic bitrate switching off and 1 turns it on.
     */
    int MODE_SMOOTHSWITCH_CLOSE = 0;                 //动码切关闭
    int MODE_SMOOTHSWITCH_OPEN = 1;                  //动码切开启

    interface OnBufferingUpdateListener {
        /**
         * 缓冲回调
         */
        void onBufferingUpdate(int percent);
    }
    interface OnLoadDataListener {
        /** 数据加载恢复前回调 */
        void onBeforeLoadDataResume();
        /** 数据加载暂停后回调 */
        void onAfterLoadDataPaused();
    }
    /**
     * Receives each video frame clock as a MgtvPlayerListener.FrameClock; it is registered through
     * setOnFrameListener.
     */
    interface OnFrameListener {
        /**
         * 视频帧时钟回调
         */
        void onVFrameClockCome(MgtvPlayerListener.FrameClock frameClock);
    }
    /**
     * Data-source read types: 0 for normal reading and 3 for reading through a data source. The
     * values are not consecutive, so test them with equality.
     */
    int READ_DATASOURCE_TYPE_NORMAL = 0;
    int READ_DATASOURCE_TYPE_DATA_SOURCE = 3;

    /**
     * Error codes sit mostly in the 7000000 band, with 7001004, 7001998 and 7001999 in 7001xxx,
     * plus one separate code, 500005.
     */
    int MEDIA_ERROR_ILLEGAL_ARGUMENT = 7000001;
    int MEDIA_ERROR_ILLEGAL_STATE = 7000002;
    int MEDIA_ERROR_OPENVIDEO_FAILED = 7000003;
    int MEDIA_ERROR_SECURITY = 7000004;
    int MEDIA_ERROR_NULLPOINT = 7000005;
    int MEDIA_ERROR_OUTOFMEM = 7000006;
    int MEDIA_ERROR_SURFACE_FAILED = 7000009;
    int MEDIA_ERROR_LIB_NOTLOAD = 7000010;
    int MEDIA_ERROR_INVALID_URL = 7000011;
    int MEDIA_ERROR_SETSOURCE_FAILED = 7000012;
    int MEDIA_ERROR_ASYNC_INVALID_FORMAT_SOURCE = 7000013;
    int MEDIA_ERROR_IO = 7001004;
    int MEDIA_ERROR_OPENGL = 7000110;
    int MEDIA_ERROR_GIF = 7001999;
    int MEDIA_ERROR_GIF_PREVIEW_IMAGE = 7001998;
    int IMGOMEDIA_ERROR_500005 = 500005;

    /**
     * Warning codes 80000001 and 80000002 are kept apart from the error band above.
     */
    int MEDIA_WARNING_HW_DECODE_FAILED = 80000001;
    int MEDIA_WARNING_UNSUPPORT_HW_RENDER_FAILED = 80000002;

    /**
     * Info codes: 701 and 702 mark the start and end of a buffering period, and 700001 equals
     * MEDIA_INFO_INNER_BASE (700000) plus 1.
     */
    int MEDIA_INFO_UNKNOWN = 1;
    int MEDIA_INFO_DECODER_TYPE_CHANGED = 5;
    int MEDIA_INFO_SPEED_RENDER_WARNING = 10011;
    int MEDIA_INFO_DOWNLOAD_SPEED = 700001;
    int MEDIA_INFO_INNER_BASE = 700000;
    int MEDIA_INFO_VIDEO_TRACK_LAGGING = 700;
    int MEDIA_INFO_BUFFERING_START = 701;
    int MEDIA_INFO_BUFFERING_END = 702;
    int MEDIA_INFO_BAD_INTERLEAVING = 800;
    int MEDIA_INFO_NOT_SEEKABLE = 801;
    int MEDIA_INFO_METADATA_UPDATE = 802;
    int MEDIA_INFO_RENDERING_START = 900;

    int MEDIA_INFO_LOOPSEEK_POS_ZERO = 2892;
    int MEDIA_INFO_NONET_BUFFER_NOENOUGH = 2893;

    /**
     * Only onSwitchSmoothSourceWillUpdate returns a value, a boolean given before the switch; the
     * other callbacks report an outcome along with the SmoothMediaSource involved.
     * SMOOTH_SWITCH_INFO_SWITCHING (3) is an info code value.
     */
    interface OnSwitchSmoothSourceListener {
        int SMOOTH_SWITCH_INFO_SWITCHING = 3;  //正在切换
        /** 发起切换 */
        boolean onSwitchSmoothSourceWillUpdate(SmoothMediaSource mediaSource);

        /** 切换成功 */
        void onSwitchSmoothSourceSuccess(SmoothMediaSource mediaSource);

        /** 切换失败 */
        void onSwitchSmoothSourceFail(SmoothMediaSource mediaSource, int errType, int code);

        /** 切换出错 */
        void onSwitchSmoothSourceError(SmoothMediaSource mediaSource, int errType, int code);


        /** 动码反馈状态 */
        void onSwitchSmoothSourceInfo(SmoothMediaSource mediaSource, int code);

    }


    /**
     * 切换动态码率
     */
    void switchSmoothSource(SmoothMediaSource smoothSource);

    /**
     * Each setter takes one listener of the matching nested interface.
     */
    void setOnPreparedListener(OnPreparedListener onPreparedListener);

    void setOnCompletionListener(OnCompletionListener onCompletionListener);

    void setOnBufferingUpdateListener(OnBufferingUpdateListener onBufferingUpdateListener);
    void setOnLoadDataListener(OnLoadDataListener onLoadDataListener);
    void setOnFrameListener(OnFrameListener onFrameListener);

    void setOnSeekCompleteListener(OnSeekCompleteListener onSeekCompleteListener);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener onVideoSizeChangedListener);

    void setSurfaceHolderListener(SurfaceHolderListener listener);

    void setOnErrorListener(OnErrorListener listener);
    void setOnInfoListener(OnInfoListener listener);
    void setOnInfoStringListener(OnInfoStringListener listener);
    void setOnEventInfoListener(OnEventInfoListener listener);
    void setOnUpdateStatusListener(OnUpdateStatusListener listener);

    void setOnSwitchSmoothSourceListener(OnSwitchSmoothSourceListener listener);

    void setOnStartListener(OnStartListener listener);
    void setOnPauseListener(OnPauseListener listener);

    /**
     * The warning listener type comes from MgtvPlayerListener rather than from this interface.
     */
    void setOnWarningListener(MgtvPlayerListener.OnWarningListener listener);

    /**
     * Play states run from -1 (error) through 0 idle, 1 preparing, 2 prepared, 3 playing and 4
     * paused to 5 completed. A check such as state >= STATE_PREPARED therefore also counts paused
     * and completed.
     */
    int STATE_ERROR = -1;
    int STATE_IDLE = 0;
    int STATE_PREPARING = 1;
    int STATE_PREPARED = 2;
    int STATE_PLAYING = 3;
    int STATE_PAUSED = 4;
    int STATE_PLAYBACK_COMPLETED = 5;

}
