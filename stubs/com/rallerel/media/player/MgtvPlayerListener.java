/*
 * The interfaces only declare callbacks. FrameClock fields start at -1 to mark them unset, and
 * checkValid takes the type as an argument, not from clock_type, and requires that type's fields
 * to be non-negative: a clock with pkt_pts 40 and vframe_time 33 but startPts -1 passes type 0 and
 * fails type 2, and an unlisted type gives false.
 */
package com.rallerel.media.player;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.rallerel.media.player.libnative.ImgoVsrRunningInfo;
import com.rallerel.media.player.smooth.SmoothMediaSource;

/**
 * Stand-in for the player SDK's listener set: the callbacks that MgtvMediaPlayer and the player
 * core hand to the app, with the members the app and the core call.
 */
public class MgtvPlayerListener {

    public interface OnPreparedListener {
        void onPrepared();
    }

    public interface OnCompletionListener {
        void onCompletion(int what, int extra);
    }

    public interface OnErrorListener {
        boolean onError(int what, int extra);
    }

    public interface OnInfoListener {
        boolean onInfo(int what, int extra);
    }

    public interface OnInfoStringListener {
        boolean onInfo(int what, String extra);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(int percent);
    }

    public interface OnBufferingTimeoutListener {
        boolean onBufferingTimeout(int percent, int time);
    }

    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(int width, int height);
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete(int what, int extra);
    }

    public interface OnSwitchSourceListener {
        void onSwitchSourceComplete(String source, int what, int extra);

        void onSwitchSourceFailed(String source, int what, int extra);

        void onSwitchSourceInfo(String source, int what, int extra);
    }

    public interface OnRecordVideoListener {
        void onRecordVideoInfo(int what, int extra);

        void onRecordVideoErr(int what, int extra);
    }

    public interface OnGetFrameImageListener {
        void onGetFrameImageStatus(int what, int extra);

        void onGetFrameImageInfo(int what, int extra, String info);
    }

    public interface OnPlayerEventListener {
        void onInfo(int what, int extra);
    }

    public interface OnSourceNetHandledListener {
        void onSourceNetEvent(int what, Bundle extra);

        boolean onSourceNetCtrl(int what, Bundle extra);
    }

    public interface OnSourceFlowHandledListener {
        void onSourceFlowInfoEvent(int what, Bundle extra);
    }

    public interface OnAbrInfoListener {
        void onAbrInfo(int what, Bundle extra);
    }

    public interface OnVsrReportInfoListener {
        void onVsrReportInfo(int what, int ret, int compression, ImgoVsrRunningInfo info);
    }

    public interface OnWarningListener {
        void onWarning(int warningType, String extra, String msg, Object userData);

        void onTsSkip(String url, int adjustPos, int gopSize);
    }

    public interface OnSwitchSmoothSourceListener {
        void onSwitchSmoothSourceSuccess(SmoothMediaSource source);

        void onSwitchSmoothSourceInfo(SmoothMediaSource source, int info);

        boolean onSwitchSmoothSourceWillUpdate(SmoothMediaSource source);

        void onSwitchSmoothSourceFail(SmoothMediaSource source, int errorType, int errorCode);

        void onSwitchSmoothSourceError(SmoothMediaSource source, int errorType, int errorCode);
    }

    public interface OnFrameListener {
        void onVFrameClockCome(FrameClock clock);
    }

    public interface OnAVPlayListener {
        void onAVPauseOrPlay(boolean paused);
    }

    public interface OnSnapshotListener {
        void onSnapshot(Bitmap bitmap);
    }

    /** One video frame's clock, as the native player reports it. */
    public static class FrameClock {
        public int clock_type;
        public long tTimeMs = -1L;
        public long ptsMs = -1L;
        public long cTimeMs = -1L;
        public long pkt_pts = -1L;
        public long vframe_time = -1L;
        public long startPts = -1L;
        public long endPts = -1L;
        public long seekSerial = -1L;

        /** True when the fields that the clock type fills all parsed. */
        public boolean checkValid(int type) {
            switch (type) {
                case 1:
                    return tTimeMs >= 0 && ptsMs >= 0 && cTimeMs >= 0;
                case 0:
                case 6:
                    return pkt_pts >= 0 && vframe_time >= 0;
                case 2:
                case 4:
                case 5:
                    return pkt_pts >= 0 && startPts >= 0 && endPts >= 0;
                case 3:
                    return pkt_pts >= 0 && vframe_time >= 0 && seekSerial >= 0;
                default:
                    return false;
            }
        }
    }
}
