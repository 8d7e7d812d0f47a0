/*
 * Shows topic search results, one text row per TopicBean with "#" before the name.
 */
package com.cyvenor.main_forum.image.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyvenor.main_forum.image.model.TopicBean;
import com.cyvenor.mainforum.R;

public class TopicSearchAdapter extends BaseQuickAdapter<TopicBean, BaseViewHolder> {

    public TopicSearchAdapter() {
        super(R.layout.item_publish_topic_search);
    }

    /**
     * A null topic name gives empty text instead of the "#null" that plain string concatenation
     * would produce.
     */
    @Override
    public void convert(@NonNull BaseViewHolder helper, TopicBean item) {
        ((TextView) helper.getView(R.id.tv_publish_topic_search)).setText(item.getTopicName() == null ? "" : "#" + item.getTopicName());
    }

}
