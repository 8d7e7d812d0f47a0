/*
 * Plays a looping clip from videoPath in a lazily built player that fills this frame, and hides
 * the frame on pause. play() builds the player once, sets the path and listeners, and starts
 * playback after preparation. pause() sets paused, which both listeners check, so late events do
 * not restart playback. The player is released on detach, and a static helper copies an asset to
 * external files once.
 */
package com.velrelor.shanhai.interact.widget;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.media.widget.IVideoView;
import com.rallerel.media.widget.MgtvVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.util2.StringUtils;

public class AiAnswerVideoView extends FrameLayout {
    public AiAnswerVideoView(@NonNull Context context) {
        this(context, null);
    }

    public AiAnswerVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiAnswerVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String videoPath;
    public MgtvVideoView videoPlayer;
    /**
     * Set by pause() and cleared by play(). It is read by the prepared and completion listeners.
     */
    public boolean paused;

    /**
     * Returns an existing copy at once, so the asset is copied only on the first call. If opening
     * or copying fails after the output file was created, that partial file is deleted. The same
     * File object is returned either way.
     */
    public static File getOrCopyAsset(Context context, String fileName) {
        AssetManager mngr = context.getAssets();
        InputStream in = null;
        OutputStream out = null;
        File file = null;
        try {
            file = new File(context.getExternalFilesDir(null), fileName);
            if(file.exists()) {
                return file;
            }
            in = mngr.open(fileName);
            out = new FileOutputStream(file);
            copyStream(in, out);
        } catch (IOException ioe) {
            ioe.printStackTrace();
            if (out != null) {
                file.delete();
            }
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        }
        return file;
    }

    /**
     * Copies in 1024-byte chunks until read returns -1. Neither stream is closed here.
     */
    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[1024];
        int i = 0;
        while ((i = in.read(buf)) != -1) {
            out.write(buf, 0, i);
        }
    }

    public void play() {
        if(StringUtils.isEmpty(videoPath)) return;
        paused = false;
        setVisibility(VISIBLE);
        if(videoPlayer == null) {
            videoPlayer = new MgtvVideoView(getContext());
            videoPlayer.setAspectRatio(3);
            addView(videoPlayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            videoPlayer.enableMediaCodecSW(true);
        }
        // A clip that is already playing is left running, so repeated play() calls do not restart
        // it.
        if(videoPlayer.isPlaying()) return;
        videoPlayer.setVideoPath(videoPath);
        videoPlayer.setOnPreparedListener(new IVideoView.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // pause() may run between setVideoPath and the end of preparation. This check
                // keeps the clip from starting then.
                if(paused) return;
                videoPlayer.start();
            }
        });
        videoPlayer.setOnCompletionListener(new IVideoView.OnCompletionListener() {
            @Override
            public void onCompletion(int errorType, int errorCode) {
                // Only a normal completion rewinds and replays. Any other completion type ends
                // playback.
                if(errorType == COMPLETED_OK) {
                    if (!paused) {
                        // loop play
                        videoPlayer.seekTo(0);
                        videoPlayer.start();
                    }
                }
            }
        });
    }

    /**
     * Hides the frame whether or not the player was playing. The player is kept for the next
     * play().
     */
    public void pause() {
        paused = true;
        if(videoPlayer != null && videoPlayer.isPlaying()) {
            videoPlayer.pause();
            setVisibility(GONE);
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(videoPlayer == null) return;
        videoPlayer.release();
    }
}
