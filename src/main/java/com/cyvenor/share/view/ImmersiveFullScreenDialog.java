/*
 * Full-screen share panel showing share targets in two three-column grids, both drawn in dark
 * mode. Item lists and the shared click handling come from BaseShareDialog: onCreateView empties
 * topItems, calls buildItemLists, then wraps topItems and bottomItems in one ShareItemAdapter
 * each. A tap on either grid goes to onItemClicked, and a tap on the dismiss area reports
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

import lib.app.common.util.ClickUtils;
import lib.app.share.model.ShareItem;

/**
 * 沉浸式全屏分享面板
 */
public class ImmersiveFullScreenDialog extends BaseShareDialog {
    public RecyclerView recyclerView;
    public RecyclerView recyclerViewOther;
    public View dismissView;
    public GridLayoutManager layoutManager;
    public GridLayoutManager layoutManagerOther;

    /**
     * Registers the same handler on both adapters, so it must run after both have been created in
     * onCreateView.
     */
    private void setupAdapterListeners() {
        topAdapter.setItemClickListener(new ShareItemAdapter.ItemClickListener() {
            @Override
            public void onItemClick(ShareItem item) {
                onItemClicked(item);
            }
        });
        bottomAdapter.setItemClickListener(new ShareItemAdapter.ItemClickListener() {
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
        // Inflated with no parent, so the root's layout params are decided by the dialog rather
        // than a container.
        View contentView = inflater.inflate(R.layout.dialog_immersive_fullscreen, null);
        recyclerView = contentView.findViewById(R.id.rvShareList);
        recyclerViewOther = contentView.findViewById(R.id.rvExtendList);
        dismissView = contentView.findViewById(R.id.view_dismiss);
        dismissView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dismiss area does not dismiss by itself in this class; it only notifies the
                // share callback when one is set.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                ShareCallback shareCallback = ImmersiveFullScreenDialog.this.shareListener;
                if (shareCallback != null) {
                    shareCallback.onShareFinished();
                }
            }
        });

        // topItems is emptied before buildItemLists runs; the adapters are then built over
        // topItems and bottomItems, so they show whatever that call leaves in them.
        topItems.clear();
        buildItemLists();

        topAdapter = new ShareItemAdapter(getActivity(), topItems);
        topAdapter.setDarkMode(true);
        bottomAdapter = new ShareItemAdapter(getActivity(), bottomItems);
        bottomAdapter.setDarkMode(true);

        setupAdapterListeners();


        // Both grids use three columns independent of how many items each list holds.
        layoutManager = new GridLayoutManager(getActivity(), 3);
        layoutManagerOther = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerViewOther.setLayoutManager(layoutManagerOther);
        recyclerView.setAdapter(topAdapter);
        recyclerViewOther.setAdapter(bottomAdapter);
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
