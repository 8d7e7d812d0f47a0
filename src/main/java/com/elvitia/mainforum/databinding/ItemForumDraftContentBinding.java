/*
 * Gives typed access to the views of the draft list item layout. `inflate` creates the layout and
 * hands its root to `bind`, which looks up fifteen child views by id and stores them with the root
 * in a new binding. Callers either inflate a fresh item or bind a root that is already inflated,
 * then read the public view fields directly. Every lookup must succeed. The first id not found
 * under the root stops binding with a NullPointerException naming that id, so the layout must
 * declare the same ids and view types as this class.
 */
package com.elvitia.mainforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.ForumHorImageListView;
import com.elvitia.basecore.ui.customview.FixSizeImageView;
import com.elvitia.basecore.ui.customview.RoundCornerImageView;
import com.elvitia.basecore.ui.customview.UserNameView;
import com.elvitia.mainforum.R;

/**
 * 草稿箱item
 */
public final class ItemForumDraftContentBinding implements ViewBinding {
    /**
     * The root passed to `bind`, cast to ConstraintLayout there and exposed only through
     * `getRoot`.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView ivEditLeft;
    @NonNull
    public final RoundCornerImageView ivForumAvatar;
    @NonNull
    public final ImageView ivForumCb;
    @NonNull
    public final FixSizeImageView ivForumOneImage;
    @NonNull
    public final LinearLayout llTimbre;
    /**
     * Declared as ForumHorImageListView, so the view with id rv_forum_mul_img must be that type or
     * a subclass. A wrong type fails with ClassCastException at the assignment in `bind`, not as a
     * missing view.
     */
    @NonNull
    public final ForumHorImageListView rvForumMulImg;
    @NonNull
    public final TextView tvAntiqueName;
    @NonNull
    public final TextView tvEdit;
    @NonNull
    public final TextView tvForumAddress;
    @NonNull
    public final TextView tvForumContent;
    @NonNull
    public final TextView tvForumStatus;
    @NonNull
    public final TextView tvForumTitle;
    @NonNull
    public final UserNameView tvForumUserName;
    @NonNull
    public final TextView tvTimbre;
    @NonNull
    public final View viewForumEdit;

