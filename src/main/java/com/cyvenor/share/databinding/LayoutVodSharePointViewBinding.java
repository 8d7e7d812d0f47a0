/*
 * Generated-style view binding for the layout_vod_share_point_view layout, holding typed
 * references to its root, divider, list and title so callers avoid repeated findViewById lookups.
 * Callers obtain an instance either by inflating the layout through one of the inflate overloads
 * or by wrapping an already inflated view with bind. Both paths end in bind, which resolves every
 * child and builds the binding only when all of them exist.
 */
package com.cyvenor.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.share.R;

public final class LayoutVodSharePointViewBinding implements ViewBinding {

    /**
     * 根布局
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * 分隔线
     */
    @NonNull
    public final View dividerVodSharePoint;

    /**
     * 多点列表容器
     */
    @NonNull
    public final RecyclerView rvVodSharePointList;

    /**
     * 标题
     */
    @NonNull
    public final TextView tvVodSharePointTitle;

    /**
     * Private so that instances come only from bind, which guarantees every argument is non-null.
     */
    private LayoutVodSharePointViewBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerVodSharePoint,
            @NonNull RecyclerView rvVodSharePointList, @NonNull TextView tvVodSharePointTitle) {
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

    /**
     * Inflates with no parent and no attaching, so the root gets no parent layout params.
     */
    @NonNull
    public static LayoutVodSharePointViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach; when attachToParent is true the root is added to
     * parent explicitly afterwards, so the parent's layout params still apply during inflation.
     */
    @NonNull
    public static LayoutVodSharePointViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_vod_share_point_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the three children in order and updates id before each lookup, so the exception
     * names the first missing one: if the divider is found but the list is not, the message names
     * rv_vod_share_point_list and the title is never searched. The root is cast to
     * ConstraintLayout, so a root of another type throws ClassCastException.
     */
    @NonNull
    public static LayoutVodSharePointViewBinding bind(@NonNull View rootView) {
        int id = R.id.divider_vod_share_point;
        View dividerVodSharePoint = rootView.findViewById(id);
        if (dividerVodSharePoint != null) {
            id = R.id.rv_vod_share_point_list;
            RecyclerView rvVodSharePointList = rootView.findViewById(id);
            if (rvVodSharePointList != null) {
                id = R.id.tv_vod_share_point_title;
                TextView tvVodSharePointTitle = rootView.findViewById(id);
                if (tvVodSharePointTitle != null) {
                    return new LayoutVodSharePointViewBinding((ConstraintLayout) rootView, dividerVodSharePoint,
                            rvVodSharePointList, tvVodSharePointTitle);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
