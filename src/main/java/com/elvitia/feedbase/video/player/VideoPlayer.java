/*
 * Defines what a player implementation provides: lifecycle control, state and position queries,
 * seeking, and error text. It also holds nested single-purpose listener interfaces for reporting
 * events, and shared integer codes. Nested interfaces are implicitly public and static, so any of
 * them can be implemented on its own without a VideoPlayer instance.
 */
package com.elvitia.feedbase.video.player;

public interface VideoPlayer {

    String getPlayerVersion();

    void start();

    boolean isPlaying();

    boolean isCompletion();

    /**
     * Duration and position are ints, the same type seekTo accepts, so values read here can be
     * passed straight back.
     */
    int getDuration();

    int getCurrentPosition();

    boolean isPrepared();

    void pause();

    void resume();

    void stop();

    void reset();

    void release();

    void seekTo(int timeMs);

    String getErrorMsg();

    interface PreparedListener {
        void onInit();
        void onAVPrepared();
        void onFramePrepared(int frameCost);
    }

    public interface StartListener {
        void onStart();
    }


    public interface PauseListener {
        void onPause();
    }

    public interface SimplePreparedListener {
        void onPrepared();
    }

    public interface CompletionListener {
        void onCompletion(int completionCode, int errorCode);
    }

    public interface SeekListener {
        void onSeekComplete();
    }

    /**
     * ErrorListener and InfoListener both receive a player code and a framework code and return a
     * boolean whose meaning is left to implementations.
     */
    public interface ErrorListener {
        boolean onError(int playerCode, final int frameworkCode);
    }

    public interface InfoListener {
        boolean onInfo(int playerCode, int frameworkCode);
    }

    public interface SizeListener {
        void onVideoSizeChanged(int videoWidth, int videoHeight, int timeMs);
    }

    public interface StatusListener {
        void onUpdateStatus();
    }

    public interface BufferListener {
        void onLoading(boolean isLoading);

        void onPlayingChanged(boolean playing);

        void onBufferState(boolean isLoop, int time);
    }

    public interface OpenCloseCallback {
        void onOpen();

        void onClose();
    }

    /**
     * PlayerViewRef implements this with empty bodies, so it satisfies the type without reacting
     * to any event.
     */
    public interface EventListener {
        void onProgressChanged(int progress);

        void onCodeChanged(int code);

        void onMessage(String message);
    }

    /**
     * By their parameter names, onTsSkip reports seconds while SizeListener reports milliseconds,
     * so callers mixing them must convert.
     */
    public interface TsSkipListener {
        void onTsSkip(String tsName, int index, int timeSec);

        void onTsSegment(int index, String tsName, String tsUrl);
    }

    /**
     * All three notifications share one signature, so one implementation can route success,
     * failure and info through common handling.
     */
    public interface SourceChangeListener {

        /**
         * 换源成功通知
         */
        void onChangeSourceSuccess(String msg, int extra, int position);

        /**
         * 换源失败通知
         */
        void onChangeSourceFailed(String msg, int extra, int position);

        /**
         * 换源信息通知
         */
        void onChangeSourceInfo(String msg, int extra, int position);
    }

    public interface SessionCallback {
        void onBegin();
        void onEnd();
    }

    public interface ModeListener {
        void onModeChanged(int type, boolean enable);
    }

    public interface SpatializerListener {
        void onSpatializerStateChanged(boolean enabled);
    }

    public interface ToggleListener {
        void onToggled(boolean enable);
    }

    /**
     * Interface fields are implicitly public, static and final even without the modifier, so any
     * class can read them as VideoPlayer constants and implementers can use the bare names.
     */
    static final int ERROR_CODE_500005 = 500005;
    static final int ERROR_CODE_30012 = 30012;
    static final int ERROR_CODE_7000011 = 7000011;
    static final int ERROR_CODE_7000013 = 7000013;
    static final int ERROR_CODE_80000001 = 80000001;
    static final int ERROR_CODE_80000002 = 80000002;
    static final int ERROR_CODE_80000003 = 80000003;

    static final int CODE_702 = 702;
    static final int CODE_701 = 701;
    static final int CODE_900 = 900;
    static final int CODE_4 = 4;
    static final int CODE_5 = 5;

    /**
     * Like the codes above, these are named only by their value, and nothing here ties them to a
     * particular listener.
     */
    static final int CODE_700000 = 700000;
    static final int CODE_700001 = 700001;
    static final int CODE_0 = 0;
    static final int CODE_2 = 2;
    static final int CODE_8 = 8;


}
