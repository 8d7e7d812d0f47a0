/*
 * Shows topic search results as text rows, with each topic name prefixed by '#' and a null name
 * shown as empty text.
 */
package com.elvitia.main_forum.image.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvitia.basecore.model.TopicBean;
import com.elvitia.mainforum.R;

public class TopicSearchAdapter extends BaseQuickAdapter<TopicBean, BaseViewHolder> {

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, TopicBean topicBean) {
        TextView tvTopicRec = baseViewHolder.getView(R.id.tv_publish_topic_search);
        tvTopicRec.setText(topicBean.getTopicName() == null ? "" : "#" + topicBean.getTopicName());
    }

    /**
     * No initial list is passed, so rows appear only once data is set later through the base
     * adapter.
     */
    public TopicSearchAdapter() {
        super(R.layout.item_publish_topic_search);
    }
}
