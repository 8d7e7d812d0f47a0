/*
 * Half-screen share panel with two five-column grids: one over topItems and one over bottomItems.
 * onCreateView wires the cancel text, empties topItems, calls buildItemLists, then hides the
 * second section when bottomItems is empty. Taps in either grid go to onItemClicked; the cancel
 * text reports onShareFinished to the share callback.
 */
package com.cyvenor.share.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.share.R;

import lib.app.common.util.ClickUtils;
import lib.app.share.model.ShareItem;

public class ShareHalfScreenDialog extends BaseShareDialog {
    public RecyclerView recyclerView;
    public RecyclerView otherRecyclerView;
    public LinearLayout h5Layout;
    private TextView cancelView;

    /**
     * Covers only the top adapter; the second grid's adapter is created and wired inside
     * onCreateView.
     */
    private void setupAdapterListener() {
        topAdapter.setItemClickListener(new ShareItemAdapter.ItemClickListener() {
            @Override
            public void onItemClick(ShareItem item) {
                onItemClicked(item);
            }
        });
    }

    /**
     * Requires cancelView to be assigned first, as onCreateView does before calling this.
     */
    public void setupCancelClick(View rootView) {
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                ShareCallback shareCallback = shareListener;
                if (shareCallback != null) {
                    shareCallback.onShareFinished();
                }
            }
        });
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup view, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_share_new, null);
        recyclerView = contentView.findViewById(R.id.recyclerView);
        otherRecyclerView = contentView.findViewById(R.id.recyclerView_other);
        h5Layout = contentView.findViewById(R.id.ll_h5);
        cancelView = contentView.findViewById(R.id.dialog_cancel);
        topItems.clear();
        setupCancelClick(contentView);
        buildItemLists();

        // The container holding the second grid is shown only when bottomItems has entries after
        // buildItemLists.
        if (bottomItems.isEmpty()) {
            h5Layout.setVisibility(View.GONE);
        } else {
            h5Layout.setVisibility(View.VISIBLE);
        }

        // Built without dark mode, so item text keeps the colour from the item layout.
        topAdapter = new ShareItemAdapter(getActivity(), topItems);

        setupAdapterListener();

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 5);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(topAdapter);

        // Kept local rather than in bottomAdapter, and also left without dark mode.
        ShareItemAdapter otherAdapter = new ShareItemAdapter(getActivity(), bottomItems);
        otherAdapter.setItemClickListener(new ShareItemAdapter.ItemClickListener() {
            @Override
            public void onItemClick(ShareItem item) {
                onItemClicked(item);
            }
        });
        otherRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        otherRecyclerView.setAdapter(otherAdapter);
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
