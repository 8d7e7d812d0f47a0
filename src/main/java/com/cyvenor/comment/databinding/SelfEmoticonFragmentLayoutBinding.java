/*
 * Holds typed references to the views of the self_emoticon_fragment layout, whose RelativeLayout
 * root contains an edit bar, an empty-state area, a NestRecyclerView list and three text views.
 * Callers either create the view tree with one of the inflate methods or pass an existing root to
 * bind. The inflate methods always inflate detached, optionally add the root to the parent, and
 * then call bind. bind looks up every child by id and returns a binding only when all seven are
 * found; otherwise it throws, naming the first missing id, so a layout edit that drops or renames
 * a view fails here rather than later.
 */
package com.cyvenor.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.comment.R;
import com.cyvenor.comment.widget.NestRecyclerView;

/**
 * All fields are final and set once in the private constructor, so an instance always refers to a
 * single inflated view tree.
 */
public final class SelfEmoticonFragmentLayoutBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, typed as RelativeLayout because bind casts the
     * root to that type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout llEdit;

    @NonNull
    public final LinearLayout llEmpty;

    @NonNull
    public final RelativeLayout rlEmpty;

    /**
     * Declared as NestRecyclerView, so the layout must use that class for this id or the cast in
     * bind throws ClassCastException.
     */
    @NonNull
    public final NestRecyclerView rvList;

    @NonNull
    public final TextView tvDel;

    @NonNull
    public final TextView tvDone;

    @NonNull
    public final TextView tvEdit;

    private SelfEmoticonFragmentLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout llEdit, @NonNull LinearLayout llEmpty,
            @NonNull RelativeLayout rlEmpty, @NonNull NestRecyclerView rvList,
            @NonNull TextView tvDel, @NonNull TextView tvDone, @NonNull TextView tvEdit) {
        this.rootView = rootView;
        this.llEdit = llEdit;
        this.llEmpty = llEmpty;
        this.rlEmpty = rlEmpty;
        this.rvList = rvList;
        this.tvDel = tvDel;
        this.tvDone = tvDone;
        this.tvEdit = tvEdit;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelfEmoticonFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelfEmoticonFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed as false here and handled below so that bind always receives
        // the inflated root itself; with true, LayoutInflater would return the parent instead.
        View root = inflater.inflate(R.layout.self_emoticon_fragment_layout, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelfEmoticonFragmentLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Any failed lookup breaks out to the throw below with id still holding the id that was
        // not found; reaching the return means all seven views exist.
        missingId: {
            id = R.id.llEdit;
            LinearLayout llEdit = (LinearLayout) rootView.findViewById(id);
            if (llEdit == null) {
                break missingId;
            }

            id = R.id.llEmpty;
            LinearLayout llEmpty = (LinearLayout) rootView.findViewById(id);
            if (llEmpty == null) {
                break missingId;
            }

            id = R.id.rlEmpty;
            RelativeLayout rlEmpty = (RelativeLayout) rootView.findViewById(id);
            if (rlEmpty == null) {
                break missingId;
            }

            id = R.id.rvList;
            NestRecyclerView rvList = (NestRecyclerView) rootView.findViewById(id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.tvDel;
            TextView tvDel = (TextView) rootView.findViewById(id);
            if (tvDel == null) {
                break missingId;
            }

            id = R.id.tvDone;
            TextView tvDone = (TextView) rootView.findViewById(id);
            if (tvDone == null) {
                break missingId;
            }

            id = R.id.tvEdit;
            TextView tvEdit = (TextView) rootView.findViewById(id);
            if (tvEdit == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a RelativeLayout.
            return new SelfEmoticonFragmentLayoutBinding((RelativeLayout) rootView, llEdit, llEmpty,
                    rlEmpty, rvList, tvDel, tvDone, tvEdit);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so a missing
        // tvDone is reported by name rather than as a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
