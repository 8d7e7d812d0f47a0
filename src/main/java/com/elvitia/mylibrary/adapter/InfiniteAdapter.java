/*
 * Presents a museum's recommended collection items as a list that seems endless. The item count is
 * the largest int, and every adapter position is wrapped onto the real list by modulo, so
 * scrolling loops through the items. Tapping an image first passes a fast double tap check. It
 * then opens the item's jump URL through the deep-link resolver and ARouter, and reports the
 * chosen item to the optional callback. The header data and museum id are only stored and handed
 * out by getters.
 */
package com.elvitia.mylibrary.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.basecore.model.ItemMuseumRecommend;
import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.model.HeaderRvData;

import app.clicks.DoubleClickUtil;
import app.common.DeepLinkRouter;
import app.common.ImageLoader2;
import app.listener.CollectionInfoCallback;
import app.util.CollectionUtils;

import java.util.List;

public class InfiniteAdapter extends RecyclerView.Adapter<InfiniteAdapter.ItemHolder> {
    public List<ItemMuseumRecommend.CollectionInfoDTO> items;
    public HeaderRvData headerData;
    public String museumId;
    public CollectionInfoCallback listener;

    public InfiniteAdapter(HeaderRvData data, String museumId, List<ItemMuseumRecommend.CollectionInfoDTO> items, CollectionInfoCallback onMuseumReportListener) {
        this.items = items;
        headerData = data;
        this.museumId = museumId;
        listener = onMuseumReportListener;

    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_museum_antique, parent, false);
        return new ItemHolder(itemView);
    }


    /**
     * An inner class rather than a static one, so the click handler reads the adapter's current
     * items list at the moment of the tap.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public ItemHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv);

            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (DoubleClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    // NO_POSITION means the holder is no longer tied to an adapter position, for
                    // example while it is being removed, so the tap is ignored.
                    int adapterPosition = getAbsoluteAdapterPosition();
                    if (CollectionUtils.isEmpty(items) || adapterPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Uses the same wrapping as binding: with 5 items, position 12 opens item 2.
                    int position = adapterPosition % items.size();

                    ItemMuseumRecommend.CollectionInfoDTO infoDTO = items.get(position);
                    ARouter.getInstance().build(DeepLinkRouter.resolve(infoDTO.getJumpUrl())).navigation(image.getContext());
                    if (null != listener) {
                        listener.onCollectionSelected(infoDTO);
                    }
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int realPosition) {
        // With no items the holder is left as it was, so a recycled view keeps its previous image.
        if (CollectionUtils.isEmpty(items)) {
            return;
        }
        // The item count is unbounded, so wrap the position onto the real list
        final int position = realPosition % items.size();
        ItemMuseumRecommend.CollectionInfoDTO infoDTO = items.get(position);
        ImageLoader2.loadUrlDefault(holder.itemView.getContext(), infoDTO.getImage(), holder.image);
    }

    @Override
    public int getItemCount() {
        // The count is never zero, even for an empty list, which is why both binding and clicks
        // guard against an empty list.
        return Integer.MAX_VALUE;
    }

    public List<ItemMuseumRecommend.CollectionInfoDTO> getItems() {
        return items;
    }

    public HeaderRvData getHeaderData() {
        return headerData;
    }

    public String getMuseumId() {
        return museumId;
    }
}
