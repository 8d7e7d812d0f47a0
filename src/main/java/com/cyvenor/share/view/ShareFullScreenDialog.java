/*
 * Full-screen share panel with a single dark-mode grid of share targets from topItems.
 * onCreateView empties topItems, calls buildItemLists, builds the adapter and then chooses the
 * grid width from shareInfo. Item taps go to onItemClicked and a tap on the dismiss area reports
 * onShareFinished to the share callback.
 */
package com.cyvenor.share.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.share.R;
import com.cyvenor.share.bean.ShareInfo;

import lib.app.common.util.ClickUtils;
import lib.app.share.model.ShareItem;

/**
 * 全屏分享面板
 */
public class ShareFullScreenDialog extends BaseShareDialog {
    public RecyclerView recyclerView;
    public View dismissView;
    public GridLayoutManager layoutManager;

    /**
     * Must run after topAdapter is created, since it registers the handler on that adapter.
     */
    private void setupAdapterListener() {
        topAdapter.setItemClickListener(new ShareItemAdapter.ItemClickListener() {
            @Override
            public void onItemClick(ShareItem item) {
                onItemClicked(item);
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
        View contentView = inflater.inflate(R.layout.dialog_share_new_fullscreen, null);
        recyclerView = contentView.findViewById(R.id.recyclerView);
        dismissView = contentView.findViewById(R.id.view_dismiss);
        dismissView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only notifies the share callback; the dialog is not dismissed here.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                ShareCallback shareCallback = ShareFullScreenDialog.this.shareListener;
                if (shareCallback != null) {
                    shareCallback.onShareFinished();
                }
            }
        });

        topItems.clear();
        buildItemLists();

        topAdapter = new ShareItemAdapter(getActivity(), topItems);
        topAdapter.setDarkMode(true);
        setupAdapterListener();


        ShareInfo info = shareInfo;
        // Vertical content gets five columns and no list padding; otherwise all items sit in one
        // row, one column per item.
        if (info != null && info.isVertical) {
            recyclerView.setPadding(0, 0, 0, 0);
            layoutManager = new GridLayoutManager(getActivity(), 5);
        } else {
            int size = topItems.size();
            // GridLayoutManager rejects a span count below 1, so an empty list still gets one
            // column; for example 0 items give 1 column and 4 items give 4 columns in a single
            // row.
            if (size < 1) {
                size = 1;
            }
            layoutManager = new GridLayoutManager(getActivity(), size);
        }

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(topAdapter);

        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
