/*
 * Supplies banner pages for TopBannerDataBean items. Each page is a Fake3DHolder whose image view
 * is loaded from the item's content image. Every holder it binds is recorded by position, so
 * outside code can reach the page views through getHolders.
 */
package com.cyvenor.mylibrary.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.basecore.model.TopBannerDataBean;
import com.cyvenor.basecore.ui.banner.adapter.BannerAdapter;
import com.cyvenor.mylibrary.databinding.BannerFake3dBinding;
import com.cyvenor.mylibrary.viewholder.Fake3DHolder;

import java.util.List;

import app.lib.base.util.ImageLoader;

public class HomeAntiqueBannerAdapter extends BannerAdapter<TopBannerDataBean, RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_ITEM = 1;
    private static final int VIEW_TYPE_HEADER = 2;

    /**
     * Keyed by banner position. append replaces the entry when the key already exists, so the map
     * holds the most recently bound holder for each position.
     */
    private SparseArray<RecyclerView.ViewHolder> holders = new SparseArray<>();
    private Context context;

    public HomeAntiqueBannerAdapter(Context context, List<TopBannerDataBean> tops) {
        super(tops);
        this.context = context;
    }

    public SparseArray<RecyclerView.ViewHolder> getHolders() {
        return holders;
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, TopBannerDataBean data, int position, int size) {
        // The cast holds because onCreateHolder creates only Fake3DHolder instances.
        Fake3DHolder holder1 = (Fake3DHolder) holder;
        holders.append(position, holder1);
        ImageLoader.loadImage(holder1.itemView.getContext(), data.getContentImage(), holder1.binding.ivAntique);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        BannerFake3dBinding binding = BannerFake3dBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        return new Fake3DHolder(binding);
    }
}
