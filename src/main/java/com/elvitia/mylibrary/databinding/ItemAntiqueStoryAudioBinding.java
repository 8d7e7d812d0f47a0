/*
 * Binds the story audio item: a ConstraintLayout root with audio control and player layouts, a
 * rounded image, a shadow view, a bottom section, and description and title text. inflate builds
 * the tree and hands it to bind. bind resolves each child by id in field order and returns a
 * binding only when all of them are found. The bottom section is wrapped in its own
 * ItemAntiqueStoryBottomBinding, so its inner views are reached through llBottom. clRoot and the
 * private root refer to the same ConstraintLayout.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.customview.RoundCornerImageView;
import com.elvitia.mylibrary.R;
import com.elvitia.story.layer.AntiqueStoryAudioControlLayout;
import com.elvitia.story.layer.AntiqueStoryAudioPlayerLayout;

public final class ItemAntiqueStoryAudioBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final AntiqueStoryAudioControlLayout coFeedAudioControlLayout;

    @NonNull
    public final AntiqueStoryAudioPlayerLayout coFeedAudioPlayerLayout;

    @NonNull
    public final RoundCornerImageView ivImage;

    /**
     * Typed as a plain View, so a view of any class with this id passes the lookup.
     */
    @NonNull
    public final View ivShadow;

    /**
     * A nested binding built from the view found under ll_bottom; the bottom section's children
     * are reached through it.
     */
    @NonNull
    public final ItemAntiqueStoryBottomBinding llBottom;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvTitle;

    private ItemAntiqueStoryAudioBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clRoot,
            @NonNull AntiqueStoryAudioControlLayout coFeedAudioControlLayout,
            @NonNull AntiqueStoryAudioPlayerLayout coFeedAudioPlayerLayout,
            @NonNull RoundCornerImageView ivImage, @NonNull View ivShadow,
            @NonNull ItemAntiqueStoryBottomBinding llBottom, @NonNull TextView tvDesc,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.coFeedAudioControlLayout = coFeedAudioControlLayout;
        this.coFeedAudioPlayerLayout = coFeedAudioPlayerLayout;
        this.ivImage = ivImage;
        this.ivShadow = ivShadow;
        this.llBottom = llBottom;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAntiqueStoryAudioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAntiqueStoryAudioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only to derive layout params; attaching is done by addView
        // below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_antique_story_audio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAntiqueStoryAudioBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is set before each lookup, so a break leaves the missing view's id for the message
        // below. For example, if both audio layouts are found but iv_image is absent, the error
        // names iv_image.
        missingId: {
            // The root is cast before any lookup, so a root of another type throws
            // ClassCastException before any child is checked.
            ConstraintLayout clRoot = (ConstraintLayout) rootView;

            id = R.id.co_feed_audio_control_layout;
            AntiqueStoryAudioControlLayout coFeedAudioControlLayout = ViewBindings.findChildViewById(rootView, id);
            if (coFeedAudioControlLayout == null) {
                break missingId;
            }

            id = R.id.co_feed_audio_player_layout;
            AntiqueStoryAudioPlayerLayout coFeedAudioPlayerLayout = ViewBindings.findChildViewById(rootView, id);
            if (coFeedAudioPlayerLayout == null) {
                break missingId;
            }

            id = R.id.iv_image;
            RoundCornerImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.iv_shadow;
            View ivShadow = ViewBindings.findChildViewById(rootView, id);
            if (ivShadow == null) {
                break missingId;
            }

            id = R.id.ll_bottom;
            View llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }
            // The bottom section is bound before tv_desc and tv_title are checked. If this nested
            // bind throws, its exception reaches the caller unchanged and the later lookups never
            // run.
            ItemAntiqueStoryBottomBinding binding_llBottom = ItemAntiqueStoryBottomBinding.bind(llBottom);

            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // rootView is cast again here, so the first two arguments are the same
            // ConstraintLayout.
            return new ItemAntiqueStoryAudioBinding((ConstraintLayout) rootView, clRoot,
                    coFeedAudioControlLayout, coFeedAudioPlayerLayout, ivImage, ivShadow,
                    binding_llBottom, tvDesc, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
