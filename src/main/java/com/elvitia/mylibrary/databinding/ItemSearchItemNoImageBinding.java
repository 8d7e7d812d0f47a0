/*
 * Binds the item_search_item_no_image layout, a LinearLayout with the same head section, topic
 * list and divider as the multi-image item but no horizontal image list. bind resolves
 * forum_content, then ll_topic, then v_divider. The first two are wrapped in nested bindings as
 * soon as they are found, and the first missing ID stops the process with a NullPointerException
 * that names it.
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

import com.elvitia.mylibrary.R;

public final class ItemSearchItemNoImageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Nested head binding, built from the view with ID forum_content, through which its five child
     * views are reached.
     */
    @NonNull
    public final ItemSearchItemHeadContentBinding forumContent;

    /**
     * Nested binding built from the view with ID ll_topic.
     */
    @NonNull
    public final LayoutSearchImgTopicListBinding llTopic;

    @NonNull
    public final View vDivider;

    private ItemSearchItemNoImageBinding(@NonNull LinearLayout rootView,
            @NonNull ItemSearchItemHeadContentBinding forumContent,
            @NonNull LayoutSearchImgTopicListBinding llTopic, @NonNull View vDivider) {
        this.rootView = rootView;
        this.forumContent = forumContent;
        this.llTopic = llTopic;
        this.vDivider = vDivider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchItemNoImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchItemNoImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never left to the inflater; if attachToParent is true the root is added to
        // parent afterwards, so parent must be non-null.
        View root = inflater.inflate(R.layout.item_search_item_no_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchItemNoImageBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup breaks here to the error path. If forum_content is present but
        // v_divider is missing, both nested bindings are still built before the break, and the
        // message names v_divider.
        missingId: {
            id = R.id.forum_content;
            View forumContent = ViewBindings.findChildViewById(rootView, id);
            if (forumContent == null) {
                break missingId;
            }
            // Any missing view inside forum_content makes ItemSearchItemHeadContentBinding.bind
            // throw with that view's name before ll_topic is looked up here.
            ItemSearchItemHeadContentBinding binding_forumContent = ItemSearchItemHeadContentBinding.bind(forumContent);

            id = R.id.ll_topic;
            View llTopic = ViewBindings.findChildViewById(rootView, id);
            if (llTopic == null) {
                break missingId;
            }
            LayoutSearchImgTopicListBinding binding_llTopic = LayoutSearchImgTopicListBinding.bind(llTopic);

            id = R.id.v_divider;
            View vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root and throws ClassCastException otherwise.
            return new ItemSearchItemNoImageBinding((LinearLayout) rootView, binding_forumContent,
                    binding_llTopic, vDivider);
        }
        // id still holds the ID that failed, so the message names that view by its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