    /**
     * This constructor is private, so `bind` is the only way to get an instance. `bind` calls it
     * only once all fifteen lookups have returned non-null views, and the final fields are never
     * reassigned.
     */
    private ItemForumDraftContentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivEditLeft, @NonNull RoundCornerImageView ivForumAvatar,
            @NonNull ImageView ivForumCb, @NonNull FixSizeImageView ivForumOneImage,
            @NonNull LinearLayout llTimbre, @NonNull ForumHorImageListView rvForumMulImg,
            @NonNull TextView tvAntiqueName, @NonNull TextView tvEdit,
            @NonNull TextView tvForumAddress, @NonNull TextView tvForumContent,
            @NonNull TextView tvForumStatus, @NonNull TextView tvForumTitle,
            @NonNull UserNameView tvForumUserName, @NonNull TextView tvTimbre,
            @NonNull View viewForumEdit) {
        this.rootView = rootView;
        this.ivEditLeft = ivEditLeft;
        this.ivForumAvatar = ivForumAvatar;
        this.ivForumCb = ivForumCb;
        this.ivForumOneImage = ivForumOneImage;
        this.llTimbre = llTimbre;
        this.rvForumMulImg = rvForumMulImg;
        this.tvAntiqueName = tvAntiqueName;
        this.tvEdit = tvEdit;
        this.tvForumAddress = tvForumAddress;
        this.tvForumContent = tvForumContent;
        this.tvForumStatus = tvForumStatus;
        this.tvForumTitle = tvForumTitle;
        this.tvForumUserName = tvForumUserName;
        this.tvTimbre = tvTimbre;
        this.viewForumEdit = viewForumEdit;
    }

    /**
     * Returns the same view `bind` received, so callers that inflated through this class use it to
     * place the whole item in a view hierarchy.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent and is attached
     * nowhere. The caller must add it itself.
     */
    @NonNull
    public static ItemForumDraftContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemForumDraftContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent only so the inflater can build layout params for the root. attachToRoot is
        // false so the view is never added twice; adding is done by hand just below.
        View root = inflater.inflate(R.layout.item_forum_draft_content, parent, false);
        // With attachToParent true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after attaching, so a missing view throws with the root already added to
        // parent.
        return bind(root);
    }

    /**
     * Looks up each required view in a fixed order, from iv_edit_left to view_forum_edit. The
     * first lookup that returns null decides which id is reported, even if later ones are also
     * absent. The root must be a ConstraintLayout, or the cast at construction throws
     * ClassCastException.
     */
    @NonNull
    public static ItemForumDraftContentBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.iv_edit_left;
            ImageView ivEditLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivEditLeft == null) {
                break missingId;
            }

            id = R.id.iv_forum_avatar;
            RoundCornerImageView ivForumAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivForumAvatar == null) {
                break missingId;
            }

            id = R.id.iv_forum_cb;
            ImageView ivForumCb = ViewBindings.findChildViewById(rootView, id);
            if (ivForumCb == null) {
                break missingId;
            }

            id = R.id.iv_forum_one_image;
            FixSizeImageView ivForumOneImage = ViewBindings.findChildViewById(rootView, id);
            if (ivForumOneImage == null) {
                break missingId;
            }

            id = R.id.ll_timbre;
            LinearLayout llTimbre = ViewBindings.findChildViewById(rootView, id);
            if (llTimbre == null) {
                break missingId;
            }

            id = R.id.rv_forum_mul_img;
            ForumHorImageListView rvForumMulImg = ViewBindings.findChildViewById(rootView, id);
            if (rvForumMulImg == null) {
                break missingId;
            }

            id = R.id.tv_antique_name;
            TextView tvAntiqueName = ViewBindings.findChildViewById(rootView, id);
            if (tvAntiqueName == null) {
                break missingId;
            }

            id = R.id.tv_edit;
            TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
            if (tvEdit == null) {
                break missingId;
            }

            id = R.id.tv_forum_address;
            TextView tvForumAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvForumAddress == null) {
                break missingId;
            }

            id = R.id.tv_forum_content;
            TextView tvForumContent = ViewBindings.findChildViewById(rootView, id);
            if (tvForumContent == null) {
                break missingId;
            }

            id = R.id.tv_forum_status;
            TextView tvForumStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvForumStatus == null) {
                break missingId;
            }

            id = R.id.tv_forum_title;
            TextView tvForumTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvForumTitle == null) {
                break missingId;
            }

            id = R.id.tv_forum_user_name;
            UserNameView tvForumUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvForumUserName == null) {
                break missingId;
            }

            id = R.id.tv_timbre;
            TextView tvTimbre = ViewBindings.findChildViewById(rootView, id);
            if (tvTimbre == null) {
                break missingId;
            }

            id = R.id.view_forum_edit;
            View viewForumEdit = ViewBindings.findChildViewById(rootView, id);
            if (viewForumEdit == null) {
                break missingId;
            }

            // Reached only when none of the fifteen lookups broke out of the block, so every
            // argument is non-null here.
            return new ItemForumDraftContentBinding((ConstraintLayout) rootView, ivEditLeft,
                    ivForumAvatar, ivForumCb, ivForumOneImage, llTimbre, rvForumMulImg,
                    tvAntiqueName, tvEdit, tvForumAddress, tvForumContent, tvForumStatus,
                    tvForumTitle, tvForumUserName, tvTimbre, viewForumEdit);
        }
        // Example: if iv_edit_left and iv_forum_avatar are found but iv_forum_cb is not, id still
        // holds R.id.iv_forum_cb. getResourceName turns it into a name of the form
        // package:id/iv_forum_cb for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
