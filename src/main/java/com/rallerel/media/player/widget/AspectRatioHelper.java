/*
 * Computes the size a video view should take from its measure specs, the video frame size, the
 * rotation and an aspect mode. Callers set those values, call doMeasure with the view's specs,
 * then read the measured width and height, which keep the last result until the next call.
 */
package com.rallerel.media.player.widget;

import android.view.View;

/**
 * Measures a view that shows a video frame. Aspect ratios: 0 fits the frame inside the space, 1
 * fills the space and crops, 2 stretches to the space, 3 keeps the video's own size, 4 is 16:9
 * and 5 is 4:3 fitted inside the space.
 */
public class AspectRatioHelper {
    public static final int AR_ASPECT_FIT_PARENT = 0;
    public static final int AR_ASPECT_FILL_PARENT = 1;
    public static final int AR_MATCH_PARENT = 2;
    public static final int AR_ASPECT_WRAP_CONTENT = 3;
    public static final int AR_16_9_FIT_PARENT = 4;
    public static final int AR_4_3_FIT_PARENT = 5;

    private final View view;
    private int videoWidth;
    private int videoHeight;
    private int videoRotation;
    private int aspectRatio = AR_ASPECT_FIT_PARENT;
    private int measuredWidth;
    private int measuredHeight;

    public AspectRatioHelper(View view) {
        this.view = view;
    }

    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
    }

    public void setVideoRotation(int degrees) {
        videoRotation = degrees;
    }

    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public int getMeasuredWidth() {
        return measuredWidth;
    }

    public int getMeasuredHeight() {
        return measuredHeight;
    }

    public void doMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int vw = videoWidth;
        int vh = videoHeight;
        // A 90 or 270 degree rotation swaps the sides, so a 1920x1080 frame is measured as
        // 1080x1920.
        if (videoRotation == 90 || videoRotation == 270) {
            vw = videoHeight;
            vh = videoWidth;
        }
        // getDefaultSize gives the spec size for AT_MOST and EXACTLY and the video size when
        // unspecified; these serve as the fallback results.
        int width = View.getDefaultSize(vw, widthMeasureSpec);
        int height = View.getDefaultSize(vh, heightMeasureSpec);
        if (aspectRatio == AR_MATCH_PARENT || vw <= 0 || vh <= 0) {
            measuredWidth = width;
            measuredHeight = height;
            return;
        }
        int specWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int specHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        if (aspectRatio == AR_ASPECT_WRAP_CONTENT) {
            // Each side is clamped alone to a positive spec size, so a 1920x1080 video in a
            // 1280x800 space becomes 1280x800 and its ratio can change.
            measuredWidth = Math.min(vw, specWidth > 0 ? specWidth : vw);
            measuredHeight = Math.min(vh, specHeight > 0 ? specHeight : vh);
            return;
        }
        float ratio;
        if (aspectRatio == AR_16_9_FIT_PARENT) {
            ratio = 16f / 9f;
        } else if (aspectRatio == AR_4_3_FIT_PARENT) {
            ratio = 4f / 3f;
        } else {
            ratio = (float) vw / vh;
        }
        // Without both spec sizes there is no space ratio to compare, so the default sizes are
        // used.
        if (specWidth <= 0 || specHeight <= 0) {
            measuredWidth = width;
            measuredHeight = height;
            return;
        }
        float spaceRatio = (float) specWidth / specHeight;
        boolean wider = ratio > spaceRatio;
        // Fit takes the full width when the video is wider than the space; fill does the opposite
        // and overflows the other side. For a 16:9 video in a 720x1280 space, fit gives 720x405
        // and fill gives 2276x1280.
        if (aspectRatio == AR_ASPECT_FILL_PARENT ? !wider : wider) {
            measuredWidth = specWidth;
            measuredHeight = Math.round(specWidth / ratio);
        } else {
            measuredHeight = specHeight;
            measuredWidth = Math.round(specHeight * ratio);
        }
    }
}
