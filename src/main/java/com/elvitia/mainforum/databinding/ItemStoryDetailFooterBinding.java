/*
 * Wraps the item_story_detail_footer layout in an object exposing its thirteen required child
 * views, among them a follow button, an avatar image, seven text views, three divider-like views
 * and a StoryRelaAntiqueView, together with the ConstraintLayout root. Inflating through either
 * inflate overload ends in bind, which checks each child in turn and either returns a fully
 * populated instance or throws naming the first id it could not find. The instance is immutable,
 * so one lookup pass serves every later access to these views.
 */
package com.elvitia.mainforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.customview.RoundCornerImageView;
import com.elvitia.basecore.ui.view.NewFollowbutton;
import com.elvitia.main_forum.story.StoryRelaAntiqueView;
import com.elvitia.mainforum.R;

public final class ItemStoryDetailFooterBinding implements ViewBinding {

    @NonNull
    public final NewFollowbutton btnFollow;

    @NonNull
    public final RoundCornerImageView ivAvatar;

    /**
     * Only exposed through getRoot; its ConstraintLayout type depends on the cast in bind
     * succeeding.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvArticleAuthor;

    @NonNull
    public final TextView tvAuthor;

    @NonNull
    public final TextView tvCopyright;

    @NonNull
    public final TextView tvFollowed;

    @NonNull
    public final TextView tvForumDetailComment;

    @NonNull
    public final TextView tvForumDetailCommentCount;

    @NonNull
    public final TextView tvSign;

    @NonNull
    public final ImageView vLine;

    @NonNull
    public final View viewForumDetailLine;

    @NonNull
    public final View viewForumDetailLine2;

    @NonNull
    public final StoryRelaAntiqueView viewRela;

    /**
     * Arguments map to fields purely by position, and textView through textView7 share one type,
     * so swapping two of them would compile yet cross-wire the text fields; the order matches the
     * alphabetical order in which bind finds the ids.
     */
    private ItemStoryDetailFooterBinding(@NonNull ConstraintLayout constraintLayout, @NonNull NewFollowbutton newFollowbutton, @NonNull RoundCornerImageView roundCornerImageView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7, @NonNull ImageView imageView, @NonNull View view, @NonNull View view2, @NonNull StoryRelaAntiqueView storyRelaAntiqueView) {
        this.rootView = constraintLayout;
        this.btnFollow = newFollowbutton;
        this.ivAvatar = roundCornerImageView;
        this.tvArticleAuthor = textView;
        this.tvAuthor = textView2;
        this.tvCopyright = textView3;
        this.tvFollowed = textView4;
        this.tvForumDetailComment = textView5;
        this.tvForumDetailCommentCount = textView6;
        this.tvSign = textView7;
        this.vLine = imageView;
        this.viewForumDetailLine = view;
        this.viewForumDetailLine2 = view2;
        this.viewRela = storyRelaAntiqueView;
    }

    @NonNull
    public static ItemStoryDetailFooterBinding bind(@NonNull View view) {
        // id is overwritten before every lookup, so on failure it still holds the id being
        // checked; with ids tried alphabetically, a layout lacking both tv_sign and v_line reports
        // tv_sign, and v_line is never searched.
        int id = R.id.btn_follow;
        NewFollowbutton newFollowbutton = (NewFollowbutton) ViewBindings.findChildViewById(view, id);
        if (newFollowbutton != null) {
            id = R.id.iv_avatar;
            RoundCornerImageView roundCornerImageView = (RoundCornerImageView) ViewBindings.findChildViewById(view, id);
            if (roundCornerImageView != null) {
                id = R.id.tv_article_author;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = R.id.tv_author;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        id = R.id.tv_copyright;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView3 != null) {
                            id = R.id.tv_followed;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView4 != null) {
                                id = R.id.tv_forum_detail_comment;
                                TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView5 != null) {
                                    id = R.id.tv_forum_detail_comment_count;
                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView6 != null) {
                                        id = R.id.tv_sign;
                                        TextView textView7 = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (textView7 != null) {
                                            id = R.id.v_line;
                                            // In this layout v_line must be an ImageView or a
                                            // subclass, because the found view is cast before the
                                            // null check.
                                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                                            if (imageView != null) {
                                                id = R.id.view_forum_detail_line;
                                                // The two forum detail line views are kept as plain
                                                // View, so any view class satisfies them.
                                                View findChildViewById = ViewBindings.findChildViewById(view, id);
                                                if (findChildViewById != null) {
                                                    id = R.id.view_forum_detail_line_2;
                                                    View findChildViewById2 = ViewBindings.findChildViewById(view, id);
                                                    if (findChildViewById2 != null) {
                                                        id = R.id.view_rela;
                                                        // Checked last, so a missing view_rela is reported
                                                        // only when all twelve earlier children were found.
                                                        StoryRelaAntiqueView storyRelaAntiqueView = (StoryRelaAntiqueView) ViewBindings.findChildViewById(view, id);
                                                        if (storyRelaAntiqueView != null) {
                                                            // The bound view itself becomes the root, so it must
                                                            // be a ConstraintLayout or the cast throws
                                                            // ClassCastException.
                                                            return new ItemStoryDetailFooterBinding((ConstraintLayout) view, newFollowbutton, roundCornerImageView, textView, textView2, textView3, textView4, textView5, textView6, textView7, imageView, findChildViewById, findChildViewById2, storyRelaAntiqueView);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed check; the message carries the full resource name of the id held
        // at that moment.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemStoryDetailFooterBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container and is
        // attached nowhere.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemStoryDetailFooterBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false here; viewGroup, when present, only provides layout
        // parameters, and a true attachToParent requires it to be non-null because addView is
        // called on it.
        View inflate = layoutInflater.inflate(R.layout.item_story_detail_footer, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // Binding happens after attaching, so a footer missing a child can already have been added
        // to viewGroup when the exception surfaces.
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
