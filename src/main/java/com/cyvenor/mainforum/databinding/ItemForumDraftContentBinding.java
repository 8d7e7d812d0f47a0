/*
 * Binds the item_forum_draft_content layout, a ConstraintLayout holding ten required child views,
 * several of them custom types such as RoundCornerImageView, FixSizeImageView,
 * ForumHorImageListView, EllipsizeTipsTextView and UserNameView. inflate creates the tree detached
 * unless asked to attach, then delegates to bind, which can also be called alone on a tree
 * inflated elsewhere. bind resolves every child before building the holder, so a returned binding
 * never has a null field. Any absent id aborts with an exception that names that id.
 */
package com.cyvenor.mainforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.basecore.ui.customview.EllipsizeTipsTextView;
import com.cyvenor.basecore.ui.customview.FixSizeImageView;
import com.cyvenor.basecore.ui.customview.RoundCornerImageView;
import com.cyvenor.basecore.ui.customview.UserNameView;
import com.cyvenor.main_forum.image.ui.ForumHorImageListView;
import com.cyvenor.mainforum.R;

public final class ItemForumDraftContentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RoundCornerImageView ivForumAvatar;

    @NonNull
    public final ImageView ivForumCb;

    /**
     * The single-image view and the multi-image list below are both required by bind, so removing
     * either id from the layout makes every bind of it throw.
     */
    @NonNull
    public final FixSizeImageView ivForumOneImage;

    @NonNull
    public final ForumHorImageListView rvForumMulImg;

    @NonNull
    public final TextView tvForumAddress;

    @NonNull
    public final EllipsizeTipsTextView tvForumContent;

    @NonNull
    public final TextView tvForumStatus;

    @NonNull
    public final TextView tvForumTitle;

    @NonNull
    public final UserNameView tvForumUserName;

    /**
     * Declared as a plain View, so the layout may use any view class under view_forum_edit without
     * breaking the lookup.
     */
    @NonNull
    public final View viewForumEdit;

    private ItemForumDraftContentBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundCornerImageView ivForumAvatar, @NonNull ImageView ivForumCb,
            @NonNull FixSizeImageView ivForumOneImage, @NonNull ForumHorImageListView rvForumMulImg,
            @NonNull TextView tvForumAddress, @NonNull EllipsizeTipsTextView tvForumContent,
            @NonNull TextView tvForumStatus, @NonNull TextView tvForumTitle, @NonNull UserNameView tvForumUserName,
            @NonNull View viewForumEdit) {
        this.rootView = rootView;
        this.ivForumAvatar = ivForumAvatar;
        this.ivForumCb = ivForumCb;
        this.ivForumOneImage = ivForumOneImage;
        this.rvForumMulImg = rvForumMulImg;
        this.tvForumAddress = tvForumAddress;
        this.tvForumContent = tvForumContent;
        this.tvForumStatus = tvForumStatus;
        this.tvForumTitle = tvForumTitle;
        this.tvForumUserName = tvForumUserName;
        this.viewForumEdit = viewForumEdit;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemForumDraftContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemForumDraftContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is forced to false here so addView below is the only attach step; parent,
        // when given, still supplies layout params for the root.
        View root = inflater.inflate(R.layout.item_forum_draft_content, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemForumDraftContentBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id kept for the error message.
        int id;
        // The ten lookups run in field order. For example, if only tv_forum_status is absent, the
        // six lookups before it succeed, the three after it are never run, and the message names
        // tv_forum_status.
        missingId: {
            id = R.id.iv_forum_avatar;
            // The assignment casts to RoundCornerImageView, so a view of another class under
            // iv_forum_avatar throws ClassCastException before the null check.
            RoundCornerImageView ivForumAvatar = rootView.findViewById(id);
            if (ivForumAvatar == null) {
                break missingId;
            }

            id = R.id.iv_forum_cb;
            ImageView ivForumCb = rootView.findViewById(id);
            if (ivForumCb == null) {
                break missingId;
            }

            id = R.id.iv_forum_one_image;
            FixSizeImageView ivForumOneImage = rootView.findViewById(id);
            if (ivForumOneImage == null) {
                break missingId;
            }

            id = R.id.rv_forum_mul_img;
            // The same implicit cast applies here: whatever sits under rv_forum_mul_img must be a
            // ForumHorImageListView.
            ForumHorImageListView rvForumMulImg = rootView.findViewById(id);
            if (rvForumMulImg == null) {
                break missingId;
            }

            id = R.id.tv_forum_address;
            TextView tvForumAddress = rootView.findViewById(id);
            if (tvForumAddress == null) {
                break missingId;
            }

            id = R.id.tv_forum_content;
            // Must be an EllipsizeTipsTextView; a plain TextView under tv_forum_content fails the
            // cast.
            EllipsizeTipsTextView tvForumContent = rootView.findViewById(id);
            if (tvForumContent == null) {
                break missingId;
            }

            id = R.id.tv_forum_status;
            TextView tvForumStatus = rootView.findViewById(id);
            if (tvForumStatus == null) {
                break missingId;
            }

            id = R.id.tv_forum_title;
            TextView tvForumTitle = rootView.findViewById(id);
            if (tvForumTitle == null) {
                break missingId;
            }

            id = R.id.tv_forum_user_name;
            UserNameView tvForumUserName = rootView.findViewById(id);
            if (tvForumUserName == null) {
                break missingId;
            }

            id = R.id.view_forum_edit;
            View viewForumEdit = rootView.findViewById(id);
            if (viewForumEdit == null) {
                break missingId;
            }

            // Casts the root to ConstraintLayout. The ten children must follow the constructor's
            // parameter order, which is the order the fields are assigned in.
            return new ItemForumDraftContentBinding((ConstraintLayout) rootView, ivForumAvatar, ivForumCb,
                    ivForumOneImage, rvForumMulImg, tvForumAddress, tvForumContent, tvForumStatus, tvForumTitle,
                    tvForumUserName, viewForumEdit);
        }
        // Only reached after a break, so id is the single lookup that returned null, turned into
        // its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
