/*
 * Banner pages that each show an antique image, loaded with Glide, sized to the screen width at a
 * fixed aspect ratio. Every bound holder is recorded by position in a SparseArray exposed through
 * getHolders, so code outside the adapter can reach the pages' views.
 */
package com.elvitia.mylibrary.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elvitia.basecore.model.ItemAnimBannerBean;
import com.elvitia.basecore.ui.banner.adapter.BannerAdapter;
import com.elvitia.mylibrary.databinding.BannerFake3dBinding;
import com.elvitia.mylibrary.viewholder.Fake3DHolder;

import app.util.ScreenUtil;

import java.util.List;

public class HeaderAntiqueBannerAdapter extends BannerAdapter<ItemAnimBannerBean, RecyclerView.ViewHolder> {

    /**
     * Keyed by the position passed to onBindView. Appending an existing key replaces the earlier
     * holder, so each position keeps its latest one.
     */
    public SparseArray<RecyclerView.ViewHolder> holders = new SparseArray<>();

    public HeaderAntiqueBannerAdapter(List<ItemAnimBannerBean> data) {
        super(data);
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, ItemAnimBannerBean data, int position, int size) {
        // The cast holds because onCreateHolder creates only Fake3DHolder.
        Fake3DHolder fake3DHolder = (Fake3DHolder) holder;
        holders.append(position, fake3DHolder);
        // Width-to-height ratio. For example, a 1080 px wide screen gives a height of
        // (int)(1080/1.0714285) = 1008 px.
        float ratio = 1.0714285F;
        int width = ScreenUtil.getScreenWidth2(holder.itemView.getContext());
        int height = (int) (width / ratio);
        ViewGroup.LayoutParams params = fake3DHolder.binding.ivAntique.getLayoutParams();
        // Only the height is set here. The width comes from the layout.
        params.height = height;
        fake3DHolder.binding.ivAntique.setLayoutParams(params);
        Glide.with(fake3DHolder.itemView.getContext()).load(data.getCollectionImage()).into(fake3DHolder.binding.ivAntique);
    }

    public SparseArray<RecyclerView.ViewHolder> getHolders() {
        return holders;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        BannerFake3dBinding binding = BannerFake3dBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new Fake3DHolder(binding);
    }
}
