package com.elvitia.rallerel.nft.effect.frameanimation;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.elvitia.rallerel.nft.utils.LoadingAnimationView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import frameloader.FrameImage;

/**
 * Frame-by-frame effect drawn over an NFT image (the "broken" effect). The frames are the PNG
 * files of one directory, played once in file-name order.
 */
public class FrameAnimatorView extends LoadingAnimationView {

    /** Milliseconds per frame. */
    public static final int FRAME_DURATION = 40;

    public FrameAnimatorView(Context context) {
        super(context);
    }

    public FrameAnimatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FrameAnimatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Loads the PNG frames of frameDir. Returns false, and keeps the current frames, when the
     * directory is missing or holds no PNG file.
     */
    public boolean setFrameDir(String frameDir) {
        File[] files = frameDir == null ? null : new File(frameDir).listFiles();
        if (files == null) {
            return false;
        }
        List<String> paths = new ArrayList<>();
        for (File file : files) {
            if (file.isFile() && file.getName().endsWith(".png")) {
                paths.add(file.getAbsolutePath());
            }
        }
        if (paths.isEmpty()) {
            return false;
        }
        Collections.sort(paths);
        List<FrameImage> frames = new ArrayList<>();
        for (String path : paths) {
            frames.add(new FrameImage(null, path));
        }
        setOneShot(true);
        setDuration(FRAME_DURATION);
        setFrames(frames);
        return true;
    }
}
