/*
 * Lists recommended topics as rounded cells, each showing the topic name with "#" in front. The
 * item at position 0 gets a darker text color than the rest.
 */
package com.cyvenor.main_forum.image.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyvenor.main_forum.image.model.TopicBean;
import com.cyvenor.mainforum.R;

import java.util.List;

import l.app.base.util.DensityUtils;

public class TopicRecAdapter extends BaseQuickAdapter<TopicBean, BaseViewHolder> {

    public TopicRecAdapter(List<TopicBean> list) {
        super(R.layout.item_publish_topic_rec, list);
    }

    /**
     * Same per-holder background as the publish image grid: a new drawable in color_000000_5 with
     * 6 dp corners for each created view.
     */
    @Override
    @NonNull
    public BaseViewHolder E0(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = super.E0(parent, viewType);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(getContext().getResources().getColor(R.color.color_000000_5));
        gradientDrawable.setCornerRadius(DensityUtils.dp2px(6));
        viewHolder.itemView.setBackground(gradientDrawable);
        return viewHolder;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, TopicBean item) {
        TextView textView = helper.getView(R.id.tv_publish_topic_rec);
        // The first topic gets color_000000 and every other one color_000000_40; both branches set
        // a color, so a recycled view never keeps a stale one.
        if (getItemPosition(item) == 0) {
            textView.setTextColor(getContext().getResources().getColor(R.color.color_000000));
        } else {
            textView.setTextColor(getContext().getResources().getColor(R.color.color_000000_40));
        }
        // A null name shows empty text; a name "travel" shows "#travel".
        textView.setText(item.getTopicName() == null ? "" : "#" + item.getTopicName());
    }

}
