/*
 * View binding for the layout_vod_share_point_view layout, which holds a divider, a RecyclerView
 * list and a title TextView under a ConstraintLayout root. The inflate overloads inflate the
 * layout and pass its root to bind. bind looks up each child by id and either builds the binding
 * or throws, naming the first id it could not find. The public fields then give typed access to
 * those views.
 */
package com.elvitia.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.share.R;

public final class LayoutVodSharePointViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View dividerVodSharePoint;

    @NonNull
    public final RecyclerView rvVodSharePointList;

    @NonNull
    public final TextView tvVodSharePointTitle;

    private LayoutVodSharePointViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull View dividerVodSharePoint, @NonNull RecyclerView rvVodSharePointList,
            @NonNull TextView tvVodSharePointTitle) {
        this.rootView = rootView;
        this.dividerVodSharePoint = dividerVodSharePoint;
        this.rvVodSharePointList = rvVodSharePointList;
        this.tvVodSharePointTitle = tvVodSharePointTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutVodSharePointViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutVodSharePointViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false and adds the view afterwards, so the view passed to
        // bind is the layout's own root. parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.layout_vod_share_point_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutVodSharePointViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // id is set before each lookup so that, after a break, it still holds the id that was
            // not found for the error message.
            id = R.id.divider_vod_share_point;
            View dividerVodSharePoint = ViewBindings.findChildViewById(rootView, id);
            if (dividerVodSharePoint == null) {
                break missingId;
            }

            id = R.id.rv_vod_share_point_list;
            RecyclerView rvVodSharePointList = ViewBindings.findChildViewById(rootView, id);
            if (rvVodSharePointList == null) {
                break missingId;
            }

            id = R.id.tv_vod_share_point_title;
            TextView tvVodSharePointTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVodSharePointTitle == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other view type fails this cast.
            return new LayoutVodSharePointViewBinding((ConstraintLayout) rootView,
                    dividerVodSharePoint, rvVodSharePointList, tvVodSharePointTitle);
        }
        // getResourceName turns the numeric id into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
