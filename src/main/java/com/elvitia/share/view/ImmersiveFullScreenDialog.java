/*
 * Full-screen share dialog that shows two three-column grids, one for topItems and one for
 * bottomItems, both with light label text. onCreateView inflates the layout, clears topItems,
 * calls fillShareItems, builds one ShareItemAdapter per list and wires both to onShareItemClicked.
 * Tapping the dismiss view reports to listener.onDismiss rather than closing the dialog itself.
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

import app.clicks.DoubleClickUtil;

import app.text.TextRange;

public class ImmersiveFullScreenDialog extends BaseShareDialog {

    public RecyclerView shareList;
    public RecyclerView extendList;
    public GridLayoutManager shareLayoutManager;
    public GridLayoutManager extendLayoutManager;
    public View dismissView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so the layout attributes on the layout's own root are not
        // applied against a parent.
        View root = inflater.inflate(R.layout.dialog_immersive_fullscreen, null);

        shareList = root.findViewById(R.id.rvShareList);
        extendList = root.findViewById(R.id.rvExtendList);
        dismissView = root.findViewById(R.id.view_dismiss);

        dismissView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                if(listener != null){
                    listener.onDismiss();
                }
            }
        });
        // Only topItems is cleared before filling; bottomItems keeps whatever it already holds.
        topItems.clear();
        fillShareItems();
        topAdapter = new ShareItemAdapter(getActivity(), topItems);
        topAdapter.setLightText(true);
        bottomAdapter = new ShareItemAdapter(getActivity(), bottomItems);
        bottomAdapter.setLightText(true);
        // Must run after both adapters exist, since it sets listeners on topAdapter and
        // bottomAdapter.
        bindShareListeners();
        shareLayoutManager = new GridLayoutManager(getActivity(), 3);
        extendLayoutManager = new GridLayoutManager(getActivity(), 3);

        shareList.setLayoutManager(shareLayoutManager);
        extendList.setLayoutManager(extendLayoutManager);

        shareList.setAdapter(topAdapter);
        extendList.setAdapter(bottomAdapter);
        return root;
    }

    /**
     * Both grids send clicks to the same onShareItemClicked, so an item acts the same whichever
     * list shows it.
     */
    public final void bindShareListeners() {
        topAdapter.setOnItemClickListener(new ShareItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(TextRange item) {
                onShareItemClicked(item);
            }
        });
        bottomAdapter.setOnItemClickListener(new ShareItemAdapter.OnItemClickListener() {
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
