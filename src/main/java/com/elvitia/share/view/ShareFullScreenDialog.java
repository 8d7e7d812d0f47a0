/*
 * Full-screen share dialog with a single grid of topItems in light text. onCreateView fills
 * topItems, builds the adapter and wires item clicks to onShareItemClicked, then picks the grid
 * shape from shareInfo. Tapping the dismiss view reports to listener.onDismiss.
 */
package com.elvitia.share.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvitia.share.R;
import com.elvitia.share.bean.ShareInfo;

import app.clicks.DoubleClickUtil;

import app.text.TextRange;

public class ShareFullScreenDialog extends BaseShareDialog {

    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public View dismissView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_share_new_fullscreen, null);
        recyclerView = root.findViewById(R.id.recyclerView);
        dismissView = root.findViewById(R.id.view_dismiss);
        dismissView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                // The dialog does not dismiss itself here; closing is left to the listener.
                if(listener != null){
                    listener.onDismiss();
                }
            }
        });
        topItems.clear();
        fillShareItems();
        topAdapter = new ShareItemAdapter(getActivity(), topItems);
        topAdapter.setLightText(true);
        // Called after topAdapter is built, because it sets the listener on that adapter.
        bindShareListeners();
        ShareInfo info = shareInfo;
        // When shareInfo is vertical, the list loses its padding and uses five columns; otherwise
        // every item sits in one row.
        if(info != null && info.isVertical){
            recyclerView.setPadding(0,0,0,0);
            layoutManager = new GridLayoutManager(getActivity(), 5);
        } else {
            // GridLayoutManager needs a span count of at least 1, so an empty list falls back to
            // 1. For example, 4 items give 4 columns and 0 items give 1.
            int spanCount = topItems.size() >= 1?topItems.size():1;
            layoutManager = new GridLayoutManager(getActivity(), spanCount);
        }

        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(topAdapter);
        return root;
    }

    public final void bindShareListeners() {
        topAdapter.setOnItemClickListener(new ShareItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(TextRange item) {
             onShareItemClicked(item);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
