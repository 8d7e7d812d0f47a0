/*
 * Bottom share dialog with two five-column grids: topItems above, and bottomItems in a container
 * that is shown only when bottomItems has entries. onCreateView clears topItems, wires the cancel
 * view, calls fillShareItems and sets the container's visibility. It then builds one adapter per
 * list with default label colors and routes both to onShareItemClicked.
 */
package com.elvitia.share.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvitia.share.R;

import app.clicks.DoubleClickUtil;

import app.text.TextRange;

public class ShareHalfScreenDialog extends BaseShareDialog {

    public RecyclerView recyclerView;
    public RecyclerView otherRecyclerView;
    public LinearLayout h5Container;
    public View dividerH5;
    public TextView cancelView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_share_new, null);

        recyclerView = root.findViewById(R.id.recyclerView);
        otherRecyclerView = root.findViewById(R.id.recyclerView_other);
        h5Container = root.findViewById(R.id.ll_h5);
        dividerH5 = root.findViewById(R.id.v_divider_h5);
        cancelView = root.findViewById(R.id.dialog_cancel);
        // Only topItems is cleared; bottomItems is left as it is.
        topItems.clear();
        // Wiring cancel before fillShareItems needs only cancelView, which is looked up just
        // above.
        bindCancelListener(root);
        fillShareItems();
        // Visibility is decided after fillShareItems, so it reflects the filled bottomItems. GONE
        // also frees the container's space in the layout.
        if(bottomItems.isEmpty()){
            h5Container.setVisibility(View.GONE);
        } else {
            h5Container.setVisibility(View.VISIBLE);
        }
        topAdapter = new ShareItemAdapter(getActivity(), topItems);
        bottomAdapter = new ShareItemAdapter(getActivity(), bottomItems);
        // Runs after both adapters are created, since it sets a listener on each.
        bindShareListeners();
        // Both grids use five columns, so six items wrap into a second row of one.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 5);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(topAdapter);
        otherRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        otherRecyclerView.setAdapter(bottomAdapter);

        return root;
    }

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

    /**
     * Tapping cancel, unless it is a fast repeat, calls listener.onDismiss; with no listener set,
     * the tap does nothing.
     */
    public void bindCancelListener(View root){
        cancelView.setOnClickListener(new View.OnClickListener() {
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
    }
}
