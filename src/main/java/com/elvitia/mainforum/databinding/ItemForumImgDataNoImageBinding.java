/*
 * Binds the forum item variant without images: the same three included sub-layouts as the
 * multi-image item, bound into nested binding objects under a LinearLayout root, but no image
 * list. `inflate` creates the layout, and `bind` resolves forum_content, forum_footer and
 * frame_topic in that order, binding each before looking for the next.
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

import com.elvitia.mainforum.R;

/**
 * Apart from lacking rvForumHorImg, the fields and binding order match
 * ItemForumImgDataMultiImageBinding, and both rely on the same three nested binding classes.
 */
public final class ItemForumImgDataNoImageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ItemForumImgHeadContentBinding forumContent;

    @NonNull
    public final ItemForumImgBotContentBinding forumFooter;

    @NonNull
    public final LayoutTopicListBinding frameTopic;

    private ItemForumImgDataNoImageBinding(@NonNull LinearLayout rootView,
            @NonNull ItemForumImgHeadContentBinding forumContent,
            @NonNull ItemForumImgBotContentBinding forumFooter,
            @NonNull LayoutTopicListBinding frameTopic) {
        this.rootView = rootView;
        this.forumContent = forumContent;
        this.forumFooter = forumFooter;
        this.frameTopic = frameTopic;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemForumImgDataNoImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemForumImgDataNoImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent gives layout params only. attachToParent true requires a non-null parent for the
        // addView below.
        View root = inflater.inflate(R.layout.item_forum_img_data_no_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemForumImgDataNoImageBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:{
            id = R.id.forum_content;
            View forumContent = ViewBindings.findChildViewById(rootView, id);
            if (forumContent == null) {
                break missingId;
            }
            // The included view is bound right away, so anything thrown by the nested `bind`
            // surfaces before forum_footer is looked up.
            ItemForumImgHeadContentBinding binding_forumContent = ItemForumImgHeadContentBinding.bind(forumContent);

            id = R.id.forum_footer;
            View forumFooter = ViewBindings.findChildViewById(rootView, id);
            if (forumFooter == null) {
                break missingId;
            }
            ItemForumImgBotContentBinding binding_forumFooter = ItemForumImgBotContentBinding.bind(forumFooter);

            id = R.id.frame_topic;
            View frameTopic = ViewBindings.findChildViewById(rootView, id);
            if (frameTopic == null) {
                break missingId;
            }
            LayoutTopicListBinding binding_frameTopic = LayoutTopicListBinding.bind(frameTopic);

            // Reached only when all three included views were found and bound. The root must be a
            // LinearLayout for this cast.
            return new ItemForumImgDataNoImageBinding((LinearLayout) rootView,  binding_forumContent, binding_forumFooter, binding_frameTopic);
        }
        // Example: with forum_content present and forum_footer absent, id holds R.id.forum_footer
        // when the block is left, so its name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
