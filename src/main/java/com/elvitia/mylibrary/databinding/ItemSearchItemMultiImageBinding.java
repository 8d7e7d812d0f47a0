/*
 * Binds the item_search_item_multi_image layout, a LinearLayout whose children include a head
 * section, a topic list, a horizontal image list and a divider. Two of those children are included
 * sections, so bind finds each one as a plain View and turns it into a nested binding,
 * ItemSearchItemHeadContentBinding or LayoutSearchImgTopicListBinding, before it checks the image
 * list and the divider. ItemSearchItemNoImageBinding has the same head, topic list and divider,
 * but no image list.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.ForumHorImageListView;
import com.elvitia.mylibrary.R;

public final class ItemSearchItemMultiImageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Nested binding over the view with ID forum_content; the avatar, title and other head views
     * are reached through it.
     */
    @NonNull
    public final ItemSearchItemHeadContentBinding forumContent;

    @NonNull
    public final LayoutSearchImgTopicListBinding llTopic;

    @NonNull
    public final ForumHorImageListView rvForumHorImg;

    /**
     * A plain View; bind only requires that it exists.
     */
    @NonNull
    public final View vDivider;

    private ItemSearchItemMultiImageBinding(@NonNull LinearLayout rootView,
            @NonNull ItemSearchItemHeadContentBinding forumContent,
            @NonNull LayoutSearchImgTopicListBinding llTopic,
            @NonNull ForumHorImageListView rvForumHorImg, @NonNull View vDivider) {
        this.rootView = rootView;
        this.forumContent = forumContent;
        this.llTopic = llTopic;
        this.rvForumHorImg = rvForumHorImg;
        this.vDivider = vDivider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchItemMultiImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchItemMultiImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated against parent for layout params but not attached; it is added
        // afterwards only if attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_search_item_multi_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchItemMultiImageBinding bind(@NonNull View rootView) {
        // Keeps the ID of the current lookup so the error path can name the one that failed.
        int id;
        missingId: {
            id = R.id.forum_content;
            View forumContent = ViewBindings.findChildViewById(rootView, id);
            if (forumContent == null) {
                break missingId;
            }
            // The nested bind runs as soon as forum_content is found, so if it lacks one of its
            // own five views, ItemSearchItemHeadContentBinding.bind throws naming that view, for
            // example tv_forum_address, before ll_topic is looked up here.
            ItemSearchItemHeadContentBinding binding_forumContent = ItemSearchItemHeadContentBinding.bind(forumContent);

            id = R.id.ll_topic;
            View llTopic = ViewBindings.findChildViewById(rootView, id);
            if (llTopic == null) {
                break missingId;
            }
            // The view found under ll_topic is handed to LayoutSearchImgTopicListBinding.bind, and
            // the binding that call returns is what gets stored.
            LayoutSearchImgTopicListBinding binding_llTopic = LayoutSearchImgTopicListBinding.bind(llTopic);

            id = R.id.rv_forum_hor_img;
            // A view under this ID that is not a ForumHorImageListView throws ClassCastException
            // here rather than taking the missing-ID path.
            ForumHorImageListView rvForumHorImg = ViewBindings.findChildViewById(rootView, id);
            if (rvForumHorImg == null) {
                break missingId;
            }

            id = R.id.v_divider;
            View vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new ItemSearchItemMultiImageBinding((LinearLayout) rootView, binding_forumContent,
                    binding_llTopic, rvForumHorImg, vDivider);
        }
        // Reached only through a break; id then holds the first ID in lookup order that had no
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
