/*
 * Rows of collection entries within a hot topic, each showing the entry's image and title, with
 * the row layout supplied by the caller. The shared HeaderRvData and the topic's specialId are
 * only stored here and read back through the getters.
 */
package com.elvitia.mylibrary.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvitia.basecore.model.ItemHotTopic;
import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.model.HeaderRvData;

import java.util.List;

import app.common.ImageLoader2;

public class HeaderHotTopicCollectionInfoAdapter extends BaseQuickAdapter<ItemHotTopic.CollectionInfoDTO, BaseViewHolder> {
    public HeaderRvData rvData;
    public String specialId;

    public HeaderHotTopicCollectionInfoAdapter(int layoutResId, HeaderRvData rvData, String specialId, @Nullable List<ItemHotTopic.CollectionInfoDTO> data) {
        super(layoutResId, data);
        this.rvData = rvData;
        this.specialId = specialId;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ItemHotTopic.CollectionInfoDTO data) {

        // getView, unlike getViewOrNull, requires the supplied layout to contain both R.id.iv and
        // R.id.tv_title.
        ImageView ivItem = holder.getView(R.id.iv);
        ImageLoader2.loadUrlDefault(holder.itemView.getContext(),data.getImage(),ivItem);
        holder.setText(R.id.tv_title, data.getTitle());
    }

    public HeaderRvData getRvData() {
        return rvData;
    }

    public String getSpecialId() { return specialId; }


}
