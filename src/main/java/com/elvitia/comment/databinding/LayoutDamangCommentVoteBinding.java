/*
 * Gives code that shows votes typed, final references to the views of layout_damang_comment_vote.
 * Each inflate overload creates the tree from that layout and hands its root to bind. bind looks
 * up eighteen child ids in a fixed sequence and builds the binding only if every one is found;
 * otherwise it throws with the name of the first id that was absent. The root has to be a
 * LinearLayout. The fields come in 01 and 02 pairs: for each number there is an option image,
 * option content text, result container, result image and result text.
 */
package com.elvitia.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.comment.R;
import com.elvitia.comment.widget.NestRecyclerView;

/**
 * The constructor is private and only bind calls it, so every instance holds eighteen non-null
 * child views plus the root, none of which can be reassigned.
 */
public final class LayoutDamangCommentVoteBinding implements ViewBinding {

    /**
     * Kept private and exposed through getRoot, whose return type is narrowed to LinearLayout so
     * callers need no cast.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as RelativeLayout, so the view carrying fl_vote_option_result_01 must be a
     * RelativeLayout or a subclass; any other class makes bind throw ClassCastException on
     * assignment.
     */
    @NonNull
    public final RelativeLayout flVoteOptionResult01;

    @NonNull
    public final RelativeLayout flVoteOptionResult02;

    /**
     * A FrameLayout, not a RelativeLayout like the result containers above, so the view with id
     * fl_vote_text_more must be of this type.
     */
    @NonNull
    public final FrameLayout flVoteTextMore;

    @NonNull
    public final ImageView ivVoteOption01;

    @NonNull
    public final ImageView ivVoteOption02;

    @NonNull
    public final ImageView ivVoteOptionResult01;

    @NonNull
    public final ImageView ivVoteOptionResult02;

    @NonNull
    public final LinearLayout llVoteImage;

    @NonNull
    public final LinearLayout llVoteOptionContent;

    @NonNull
    public final LinearLayout llVoteOptionResult;

    @NonNull
    public final LinearLayout llVoteText;

    /**
     * NestRecyclerView is imported from the comment.widget package; the view with id rv_vote_text
     * has to be that class or a subclass for bind to succeed.
     */
    @NonNull
    public final NestRecyclerView rvVoteText;

    @NonNull
    public final TextView tvVoteOptionContent01;

    @NonNull
    public final TextView tvVoteOptionContent02;

    @NonNull
    public final TextView tvVoteOptionResult01;

    @NonNull
    public final TextView tvVoteOptionResult02;

    @NonNull
    public final TextView tvVoteStatus;

    @NonNull
    public final TextView tvVoteTitle;

