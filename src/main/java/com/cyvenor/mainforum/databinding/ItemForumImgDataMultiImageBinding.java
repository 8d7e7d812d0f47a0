/*
 * Binds the item_forum_img_data_multi_image layout, a LinearLayout root with two included
 * sub-layouts and a ForumHorImageListView. For each include, bind finds the included root by id
 * and hands it to the sub-binding's bind. forumContent and forumFooter are therefore full bindings
 * of their own rather than plain views. Checks run top to bottom: forum_content, its nested bind,
 * forum_footer, its nested bind, then rv_forum_hor_img.
 */
package com.cyvenor.mainforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.main_forum.image.ui.ForumHorImageListView;
import com.cyvenor.mainforum.R;

public final class ItemForumImgDataMultiImageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ItemForumImgHeadContentBinding forumContent;

    @NonNull
    public final ItemForumImgBotContentBinding forumFooter;

    @NonNull
    public final ForumHorImageListView rvForumHorImg;

    private ItemForumImgDataMultiImageBinding(@NonNull LinearLayout rootView,
            @NonNull ItemForumImgHeadContentBinding forumContent, @NonNull ItemForumImgBotContentBinding forumFooter,
            @NonNull ForumHorImageListView rvForumHorImg) {
        this.rootView = rootView;
        this.forumContent = forumContent;
        this.forumFooter = forumFooter;
        this.rvForumHorImg = rvForumHorImg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemForumImgDataMultiImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemForumImgDataMultiImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_forum_img_data_multi_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemForumImgDataMultiImageBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.forum_content;
            // Looked up as a plain View because only its presence is checked here; its children
            // are resolved by ItemForumImgHeadContentBinding.bind.
            View forumContent = rootView.findViewById(id);
            if (forumContent == null) {
                break missingId;
            }
            // Runs before forum_footer is looked up, so anything this nested bind throws surfaces
            // ahead of a missing id later in this method.
            ItemForumImgHeadContentBinding binding_forumContent = ItemForumImgHeadContentBinding.bind(forumContent);

            id = R.id.forum_footer;
            View forumFooter = rootView.findViewById(id);
            if (forumFooter == null) {
                break missingId;
            }
            // A view missing inside the footer throws from ItemForumImgBotContentBinding.bind,
            // naming that child's id rather than forum_footer.
            ItemForumImgBotContentBinding binding_forumFooter = ItemForumImgBotContentBinding.bind(forumFooter);

            id = R.id.rv_forum_hor_img;
            // Cast to ForumHorImageListView on assignment; a view of another class here throws
            // ClassCastException.
            ForumHorImageListView rvForumHorImg = rootView.findViewById(id);
            if (rvForumHorImg == null) {
                break missingId;
            }

            // Both nested bindings are already built, so only the LinearLayout cast of the root
            // can still fail.
            return new ItemForumImgDataMultiImageBinding((LinearLayout) rootView, binding_forumContent,
                    binding_forumFooter, rvForumHorImg);
        }
        // id here is one of this layout's own three ids; views missing inside the footer throw
        // from the nested bind and never reach this line.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
