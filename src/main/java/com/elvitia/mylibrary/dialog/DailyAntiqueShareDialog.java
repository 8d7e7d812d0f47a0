/*
 * Builds the share panel view: the poster image comes from the base class's shareInfo, and the
 * target list is refilled by fillShareItems and shown in a single grid row. Taps go to
 * onShareItemClicked or, for cancel, to the base listener's onDismiss.
 */
package com.elvitia.mylibrary.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvitia.basecore.model.DailyAntiqueListBean;
import com.elvitia.mylibrary.R;
import com.elvitia.share.view.BaseShareDialog;
import com.elvitia.share.view.ShareItemAdapter;

import app.clicks.DoubleClickUtil;
import app.text.TextRange;

/**
 * Share panel of the daily antique poster: the poster bitmap of the share info above one row of
 * share targets, and a cancel button. bean is the antique the poster shows.
 */
public class DailyAntiqueShareDialog extends BaseShareDialog {

    public DailyAntiqueListBean.ContentBean bean;
    public ImageView posterView;
    public RecyclerView recyclerView;
    public View cancelView;

    /**
     * Needed so the system can recreate the fragment; bean is then null, and only the poster's
     * content description depends on it.
     */
    public DailyAntiqueShareDialog() {
    }

    public DailyAntiqueShareDialog(DailyAntiqueListBean.ContentBean bean) {
        this.bean = bean;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_daily_antique_share, null);
        posterView = root.findViewById(R.id.iv_poster);
        recyclerView = root.findViewById(R.id.recyclerView);
        cancelView = root.findViewById(R.id.dialog_cancel);
        if (shareInfo != null && shareInfo.bitmapImg != null) {
            posterView.setImageBitmap(shareInfo.bitmapImg);
        }
        if (bean != null) {
            posterView.setContentDescription(bean.collectionName);
        }
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a second tap arriving too fast, so onDismiss is not fired twice.
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
        // Cleared first so a recreated view does not append a second copy of the share targets.
        topItems.clear();
        fillShareItems();
        topAdapter = new ShareItemAdapter(getActivity(), topItems);
        topAdapter.setOnItemClickListener(new ShareItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(TextRange item) {
                onShareItemClicked(item);
            }
        });
        // One column per target keeps them on one row, e.g. 4 targets give 4 columns; max with 1
        // keeps the span count valid when no target was added.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), Math.max(topItems.size(), 1)));
        recyclerView.setAdapter(topAdapter);
        return root;
    }
}
