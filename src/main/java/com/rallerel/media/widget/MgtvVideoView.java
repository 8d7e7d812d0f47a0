/*
 * Plays one path at a time through an MgtvMediaPlayer that is created anew on each open, and shows
 * the picture in a render view that can be attached, detached or replaced. Control rests on two
 * fields: mCurrentState is where the player is, and mTargetState is what the caller last asked
 * for. A start() made before preparation is therefore recorded and carried out by the prepared
 * callback. Player callbacks pass through private listeners that update state, counters and the
 * render view before reaching the app's listeners. Settings made before a player exists are kept
 * in fields and applied in openVideo or onPrepared.
 */
package com.rallerel.media.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.rallerel.media.drm.MgtvDrmParams;
import com.rallerel.media.player.IMgtvRenderView;
import com.rallerel.media.player.MgtvMediaPlayer;
import com.rallerel.media.player.MgtvPlayerListener;
import com.rallerel.media.player.MgtvRenderView;
import com.rallerel.media.player.pragma.DebugLog;
import com.rallerel.media.player.pragma.PlayerConfig;
import com.rallerel.media.player.statistic.FlowDataStatistic;
import com.rallerel.media.player.widget.entity.MgPlayerCapabilityEntity;
import com.rallerel.media.player.widget.entity.VodPlayDataEntity;
import com.rallerel.media.widget.videoview2.IVideoView2;
import com.rallerel.media.widget.videoview2.MgtvBaseVideoView;

import java.util.List;

/**
 * The player's video view: a render view that shows the picture and an MgtvMediaPlayer that
 * plays the path. It keeps the play state, turns the player's callbacks into the view's and plays
 * as soon as it is prepared when start was asked for before.
 */
public class MgtvVideoView extends MgtvBaseVideoView implements IVideoView {
    /**
     * Changed only through setState, so each change notifies mOnUpdateStatusListener.
     */
    public int mCurrentState = STATE_IDLE;
    /**
     * The state the caller wants. onPrepared starts playback only when this is STATE_PLAYING.
     */
    public int mTargetState = STATE_IDLE;
    /**
     * Start position waiting for the next prepare. seekTo stores it here when the player is not
     * ready; onPrepared seeks to it and zeroes it so it applies once.
     */
    public int mStartPosMs;
    public int mAspectRatio;
    /**
     * Kept so a speed set before or between opens reaches each new player after it is prepared.
     */
    public float mPlaybackSpeed = 1.0f;
    /**
     * Read only in openVideo, together with mUseSystemPlayer, to choose the player mode, so a
     * change applies from the next open.
     */
    public boolean mHardwareMode = true;
    public boolean mForceDecodeMode;
    public boolean mSurfacePrepared;
    public boolean mScreenOn;
    /**
     * Read in the completion callback: with loop on, a normal end (what 0) seeks to mLoopOffsetMs
     * and plays again.
     */
    public boolean mLoop;
    public int mLoopOffsetMs;
    public int mBufferTimeout;
    public int mReadDataSourceType = READ_DATASOURCE_TYPE_NORMAL;
    /**
     * Counts buffering starts since the last open; openVideo resets it to 0.
     */
    public int mTotalBuffering;
    public int mBufferingPercentage;
    /**
     * Set by onPlayerError, for example "what:1,extra:-5"; reset clears it.
     */
    public String mErrorMsg = "";
    public String mErrorUrl = "";
    public List<MgtvDrmParams.DrmInfo> mDrmInfoList;
    public VodPlayDataEntity mVodPlayEntity;
    public IVideoView.RenderFilter mRenderFilter = IVideoView.RenderFilter.NONE;

    /**
     * Each of these app listeners may be null, and every call site checks before calling.
     */
    public IVideoView2.OnPreparedListener mOnPreparedListener;
    public IVideoView2.OnCompletionListener mOnCompletionListener;
    public IVideoView2.OnBufferingUpdateListener mOnBufferingUpdateListener;
    public IVideoView2.OnLoadDataListener mOnLoadDataListener;
    public IVideoView2.OnSeekCompleteListener mOnSeekCompleteListener;
    public IVideoView2.OnVideoSizeChangedListener mOnVideoSizeChangedListener;
    public IVideoView2.SurfaceHolderListener mSurfaceHolderListener;
    public IVideoView2.OnErrorListener mOnErrorListener;
    public IVideoView2.OnInfoListener mOnInfoListener;
    public IVideoView2.OnUpdateStatusListener mOnUpdateStatusListener;
    public IVideoView2.OnStartListener mOnStartListener;
    public IVideoView2.OnPauseListener mOnPauseListener;
    public IVideoView.OnSuperPreparedListener mOnSuperPreparedListener;
    public MgtvPlayerListener.OnWarningListener mOnWarningListener;

