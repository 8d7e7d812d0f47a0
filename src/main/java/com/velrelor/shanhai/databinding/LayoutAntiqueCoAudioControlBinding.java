/*
 * Holds typed references to the six required child views of layout_antique_co_audio_control.
 * inflate inflates the layout and passes its root to bind. bind looks the children up in a fixed
 * order and throws a NullPointerException naming the first id with no view; when all six are found
 * they are stored in final fields of a new instance.
 */
package com.velrelor.shanhai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velrelor.shanhai.R;
import com.elvitia.story.view.AntiqueStoryAudioAnimView;
import com.elvitia.story.view.AntiqueStoryAudioSeekBar;

public final class LayoutAntiqueCoAudioControlBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AntiqueStoryAudioAnimView audioAnimView;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final ImageView ivSpeed;

    @NonNull
    public final AntiqueStoryAudioSeekBar sbProgress;

    @NonNull
    public final TextView tvProgress;

    @NonNull
    public final TextView tvSpeed;

    /**
     * Private so instances come only from bind once every child has been found; the arguments are
     * stored without further checks.
     */
    private LayoutAntiqueCoAudioControlBinding(@NonNull ConstraintLayout rootView,
            @NonNull AntiqueStoryAudioAnimView audioAnimView, @NonNull ImageView ivPlay,
            @NonNull ImageView ivSpeed, @NonNull AntiqueStoryAudioSeekBar sbProgress,
            @NonNull TextView tvProgress, @NonNull TextView tvSpeed) {
        this.rootView = rootView;
        this.audioAnimView = audioAnimView;
        this.ivPlay = ivPlay;
        this.ivSpeed = ivSpeed;
        this.sbProgress = sbProgress;
        this.tvProgress = tvProgress;
        this.tvSpeed = tvSpeed;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAntiqueCoAudioControlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAntiqueCoAudioControlBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent only supplies LayoutParams; adding separately keeps
        // the returned root the layout's own view rather than the parent.
        View root = inflater.inflate(R.layout.layout_antique_co_audio_control, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAntiqueCoAudioControlBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first one missing breaks out
        // and its resource name is reported.
        int id;
        // Leaving this block by break is the only path to the code after it, since the block
        // otherwise ends in a return.
        missingId: {
            id = R.id.audio_anim_view;
            AntiqueStoryAudioAnimView audioAnimView = rootView.findViewById(id);
            if (audioAnimView == null) {
                break missingId;
            }

            id = R.id.iv_play;
            ImageView ivPlay = rootView.findViewById(id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.iv_speed;
            ImageView ivSpeed = rootView.findViewById(id);
            if (ivSpeed == null) {
                break missingId;
            }

            id = R.id.sb_progress;
            AntiqueStoryAudioSeekBar sbProgress = rootView.findViewById(id);
            if (sbProgress == null) {
                break missingId;
            }

            id = R.id.tv_progress;
            TextView tvProgress = rootView.findViewById(id);
            if (tvProgress == null) {
                break missingId;
            }

            id = R.id.tv_speed;
            TextView tvSpeed = rootView.findViewById(id);
            if (tvSpeed == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, after all six lookups, so a root of
            // another class fails with ClassCastException only when every child was found.
            return new LayoutAntiqueCoAudioControlBinding((ConstraintLayout) rootView,
                    audioAnimView, ivPlay, ivSpeed, sbProgress, tvProgress, tvSpeed);
        }
        // id still holds the missing id, so the message names that view, for example one ending in
        // :id/sb_progress when the seek bar is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
