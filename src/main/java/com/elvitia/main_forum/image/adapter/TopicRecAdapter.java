/*
 * Lists recommended topics as single text rows, each prefixed with '#'. Every new row gets a
 * rounded background with a 6 dp corner radius. Binding picks the text color from the item's
 * position in the data, so the first topic is darker than the rest.
 */
package com.elvitia.main_forum.image.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvitia.basecore.model.TopicBean;
import com.elvitia.mainforum.R;

import java.util.List;

import app.common.DensityUtils;

public class TopicRecAdapter extends BaseQuickAdapter<TopicBean, BaseViewHolder> {


    @NonNull
    @Override
    public BaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateDefViewHolder(parent, viewType);
        //处理item背景色
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(getContext().getResources().getColor(R.color.color_000000_5));
        drawable.setCornerRadius(DensityUtils.dpToPx(6.0f));
        holder.itemView.setBackground(drawable);

        return holder;
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, TopicBean topicBean) {
        TextView tvTopicRec = baseViewHolder.getView(R.id.tv_publish_topic_rec);
        //第一项文字使用深色
        if (getItemPosition(topicBean) == 0) {
            tvTopicRec.setTextColor(getContext().getResources().getColor(R.color.color_000000));
        } else {
            tvTopicRec.setTextColor(getContext().getResources().getColor(R.color.color_000000_40));
        }
        // A null topic name shows empty text rather than a lone '#'.
        tvTopicRec.setText(topicBean.getTopicName() == null ? "" : "#" + topicBean.getTopicName());
    }

    public TopicRecAdapter(List<TopicBean> data) {
        super(R.layout.item_publish_topic_rec, data);
    }
}
