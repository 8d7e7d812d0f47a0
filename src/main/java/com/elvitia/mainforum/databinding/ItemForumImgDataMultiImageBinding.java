/*
 * Binds a forum item with a LinearLayout root, three included sub-layouts and a horizontal image
 * list. `bind` finds each included root by id, then binds it with that sub-layout's own binding
 * class. The result nests ItemForumImgHeadContentBinding, ItemForumImgBotContentBinding and
 * LayoutTopicListBinding instances alongside the ForumHorImageListView. The first id not found at
 * this level ends binding with a NullPointerException naming it.
 */
package com.elvitia.mainforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.ForumHorImageListView;
import com.elvitia.mainforum.R;

/**
 * <p>
 * 多图item
 */
public final class ItemForumImgDataMultiImageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds a nested binding, not a view; its views are reached through that binding's own fields.
     */
    @NonNull
    public final ItemForumImgHeadContentBinding forumContent;

    @NonNull
    public final ItemForumImgBotContentBinding forumFooter;

    @NonNull
    public final LayoutTopicListBinding frameTopic;

    @NonNull
    public final ForumHorImageListView rvForumHorImg;

    private ItemForumImgDataMultiImageBinding(@NonNull LinearLayout rootView,
            @NonNull ItemForumImgHeadContentBinding forumContent,
            @NonNull ItemForumImgBotContentBinding forumFooter,
            @NonNull LayoutTopicListBinding frameTopic,
            @NonNull ForumHorImageListView rvForumHorImg) {
        this.rootView = rootView;
        this.forumContent = forumContent;
        this.forumFooter = forumFooter;
        this.frameTopic = frameTopic;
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
        // Parent only shapes layout params here. Attachment is done below and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_forum_img_data_multi_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each included view is found as a plain View and passed to the matching `bind` before the
     * next id is checked. Any exception thrown by a nested `bind` therefore propagates before
     * later ids are looked up, instead of producing the missing-id message below.
     */
    @NonNull
    public static ItemForumImgDataMultiImageBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.forum_content;
            View forumContent = ViewBindings.findChildViewById(rootView, id);
            if (forumContent == null) {
                break missingId;
            }
            ItemForumImgHeadContentBinding binding_forumContent = ItemForumImgHeadContentBinding.bind(forumContent);

            id = R.id.forum_footer;
            View forumFooter = ViewBindings.findChildViewById(rootView, id);
            if (forumFooter == null) {
                break missingId;
            }
            // ItemForumImgBotContentBinding.bind casts forumFooter to ConstraintLayout and
            // requires its five child views. The footer's root type and contents must therefore
            // match that class.
            ItemForumImgBotContentBinding binding_forumFooter = ItemForumImgBotContentBinding.bind(forumFooter);

            id = R.id.frame_topic;
            View frameTopic = ViewBindings.findChildViewById(rootView, id);
            if (frameTopic == null) {
                break missingId;
            }
            LayoutTopicListBinding binding_frameTopic = LayoutTopicListBinding.bind(frameTopic);

            id = R.id.rv_forum_hor_img;
            ForumHorImageListView rvForumHorImg = ViewBindings.findChildViewById(rootView, id);
            if (rvForumHorImg == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so this layout's root must be a LinearLayout.
            return new ItemForumImgDataMultiImageBinding((LinearLayout) rootView, binding_forumContent, binding_forumFooter, binding_frameTopic, rvForumHorImg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
