package com.rallerel.media.player;

import android.content.Context;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;
import com.rallerel.media.player.libnative.IMGTVMediaDataSource;
import com.rallerel.media.player.libnative.ImgoMediaPlayerLib;
import com.rallerel.media.player.pragma.DebugLog;
import com.rallerel.media.player.utils.PreferencesUtil;
import com.rallerel.media.player.utils.ThreadUtil;

public class ImgoMediaPlayerCore {

    public static final String TAG;

    public PlayerApi.SmoothSwitchSourceListener flowHandler;
    public MgtvPlayerListener.OnVideoSizeChangedListener videoSizeChangedListener;
    public PreferencesUtil preferences;
    public MgtvPlayerListener.OnSourceNetHandledListener sourceNetHandledListener;
    public IMGTVMediaDataSource mediaDataSource;
    public MgtvPlayerListener.OnVsrReportInfoListener vsrReportInfoListener;
    public IMGTVMediaDataSource secondMediaDataSource;
    public String version = "ImgoMediaPlayer for Android 5.11.2 20250225";
    public int playerType = 1;
    public boolean audioTypeMp3 = false;
    public int accurateSeekKeyFrameInterval = 1000;
    public IMgtvRenderView.ISurfaceHolder surfaceHolder2 = null;
    public Context context = null;
    public boolean danmakuEnabled = false;
    public int bufferCheckIndex = 0;
    public float playbackSpeed2 = 1.0f;
    public boolean hasVideo = false;

    public MediaInfo getMediaInfo2() {
        // Returns null unless the active player is the native library.
        PlayerApi player = getActivePlayer();
        if (player instanceof ImgoMediaPlayerLib) {
            return ((ImgoMediaPlayerLib) player).getMediaInfo();
        }
        return null;
    }

    public void setLoopSeekPlay2(boolean isTrue, int offset) {
        PlayerApi player = getActivePlayer();
        if (player instanceof ImgoMediaPlayerLib) {
            ((ImgoMediaPlayerLib) player).setLoopSeekPlay(isTrue, offset);
        }
    }

    public void notifyVideoSizeChanged(final int width, final int height) {
        // Runs on the UI thread, and the callback is looked up when the task runs, not when it is
        // posted.
        ThreadUtil.postOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (ImgoMediaPlayerCore.getPlayerCallback(ImgoMediaPlayerCore.this) != null) {
                    ImgoMediaPlayerCore.getPlayerCallback(ImgoMediaPlayerCore.this)
                            .onError(ImgoMediaPlayerCore.getSource(ImgoMediaPlayerCore.this), width, height);
                }
            }
        });
    }

    public float getDroppedFrameRate() {
        PlayerApi player = getActivePlayer();
        if (player instanceof ImgoMediaPlayerLib) {
            return ((ImgoMediaPlayerLib) player).getDframeDropRate();
        }
        // Fallback when the active player is not the native library, so callers always get a
        // number.
        return 0.001f;
    }

    public ImgoMediaPlayerCore setPlayerListener(PlayerApi.SmoothSwitchSourceListener flowHandler) {
        this.flowHandler = flowHandler;
        return this;
    }


    public void setLoopABPlay2(boolean isOpen, long start, long end) {
        PlayerApi player = getActivePlayer();
        if (player instanceof ImgoMediaPlayerLib) {
            // The flag is updated only when the native library is active; other players leave it
            // unchanged.
            hasVideo = isOpen;
            ((ImgoMediaPlayerLib) player).setLoopABPlay(isOpen, start, end);

        }
    }

    public void applyHdrLuminance(boolean on) {
        float max_luminance = 500.0f;
        float min_luminance = 0.5f;
        try {
            // Below API 24 the query is skipped and the defaults above are used as the range.
            if (Build.VERSION.SDK_INT >= 24) {
                WindowManager wm = (WindowManager) (context.getSystemService(Context.WINDOW_SERVICE));
                Display display = wm.getDefaultDisplay();
                Display.HdrCapabilities hdrCapabilities = display.getHdrCapabilities();
                max_luminance = hdrCapabilities.getDesiredMaxLuminance();
                min_luminance = hdrCapabilities.getDesiredMinLuminance();
                float ver_luminance = hdrCapabilities.getDesiredMaxAverageLuminance();

                DebugLog.i(TAG, "max luminance:" + max_luminance + ", min luminance:" + min_luminance + ", ver luminance:" + ver_luminance);

                int[] types = hdrCapabilities.getSupportedHdrTypes();
                for (int hdr_type : types) {
                    DebugLog.i(TAG, "hdr_type:" + hdr_type);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With on false nothing is written, so the previous settings stay in effect; inside this
        // branch the last flag is always 1.
        if (on) {
            DebugLog.i(TAG, "set luminance:[" + min_luminance + "->" + max_luminance + "]");
            setPropertyFloat2(90100, max_luminance);
            setPropertyFloat2(90101, min_luminance);
            setPropertyFloat2(90102, 750.0f);
            setPropertyLong2(90014, (on ? 1 : 0));
        }
    }

}
