/*
 * Shows banner items as pages whose image view Glide fills from each item's content image URL. It
 * also records the holder bound at each position, so callers can reach the page views later
 * through getHolders.
 */
package com.elvitia.mylibrary.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elvitia.basecore.model.TopBannerDataBean;
import com.elvitia.basecore.ui.banner.adapter.BannerAdapter;
import com.elvitia.mylibrary.databinding.BannerFake3dBinding;
import com.elvitia.mylibrary.viewholder.Fake3DHolder;

import java.util.List;

public class HomeAntiqueBannerAdapter extends BannerAdapter<TopBannerDataBean, RecyclerView.ViewHolder> {
    /**
     * Keyed by bound position. Binding the same position again replaces the earlier holder, so
     * each key points at the most recently bound one.
     */
    public SparseArray<RecyclerView.ViewHolder> holders =new SparseArray<>();

    public HomeAntiqueBannerAdapter(List<TopBannerDataBean> mDatas) {
        super(mDatas);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        BannerFake3dBinding binding = BannerFake3dBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new Fake3DHolder(binding);
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, TopBannerDataBean data, int position, int size) {
        Fake3DHolder fake3DHolder = (Fake3DHolder) holder;
        holders.append(position,fake3DHolder);
        Glide.with(fake3DHolder.itemView.getContext()).load(data.getContentImage()).into(fake3DHolder.binding.ivAntique);
    }


    /**
     * Returns the live map itself, so later bindings show up in it.
     */
    public SparseArray<RecyclerView.ViewHolder> getHolders() {
        return holders;
    }
}
