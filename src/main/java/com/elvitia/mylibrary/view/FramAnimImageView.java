/*
 * ImageView that plays one of four frame-by-frame animations held as drawable resources. Each play
 * method sets its resource as the image, reads it back, casts it to AnimationDrawable and starts
 * it; stopAnim stops whichever animation is current.
 */
package com.elvitia.mylibrary.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.elvitia.mylibrary.R;

public class FramAnimImageView extends ImageView {
    public FramAnimImageView(Context context) {
        this(context, null);
    }

    public FramAnimImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void playFrameAnim4() {
        this.setImageDrawable(getResources().getDrawable(R.drawable.frame_anim_4));
        // The cast throws ClassCastException if the resource is not an animation list.
        AnimationDrawable drawable = (AnimationDrawable) this.getDrawable();
        drawable.start();
    }

    public void playFrameAnim5() {
        this.setImageDrawable(getResources().getDrawable(R.drawable.frame_anim_5));
        AnimationDrawable drawable = (AnimationDrawable) this.getDrawable();
        drawable.start();
    }

    public void playFrameAnim2() {
        this.setImageDrawable(getResources().getDrawable(R.drawable.frame_anim_2));
        AnimationDrawable drawable = (AnimationDrawable) this.getDrawable();
        drawable.start();
    }

    public void playFrameAnim1() {
        this.setImageDrawable(getResources().getDrawable(R.drawable.frame_anim_1));
        AnimationDrawable drawable = (AnimationDrawable) this.getDrawable();
        drawable.start();
    }

    public void stopAnim() {
        // If the image is not an AnimationDrawable, for example before any play call, nothing
        // happens.
        if (this.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) this.getDrawable()).stop();
            // clearAnimation clears any view Animation, which is separate from the drawable's
            // frame playback.
            this.clearAnimation();
        }
    }

}
