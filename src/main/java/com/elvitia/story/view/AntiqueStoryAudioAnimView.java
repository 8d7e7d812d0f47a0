/*
 * Image view that plays a frame animation. startAnim installs the frame_anim_story_audio drawable
 * and starts it when it is an AnimationDrawable. stopAnim stops whatever AnimationDrawable is
 * showing at that moment.
 */
package com.elvitia.story.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.elvitia.mylibrary.R;

public class AntiqueStoryAudioAnimView extends AppCompatImageView {

    public AntiqueStoryAudioAnimView(@NonNull Context context) {
        super(context);
    }

    public AntiqueStoryAudioAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AntiqueStoryAudioAnimView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startAnim() {
        // The drawable is set again on every call before starting, replacing any image assigned
        // earlier.
        setImageDrawable(getResources().getDrawable(R.drawable.frame_anim_story_audio));
        if (getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) getDrawable()).start();
        }
    }

    public void stopAnim() {
        if (getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) getDrawable()).stop();
            // clearAnimation only cancels a view Animation; the drawable stays on the frame where
            // stop left it.
            clearAnimation();
        }
    }

}
