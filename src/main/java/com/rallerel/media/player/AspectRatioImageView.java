/*
 * An image view that hands its measuring to an AspectRatioHelper, which holds the video size,
 * aspect-ratio mode and rotation passed in. Each setter updates the helper and then either
 * requests layout or rotates the view, so the next onMeasure uses the new values.
 */
package com.rallerel.media.player;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

import com.rallerel.media.player.widget.AspectRatioHelper;

public class AspectRatioImageView extends AppCompatImageView {
    public AspectRatioHelper ratioHelper;

    public AspectRatioImageView(Context context) {
        super(context);
        initHelper(context);
    }

    public void setVideoSize(int w, int h) {
        // Sizes of zero or below are ignored, so the helper keeps its last valid size and no
        // layout pass is requested.
        if (w > 0 && h > 0) {
            ratioHelper.setVideoSize(w, h);
            requestLayout();
        }
    }

    public final void initHelper(Context context) {
        ratioHelper = new AspectRatioHelper(this);
        setBackgroundColor(0);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ratioHelper.doMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(ratioHelper.getMeasuredWidth(), ratioHelper.getMeasuredHeight());
    }

    public void setAspectRatio(int aspectRatio) {
        ratioHelper.setAspectRatio(aspectRatio);
        requestLayout();
    }

    public void setVideoRotation(int degree) {
        ratioHelper.setVideoRotation(degree);
        setRotation(degree);
    }
}