    /**
     * Without a render type the view draws on a TextureView (type 1).
     */
    public MgtvVideoView(Context context) {
        this(context, 1);
    }

    /**
     * Layout inflation also gets render type 1.
     */
    public MgtvVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRender(1);
    }

    /** renderType 1 draws on a TextureView, 0 on a SurfaceView. */
    public MgtvVideoView(Context context, int renderType) {
        super(context);
        initRender(renderType);
    }

    public static String getVersion() {
        return PlayerConfig.getLibFullVersion();
    }

    /**
     * One instance is registered on each new render view and removed in detachRender, so a
     * discarded view no longer drives this one.
     */
    private final IMgtvRenderView.IRenderCallback mRenderCallback = new IMgtvRenderView.IRenderCallback() {
        @Override
        public void onSurfaceCreated(IMgtvRenderView.ISurfaceHolder holder, int width, int height) {
            // Kept so a player opened later can receive this surface in openVideo; a player that
            // already exists gets it at once.
            mSurfaceHolder = holder;
            mSurfacePrepared = true;
            if (mMediaPlayer != null) {
                mMediaPlayer.setSurfaceHolder(holder);
            }
            if (mSurfaceHolderListener != null) {
                mSurfaceHolderListener.surfaceCreated();
            }
            if (mOnSuperPreparedListener != null) {
                // The surface step always reports finishStatus 0 here.
                mOnSuperPreparedListener.onSurfacePrepared(0);
            }
        }

        @Override
        public void onSurfaceChanged(IMgtvRenderView.ISurfaceHolder holder, int format, int width, int height) {
            if (mSurfaceHolderListener != null) {
                mSurfaceHolderListener.surfaceChanged();
            }
        }

        @Override
        public void onSurfaceDestroyed(IMgtvRenderView.ISurfaceHolder holder) {
            // Cleared so neither the next open nor the current player draws to a destroyed
            // surface.
            mSurfaceHolder = null;
            mSurfacePrepared = false;
            if (mMediaPlayer != null) {
                mMediaPlayer.setSurfaceHolder(null);
            }
            if (mSurfaceHolderListener != null) {
                mSurfaceHolderListener.surfaceDestroyed();
            }
        }
    };

    /**
     * mInitRenderViewType keeps the first type, while mRenderViewType follows later swaps.
     */
    public final void initRender(int renderType) {
        mInitRenderViewType = renderType;
        attachRender(renderType);
    }

    private void attachRender(int renderType) {
        mRenderViewType = renderType;
        mRenderView = new MgtvRenderView(getContext(), renderType, mOnWarningListener);
        mRenderView.setPlayConfigCapabilities(mPlayConfigCapabilities);
        IMgtvRenderView render = mRenderView.getRenderView();
        if (render != null) {
            // The stored aspect ratio and filter are applied again, so a replacement render view
            // matches settings made on the previous one.
            render.setAspectRatio(mAspectRatio);
            render.setRenderFilter(mRenderFilter.ordinal());
            render.addRenderCallback(mRenderCallback);
        }
        // Index 0 places the render view beneath any other children of this view.
        addView(mRenderView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /**
     * Removes the view and its callback, and forgets the surface, because that surface belongs to
     * the removed view.
     */
    private void detachRender() {
        if (mRenderView != null) {
            removeView(mRenderView);
            IMgtvRenderView render = mRenderView.getRenderView();
            if (render != null) {
                render.removeRenderCallback(mRenderCallback);
            }
            mRenderView = null;
            mSurfaceHolder = null;
            mSurfacePrepared = false;
        }
    }

    /**
     * Attaches only when there is no render view, so repeated calls do not stack views.
     */
    public void attachRenderView() {
        if (mRenderView == null) {
            attachRender(mRenderViewType);
        }
    }

    public void detachRenderView() {
        detachRender();
    }

    /**
     * Recreates a render view of the same type, which means a new surface.
     */
    public void resetRender() {
        detachRender();
        attachRender(mRenderViewType);
    }

    @Override
    public void toggleRenders(int renderViewType) {
        // Asking for the current type changes nothing; any other type replaces the render view.
        if (renderViewType != mRenderViewType) {
            detachRender();
            attachRender(renderViewType);
        }
    }

    @Override
    public void convertRender(int renderType) {
        toggleRenders(renderType);
    }

    // ---- opening

    @Override
    public void setVideoPath(String path) {
        // The URI comes from the trimmed path, while mErrorUrl keeps the path as given, for error
        // reports.
        mCurrentUri = path == null ? null : Uri.parse(path.trim());
        mErrorUrl = path;
        openVideo(path);
    }

    @Override
    public void resetVideoPath(String path) {
        setVideoPath(path);
    }

    public void resetVideoPath(String path, MgPlayerCapabilityEntity capability) {
        setVideoPath(path);
    }

    public void resetM3u8VideoPath(String m3u8, MgPlayerCapabilityEntity capability) {
        setVideoPath(m3u8);
    }

    public void resetAudioPath(String path) {
        setVideoPath(path);
    }

    /**
     * releaseNoStatus drops the previous player without a state change, so the state moves
     * straight on to preparing or error.
     */
    private void openVideo(String path) {
        releaseNoStatus();
        mTotalBuffering = 0;
        mBufferingPercentage = 0;
        // A null or blank path raises MEDIA_ERROR_INVALID_URL, and no player is created.
        if (path == null || path.trim().isEmpty()) {
            onPlayerError(MEDIA_ERROR_INVALID_URL, 0);
            return;
        }
        // The mode argument follows isHardware(): 2 only when hardware mode is on and the system
        // player is not forced, otherwise 0.
        mMediaPlayer = new MgtvMediaPlayer(mContext, mUseSystemPlayer || !mHardwareMode ? 0 : 2);
        configImgoPlayer();
        initListener(mMediaPlayer);
        mMediaPlayer.setOnPreparedListener(mPreparedListener);
        mMediaPlayer.setOnCompletionListener(mCompletionListener);
        mMediaPlayer.setOnErrorListener(mErrorListener);
        mMediaPlayer.setOnInfoListener(mInfoListener);
        mMediaPlayer.setOnBufferingUpdateListener(mBufferingUpdateListener);
        mMediaPlayer.setOnVideoSizeChangedListener(mSizeChangedListener);
        mMediaPlayer.setOnSeekCompleteListener(mSeekCompleteListener);
        mMediaPlayer.setOnWarningListener(mOnWarningListener);
        mMediaPlayer.setReportParams(mReportParams);
        mMediaPlayer.setDrmInfoList(mDrmInfoList);
        mMediaPlayer.setScreenOnWhilePlaying(mScreenOn);
        // A negative left volume means none was set, so the player keeps its default.
        if (mLeftVolume >= 0) {
            mMediaPlayer.setVolume(mLeftVolume, mRightVolume);
        }
        // A surface created before this open is handed over now; otherwise onSurfaceCreated hands
        // it over later.
        if (mSurfaceHolder != null) {
            mMediaPlayer.setSurfaceHolder(mSurfaceHolder);
        }
        beforeOpenVideo();
        try {
            mMediaPlayer.setDataSource(path.trim());
            // The state becomes PREPARING only after prepareAsync returns. If setDataSource or
            // prepareAsync throws, the error path sets ERROR instead.
            mMediaPlayer.prepareAsync();
            setState(STATE_PREPARING);
        } catch (Exception e) {
            DebugLog.e(getLogTag(), "openVideo failed: " + e);
            onPlayerError(MEDIA_ERROR_OPENVIDEO_FAILED, 0);
        }
    }

    /**
     * Notifies on every call, even when the state is unchanged.
     */
    private void setState(int state) {
        mCurrentState = state;
        if (mOnUpdateStatusListener != null) {
            mOnUpdateStatusListener.onUpdateStatus();
        }
    }

    /**
     * Sets both states to ERROR, so a later prepared callback cannot start playback. Returns true
     * when no listener is set, otherwise the listener's answer.
     */
    private boolean onPlayerError(int what, int extra) {
        setState(STATE_ERROR);
        mTargetState = STATE_ERROR;
        mErrorMsg = "what:" + what + ",extra:" + extra;
        return mOnErrorListener == null || mOnErrorListener.onError(what, extra);
    }

    /**
     * The player exists and has left preparation: any state except error, idle or preparing, which
     * includes paused and completed.
     */
    public boolean isInPlaybackState() {
        return mMediaPlayer != null && mCurrentState != STATE_ERROR && mCurrentState != STATE_IDLE
                && mCurrentState != STATE_PREPARING;
    }

    // ---- player callbacks

    private final MgtvPlayerListener.OnPreparedListener mPreparedListener = new MgtvPlayerListener.OnPreparedListener() {
        @Override
        public void onPrepared() {
            // PREPARED is set before any listener runs, so isPrepared() is already true inside
            // them.
            setState(STATE_PREPARED);
            if (mOnSuperPreparedListener != null) {
                mOnSuperPreparedListener.onAVPrepared();
            }
            // The pending start position is used here, then zeroed so a later prepare does not
            // seek again.
            if (mStartPosMs > 0) {
                mMediaPlayer.seekTo(mStartPosMs);
                mStartPosMs = 0;
            }
            // The default speed is not sent to the player.
            if (mPlaybackSpeed != 1.0f) {
                mMediaPlayer.setPlaybackSpeed(mPlaybackSpeed);
            }
            if (mOnPreparedListener != null) {
                mOnPreparedListener.onPrepared();
            }
            // Start only if the caller asked for play and no listener moved the state. For
            // example, a pause() inside onPrepared sets the target to PAUSED, so nothing starts.
            if (mTargetState == STATE_PLAYING && mCurrentState == STATE_PREPARED) {
                start();
            }
        }
    };

    private final MgtvPlayerListener.OnCompletionListener mCompletionListener = new MgtvPlayerListener.OnCompletionListener() {
        @Override
        public void onCompletion(int what, int extra) {
            // Looping restarts without any state change and without telling mOnCompletionListener;
            // endings with a nonzero what still complete.
            if (mLoop && what == 0 && mMediaPlayer != null) {
                mMediaPlayer.seekTo(mLoopOffsetMs);
                mMediaPlayer.start();
                return;
            }
            setState(STATE_PLAYBACK_COMPLETED);
            mTargetState = STATE_PLAYBACK_COMPLETED;
            // Focus is released at the end, as in stop and release.
            abandonAudioFocus();
            if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion(what, extra);
            }
        }
    };

    private final MgtvPlayerListener.OnErrorListener mErrorListener = new MgtvPlayerListener.OnErrorListener() {
        @Override
        public boolean onError(int what, int extra) {
            return onPlayerError(what, extra);
        }
    };

    private final MgtvPlayerListener.OnInfoListener mInfoListener = new MgtvPlayerListener.OnInfoListener() {
        @Override
        public boolean onInfo(int what, int extra) {
            // The system player reports its first frame as 3; the view's code for it is 900.
            if (what == 3) {
                what = MEDIA_INFO_RENDERING_START;
                if (mOnSuperPreparedListener != null) {
                    // The first frame is reported with finishStatus 0, after what has been changed
                    // to the view's own code.
                    mOnSuperPreparedListener.onFramePrepared(0);
                }
            } else if (what == MEDIA_INFO_BUFFERING_START) {
                // Counts only buffering starts; the value resets on each open.
                mTotalBuffering++;
            }
            // Without an app listener the event reads as not handled (false).
            return mOnInfoListener != null && mOnInfoListener.onInfo(what, extra);
        }
    };

    private final MgtvPlayerListener.OnBufferingUpdateListener mBufferingUpdateListener = new MgtvPlayerListener.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(int percent) {
            // Kept for getBufferingPercentage, so the last value can be read without a listener.
            mBufferingPercentage = percent;
            if (mOnBufferingUpdateListener != null) {
                mOnBufferingUpdateListener.onBufferingUpdate(percent);
            }
        }
    };

    private final MgtvPlayerListener.OnVideoSizeChangedListener mSizeChangedListener = new MgtvPlayerListener.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(int width, int height) {
            // The render view gets the size first, so it can lay out the picture before the app is
            // told.
            if (mRenderView != null && mRenderView.getRenderView() != null) {
                mRenderView.getRenderView().setVideoSize(width, height);
            }
            if (mOnVideoSizeChangedListener != null) {
                mOnVideoSizeChangedListener.onVideoSizeChanged(width, height);
            }
        }
    };

    private final MgtvPlayerListener.OnSeekCompleteListener mSeekCompleteListener = new MgtvPlayerListener.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(int what, int extra) {
            // The player's what and extra are not passed on.
            if (mOnSeekCompleteListener != null) {
                mOnSeekCompleteListener.onSeekComplete();
            }
        }
    };

    // ---- control

    @Override
    public void start() {
        // Before preparation only the target is recorded, and onPrepared then calls start again.
        if (isInPlaybackState()) {
            if (isRequestAudioFocus) {
                requestAudioFocus();
            }
            mMediaPlayer.start();
            setState(STATE_PLAYING);
            if (mOnStartListener != null) {
                mOnStartListener.onStart();
            }
        }
        mTargetState = STATE_PLAYING;
    }

    @Override
    public void pause() {
        // Only a playing player is paused, but the target becomes PAUSED in every case, so a
        // pending start() is cancelled.
        if (isInPlaybackState() && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            setState(STATE_PAUSED);
            if (mOnPauseListener != null) {
                mOnPauseListener.onPause();
            }
        }
        mTargetState = STATE_PAUSED;
    }

    @Override
    public void resume() {
        // Resume works exactly like start, including the deferred case.
        start();
    }

    @Override
    public void stop() {
        // The base stop runs first, then the view returns to idle and gives up audio focus.
        super.stop();
        setState(STATE_IDLE);
        mTargetState = STATE_IDLE;
        abandonAudioFocus();
    }

    public void seekTo(int msec) {
        // Outside the playback state the position waits in mStartPosMs for the next prepare.
        if (isInPlaybackState()) {
            mMediaPlayer.seekTo(msec);
        } else {
            mStartPosMs = msec;
        }
    }

    @Override
    public void release() {
        releaseNoStatus();
        setState(STATE_IDLE);
        mTargetState = STATE_IDLE;
        abandonAudioFocus();
    }

    @Override
    public void reset() {
        // Unlike release, reset also drops the pending start position and the last error text.
        release();
        mStartPosMs = 0;
        mErrorMsg = "";
    }

    @Override
    public void cleanUri() {
        // After this, setLiveReopen has no path to reopen.
        mCurrentUri = null;
    }

    public void pauseLoadData() {
        if (mOnLoadDataListener != null) {
            mOnLoadDataListener.onAfterLoadDataPaused();
        }
    }

    // ---- state

    @Override
    public boolean isPrepared() {
        // Also true while paused or after completion, not just right after prepare.
        return isInPlaybackState();
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    @Override
    public boolean isCompletion() {
        return mCurrentState == STATE_PLAYBACK_COMPLETED;
    }

    @Override
    public int getCurrentStatus() {
        return mCurrentState;
    }

    @Override
    public boolean isHardware() {
        // Reflects the settings that the next open will use, not the mode of the current player.
        return mHardwareMode && !mUseSystemPlayer;
    }

    @Override
    public boolean isRendered() {
        return mMediaPlayer != null && mMediaPlayer.isRendered();
    }

    public boolean isSurfacePrepared() {
        return mSurfacePrepared;
    }

    @Override
    public boolean isDataLoadPaused() {
        return mMediaPlayer != null && mMediaPlayer.isLoadDataPaused();
    }

    @Override
    public int getCurrentPosition() {
        // Outside the playback state this gives 0 without asking the player.
        return isInPlaybackState() ? mMediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public int getCurrentPositionUnsafe() {
        // Asks any existing player, even while preparing or after an error.
        return mMediaPlayer != null ? mMediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public int getDuration() {
        // -1 stands for an unknown duration outside the playback state.
        return isInPlaybackState() ? mMediaPlayer.getDuration() : -1;
    }

    @Override
    public int getVideoWidth() {
        return mMediaPlayer != null ? mMediaPlayer.getVideoWidth() : 0;
    }

    @Override
    public int getVideoHeight() {
        return mMediaPlayer != null ? mMediaPlayer.getVideoHeight() : 0;
    }

    @Override
    public float getPlaybackSpeed() {
        return mPlaybackSpeed;
    }

    @Override
    public void setPlaybackSpeed(float speed) {
        // Stored first, so onPrepared of the next open applies it as well.
        mPlaybackSpeed = speed;
        if (isInPlaybackState()) {
            mMediaPlayer.setPlaybackSpeed(speed);
        }
    }

    /** The player reports no bitrate, download speed or frame rate without the native engine. */
    @Override
    public int getBitRate() {
        return 0;
    }

    @Override
    public int getDLSpeedB() {
        return 0;
    }

    @Override
    public String getDLSpeedFormat() {
        return "0B/s";
    }

    @Override
    public int getFPS() {
        return 0;
    }

    @Override
    public int getTotalBuffering() {
        return mTotalBuffering;
    }

    @Override
    public int getBufferingPercentage() {
        return mBufferingPercentage;
    }

    @Override
    public View getRenderView() {
        return mRenderView != null && mRenderView.getRenderView() != null ? mRenderView.getRenderView().getView() : null;
    }

    @Override
    public int getRenderViewType() {
        return mRenderViewType;
    }

    @Override
    public String getLogTag() {
        // The key is the hash code in hex, giving tags such as "[1b6d3586][MgtvVideoView]".
        return "[" + getLogTagKey() + "][MgtvVideoView]";
    }

    @Override
    public String getLogTagKey() {
        return Integer.toHexString(hashCode());
    }

    @Override
    public String getPlayerVersion() {
        return getVersion();
    }

    public String getErrorMsg() {
        return mErrorMsg;
    }

    public String getErrorUrl() {
        return mErrorUrl;
    }

    public MgtvMediaPlayer.DataSourceType getDataSourceType() {
        return mDataSourceType;
    }

    public MgtvMediaPlayer.PlayerExtraInfo getPlayerExtraInfo() {
        return mMediaPlayer != null ? new MgtvMediaPlayer.PlayerExtraInfo() : null;
    }

    public FlowDataStatistic getFlowDataStatistic() {
        return mMediaPlayer != null ? mMediaPlayer.getInnerFlowDataStatistic() : null;
    }

    /** The current frame of a texture render, or null when the render cannot be read back. */
    public Bitmap getSnapshot(int width, int height) {
        View view = getRenderView();
        // Only an available TextureView can be read back, so a SurfaceView render, or a texture
        // without its surface yet, gives null.
        if (view instanceof android.view.TextureView && ((android.view.TextureView) view).isAvailable()) {
            return ((android.view.TextureView) view).getBitmap(width, height);
        }
        return null;
    }

    // ---- settings

    @Override
    public void setAspectRatio(int aspectRatio) {
        // Stored as well, so attachRender applies it to any later render view.
        mAspectRatio = aspectRatio;
        if (mRenderView != null && mRenderView.getRenderView() != null) {
            mRenderView.getRenderView().setAspectRatio(aspectRatio);
        }
    }

    @Override
    public void setStartPosMs(int pos) {
        // Read only in onPrepared, so after preparation it takes effect at the next open.
        mStartPosMs = pos;
    }

    @Override
    public void setSecure(boolean secure) {
        View view = getRenderView();
        // These surface flags exist only on SurfaceView; a texture render ignores the call.
        if (view instanceof android.view.SurfaceView) {
            ((android.view.SurfaceView) view).setSecure(secure);
        }
    }

    @Override
    public void setZOrderMediaOverlay(boolean overlay) {
        View view = getRenderView();
        if (view instanceof android.view.SurfaceView) {
            ((android.view.SurfaceView) view).setZOrderMediaOverlay(overlay);
        }
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        mScreenOn = screenOn;
        if (mMediaPlayer != null) {
            mMediaPlayer.setScreenOnWhilePlaying(screenOn);
        }
    }

    @Override
    public void setForceDecodeMode(boolean force) {
        mForceDecodeMode = force;
    }

    @Override
    public void setPlayerHardwareMode(boolean hardware) {
        // Read in openVideo, so the current player keeps its mode.
        mHardwareMode = hardware;
    }

    @Override
    public void useSystemPlayer(boolean only) {
        mUseSystemPlayer = only;
    }

    @Override
    public void setLiveStartIndex(int startIndex) {
    }

    @Override
    public void setLiveReopen() {
        // Reopens the stored, already trimmed URI as a fresh open, with a new player.
        if (mCurrentUri != null) {
            setVideoPath(mCurrentUri.toString());
        }
    }

    @Override
    public void configDataCacheSizeKB(int kb) {
    }

    @Override
    public void setPlayerViewLifeCycleStatus(boolean isPause) {
        // Only the pause case acts; false does not resume.
        if (isPause) {
            pause();
        }
    }

    @Override
    public void setReportParams(com.rallerel.media.report.ReportParams params) {
        // Stored for players opened later and passed to the current one.
        mReportParams = params;
        if (mMediaPlayer != null) {
            mMediaPlayer.setReportParams(params);
        }
    }

    public void setDrmInfoList(List<MgtvDrmParams.DrmInfo> list) {
        // Read only in openVideo, so a new list reaches the next player.
        mDrmInfoList = list;
    }

    public void setVodPlayEntity(VodPlayDataEntity entity) {
        mVodPlayEntity = entity;
    }

    public void setBufferTimeout(int timeout) {
        mBufferTimeout = timeout;
    }

    public void setLoopSeekPlay(boolean loop, int offsetMs) {
        // Both values are read when playback completes, so they can change during play.
        mLoop = loop;
        mLoopOffsetMs = offsetMs;
    }

    public void setReadDataSourceType(int type) {
        mReadDataSourceType = type;
    }

    public void setTsFlowTag(String tag) {
        // Stored for later players and passed to the current one.
        tsFlowTag = tag;
        if (mMediaPlayer != null) {
            mMediaPlayer.setTsFlowTag(tag);
        }
    }

    public void setRenderFilter(IVideoView.RenderFilter filter) {
        mRenderFilter = filter;
        if (mRenderView != null && mRenderView.getRenderView() != null) {
            mRenderView.getRenderView().setRenderFilter(filter.ordinal());
        }
    }

    public void setPlayerDebug(boolean debug) {
        // The debug switch belongs to MgtvPlayerLogger as a whole, not to this view.
        com.rallerel.media.player.MgtvPlayerLogger.setDebugMode(debug);
    }

    public void enableTsSkipError(boolean enable) {
    }

    /** P2P and the native data-source module are parts of the native engine, absent here. */
    public void setP2pLoadDataStatus(String remoteAddress, int localPort, boolean enableParallel) {
    }

    public void setNetAddrinfo(String remoteAddress, int localPort, boolean enableParallel) {
    }

    public void setNetAddrinfo(String remoteAddress, int localPort) {
    }

    public void shiftP2pCachePolicy(String sourceHost, int port, boolean enableParallel) {
    }

    public boolean isImgoSourceModuleOpen() {
        return false;
    }

    public void openImgoDSModule(boolean open) {
    }

    // ---- listeners

    @Override
    public void setOnPreparedListener(IVideoView2.OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(IVideoView2.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(IVideoView2.OnBufferingUpdateListener listener) {
        mOnBufferingUpdateListener = listener;
    }

    @Override
    public void setOnLoadDataListener(IVideoView2.OnLoadDataListener listener) {
        mOnLoadDataListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(IVideoView2.OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(IVideoView2.OnVideoSizeChangedListener listener) {
        mOnVideoSizeChangedListener = listener;
    }

    @Override
    public void setSurfaceHolderListener(IVideoView2.SurfaceHolderListener listener) {
        mSurfaceHolderListener = listener;
    }

    @Override
    public void setOnErrorListener(IVideoView2.OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(IVideoView2.OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    @Override
    public void setOnUpdateStatusListener(IVideoView2.OnUpdateStatusListener listener) {
        mOnUpdateStatusListener = listener;
    }

    @Override
    public void setOnStartListener(IVideoView2.OnStartListener listener) {
        mOnStartListener = listener;
    }

    @Override
    public void setOnPauseListener(IVideoView2.OnPauseListener listener) {
        mOnPauseListener = listener;
    }

    @Override
    public void setOnWarningListener(MgtvPlayerListener.OnWarningListener listener) {
        // Reaches the current player and, through openVideo, later ones; a render view keeps the
        // listener it was built with.
        mOnWarningListener = listener;
        if (mMediaPlayer != null) {
            mMediaPlayer.setOnWarningListener(listener);
        }
    }

    public void setOnSuperPreparedListener(IVideoView.OnSuperPreparedListener listener) {
        // Drives the surface, prepared and first-frame steps in the callbacks above.
        mOnSuperPreparedListener = listener;
    }
}