    /**
     * Arguments are expected in exactly the order bind looks them up; exchanging two of the same
     * type, such as tvVoteOptionResult01 and tvVoteOptionResult02, would compile and silently bind
     * the wrong views.
     */
    private LayoutDamangCommentVoteBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout flVoteOptionResult01,
            @NonNull RelativeLayout flVoteOptionResult02,
            @NonNull FrameLayout flVoteTextMore, @NonNull ImageView ivVoteOption01,
            @NonNull ImageView ivVoteOption02, @NonNull ImageView ivVoteOptionResult01,
            @NonNull ImageView ivVoteOptionResult02, @NonNull LinearLayout llVoteImage,
            @NonNull LinearLayout llVoteOptionContent, @NonNull LinearLayout llVoteOptionResult,
            @NonNull LinearLayout llVoteText, @NonNull NestRecyclerView rvVoteText,
            @NonNull TextView tvVoteOptionContent01, @NonNull TextView tvVoteOptionContent02,
            @NonNull TextView tvVoteOptionResult01, @NonNull TextView tvVoteOptionResult02,
            @NonNull TextView tvVoteStatus, @NonNull TextView tvVoteTitle) {
        this.rootView = rootView;
        this.flVoteOptionResult01 = flVoteOptionResult01;
        this.flVoteOptionResult02 = flVoteOptionResult02;
        this.flVoteTextMore = flVoteTextMore;
        this.ivVoteOption01 = ivVoteOption01;
        this.ivVoteOption02 = ivVoteOption02;
        this.ivVoteOptionResult01 = ivVoteOptionResult01;
        this.ivVoteOptionResult02 = ivVoteOptionResult02;
        this.llVoteImage = llVoteImage;
        this.llVoteOptionContent = llVoteOptionContent;
        this.llVoteOptionResult = llVoteOptionResult;
        this.llVoteText = llVoteText;
        this.rvVoteText = rvVoteText;
        this.tvVoteOptionContent01 = tvVoteOptionContent01;
        this.tvVoteOptionContent02 = tvVoteOptionContent02;
        this.tvVoteOptionResult01 = tvVoteOptionResult01;
        this.tvVoteOptionResult02 = tvVoteOptionResult02;
        this.tvVoteStatus = tvVoteStatus;
        this.tvVoteTitle = tvVoteTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same view bind was given, already cast to LinearLayout.
        return rootView;
    }

    @NonNull
    public static LayoutDamangCommentVoteBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the inflater produces no LayoutParams for the root, so layout_
        // attributes set on the root are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDamangCommentVoteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the inflated root; if it were true the
        // parent would be returned, and bind would search the parent instead.
        View root = inflater.inflate(R.layout.layout_damang_comment_vote, parent, false);
        // Passing true here needs a non-null parent because addView is invoked on it; the root
        // joins as the last child using the LayoutParams produced from parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing child still throws even though the root is
        // already attached to parent.
        return bind(root);
    }

    @NonNull
    public static LayoutDamangCommentVoteBinding bind(@NonNull View rootView) {
        // Every required child must be present; the id of the first missing one is reported.
        int id;
        // A failed lookup breaks out of this labeled block and skips the constructor; id always
        // holds the id searched last, so after a break it identifies the view that was absent.
        missingId: {
            // The order of lookups is fixed by id prefix (fl_, iv_, ll_, rv_, tv_). If
            // ll_vote_text and tv_vote_option_result_02 are both absent, the message names
            // ll_vote_text because it comes first.
            id = R.id.fl_vote_option_result_01;
            // findChildViewById looks only among the descendants of rootView and gives null when
            // no view there has the id; a match of a different class fails this assignment with
            // ClassCastException.
            RelativeLayout flVoteOptionResult01 = ViewBindings.findChildViewById(rootView, id);
            if (flVoteOptionResult01 == null) {
                break missingId;
            }

            id = R.id.fl_vote_option_result_02;
            RelativeLayout flVoteOptionResult02 = ViewBindings.findChildViewById(rootView, id);
            if (flVoteOptionResult02 == null) {
                break missingId;
            }

            id = R.id.fl_vote_text_more;
            FrameLayout flVoteTextMore = ViewBindings.findChildViewById(rootView, id);
            if (flVoteTextMore == null) {
                break missingId;
            }

            id = R.id.iv_vote_option_01;
            ImageView ivVoteOption01 = ViewBindings.findChildViewById(rootView, id);
            if (ivVoteOption01 == null) {
                break missingId;
            }

            id = R.id.iv_vote_option_02;
            ImageView ivVoteOption02 = ViewBindings.findChildViewById(rootView, id);
            if (ivVoteOption02 == null) {
                break missingId;
            }

            id = R.id.iv_vote_option_result_01;
            ImageView ivVoteOptionResult01 = ViewBindings.findChildViewById(rootView, id);
            if (ivVoteOptionResult01 == null) {
                break missingId;
            }

            id = R.id.iv_vote_option_result_02;
            ImageView ivVoteOptionResult02 = ViewBindings.findChildViewById(rootView, id);
            if (ivVoteOptionResult02 == null) {
                break missingId;
            }

            // Like every child here, llVoteImage is matched against descendants only, never
            // against the root view itself.
            id = R.id.ll_vote_image;
            LinearLayout llVoteImage = ViewBindings.findChildViewById(rootView, id);
            if (llVoteImage == null) {
                break missingId;
            }

            id = R.id.ll_vote_option_content;
            LinearLayout llVoteOptionContent = ViewBindings.findChildViewById(rootView, id);
            if (llVoteOptionContent == null) {
                break missingId;
            }

            id = R.id.ll_vote_option_result;
            LinearLayout llVoteOptionResult = ViewBindings.findChildViewById(rootView, id);
            if (llVoteOptionResult == null) {
                break missingId;
            }

            id = R.id.ll_vote_text;
            LinearLayout llVoteText = ViewBindings.findChildViewById(rootView, id);
            if (llVoteText == null) {
                break missingId;
            }

            id = R.id.rv_vote_text;
            NestRecyclerView rvVoteText = ViewBindings.findChildViewById(rootView, id);
            if (rvVoteText == null) {
                break missingId;
            }

            id = R.id.tv_vote_option_content_01;
            TextView tvVoteOptionContent01 = ViewBindings.findChildViewById(rootView, id);
            if (tvVoteOptionContent01 == null) {
                break missingId;
            }

            id = R.id.tv_vote_option_content_02;
            TextView tvVoteOptionContent02 = ViewBindings.findChildViewById(rootView, id);
            if (tvVoteOptionContent02 == null) {
                break missingId;
            }

            id = R.id.tv_vote_option_result_01;
            TextView tvVoteOptionResult01 = ViewBindings.findChildViewById(rootView, id);
            if (tvVoteOptionResult01 == null) {
                break missingId;
            }

            id = R.id.tv_vote_option_result_02;
            TextView tvVoteOptionResult02 = ViewBindings.findChildViewById(rootView, id);
            if (tvVoteOptionResult02 == null) {
                break missingId;
            }

            id = R.id.tv_vote_status;
            TextView tvVoteStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvVoteStatus == null) {
                break missingId;
            }

            id = R.id.tv_vote_title;
            TextView tvVoteTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVoteTitle == null) {
                break missingId;
            }

            // The cast to LinearLayout happens only once all eighteen children are found, so a
            // wrong root type shows up here as ClassCastException rather than as the missing-view
            // error.
            return new LayoutDamangCommentVoteBinding((LinearLayout) rootView, flVoteOptionResult01,
                    flVoteOptionResult02, flVoteTextMore, ivVoteOption01, ivVoteOption02,
                    ivVoteOptionResult01, ivVoteOptionResult02, llVoteImage, llVoteOptionContent,
                    llVoteOptionResult, llVoteText, rvVoteText, tvVoteOptionContent01,
                    tvVoteOptionContent02, tvVoteOptionResult01, tvVoteOptionResult02, tvVoteStatus,
                    tvVoteTitle);
        }
        // getResourceName converts the numeric id to its full name of the form package:id/entry,
        // for instance ending in :id/tv_vote_title, which keeps the message readable.
        String missingId = rootView.getResources().getResourceName(id);
        // This path returns nothing; the absent view is reported as a NullPointerException
        // carrying that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
