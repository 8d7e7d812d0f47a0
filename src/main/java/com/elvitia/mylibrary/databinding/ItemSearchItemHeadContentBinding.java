/*
 * Binds the item_search_item_head_content layout, a ConstraintLayout holding an avatar image, a
 * title, a user name, content text and an address. bind looks up those five children by ID,
 * stopping at the first one that is missing, and packs them into a binding whose root is the
 * ConstraintLayout. Besides being inflated on its own, this binding is created inside
 * ItemSearchItemMultiImageBinding.bind and ItemSearchItemNoImageBinding.bind, which find their
 * view with ID forum_content and pass it here. That view must therefore contain all five IDs.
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

import com.elvitia.basecore.ui.customview.EllipsizeTipsTextView;
import com.elvitia.basecore.ui.customview.FakeBoldTextView;
import com.elvitia.basecore.ui.customview.RoundCornerImageView;
import com.elvitia.basecore.ui.customview.UserNameView;
import com.elvitia.mylibrary.R;

public final class ItemSearchItemHeadContentBinding implements ViewBinding {
    /**
     * The ConstraintLayout that bind received; it is returned by getRoot and, when nested, is the
     * forum_content view of the enclosing item.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RoundCornerImageView ivForumAvatar;

    @NonNull
    public final TextView tvForumAddress;

    @NonNull
    public final EllipsizeTipsTextView tvForumContent;

    @NonNull
    public final FakeBoldTextView tvForumTitle;

    @NonNull
    public final UserNameView tvForumUserName;

    /**
     * Private, so instances come only from bind, after every argument has been checked for null.
     */
    private ItemSearchItemHeadContentBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundCornerImageView ivForumAvatar, @NonNull TextView tvForumAddress,
            @NonNull EllipsizeTipsTextView tvForumContent, @NonNull FakeBoldTextView tvForumTitle,
            @NonNull UserNameView tvForumUserName) {
        this.rootView = rootView;
        this.ivForumAvatar = ivForumAvatar;
        this.tvForumAddress = tvForumAddress;
        this.tvForumContent = tvForumContent;
        this.tvForumTitle = tvForumTitle;
        this.tvForumUserName = tvForumUserName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchItemHeadContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchItemHeadContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached; a requested attach happens through addView afterwards and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.item_search_item_head_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchItemHeadContentBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up so that, after a break, the error path can name the view
        // that was not found.
        int id;
        // Lookups run in the order avatar, address, content, title, user name. For example, if
        // tv_forum_title is missing, the first three lookups succeed, the fourth breaks, the
        // message names tv_forum_title, and tv_forum_user_name is not checked.
        missingId: {
            id = R.id.iv_forum_avatar;
            RoundCornerImageView ivForumAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivForumAvatar == null) {
                break missingId;
            }

            id = R.id.tv_forum_address;
            TextView tvForumAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvForumAddress == null) {
                break missingId;
            }

            id = R.id.tv_forum_content;
            // A view with this ID that is not an EllipsizeTipsTextView makes the assignment throw
            // ClassCastException instead of reaching the missing-ID message; FakeBoldTextView and
            // UserNameView below behave the same way.
            EllipsizeTipsTextView tvForumContent = ViewBindings.findChildViewById(rootView, id);
            if (tvForumContent == null) {
                break missingId;
            }

            id = R.id.tv_forum_title;
            FakeBoldTextView tvForumTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvForumTitle == null) {
                break missingId;
            }

            id = R.id.tv_forum_user_name;
            UserNameView tvForumUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvForumUserName == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException
            // even though all five children were found.
            return new ItemSearchItemHeadContentBinding((ConstraintLayout) rootView, ivForumAvatar,
                    tvForumAddress, tvForumContent, tvForumTitle, tvForumUserName);
        }
        // Turns the numeric ID into its package:type/entry resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
