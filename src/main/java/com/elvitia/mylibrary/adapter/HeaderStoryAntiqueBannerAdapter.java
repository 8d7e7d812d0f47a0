/*
 * Feeds a banner whose pages each show one ItemAnimBannerBean's collection image, loaded with
 * Glide into a single fake-3D page layout. Every bound holder is recorded by its position in a
 * SparseArray that callers read through getHolders.
 */
package com.elvitia.mylibrary.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elvitia.basecore.model.ItemAnimBannerBean;
import com.elvitia.basecore.ui.banner.adapter.BannerAdapter;
import com.elvitia.mylibrary.databinding.BannerStoryFake3dBinding;
import com.elvitia.mylibrary.viewholder.StoryFake3DHolder;

import java.util.List;

public class HeaderStoryAntiqueBannerAdapter extends BannerAdapter<ItemAnimBannerBean, RecyclerView.ViewHolder> {
    /**
     * Keyed by banner position. Binding the same position again replaces the earlier holder, so
     * each entry is the holder last bound there.
     */
    public SparseArray<RecyclerView.ViewHolder> holders = new SparseArray<>();

    public HeaderStoryAntiqueBannerAdapter(List<ItemAnimBannerBean> mDatas) {
        super(mDatas);
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, ItemAnimBannerBean data, int position, int size) {
        // The cast holds because onCreateHolder only ever creates StoryFake3DHolder.
        StoryFake3DHolder fake3DHolder = (StoryFake3DHolder) holder;
        holders.append(position, fake3DHolder);
        Glide.with(fake3DHolder.itemView.getContext()).load(data.getCollectionImage()).into(fake3DHolder.binding.ivAntique);
    }


    public SparseArray<RecyclerView.ViewHolder> getHolders() {
        return holders;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        BannerStoryFake3dBinding binding = BannerStoryFake3dBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new StoryFake3DHolder(binding);
    }
}
