/*
 * Binds the two row kinds of the channel editing grid: header rows show a section title, and
 * channel rows show their title plus an icon chosen by edit state.
 */
package com.elvitia.channel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.list.type.HeaderAware;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvitia.basecore.model.FeedTabDataBean;
import com.elvitia.mylibrary.R;

import java.util.List;

import channel.HeaderItem;

public class ChannelEditAdapter extends BaseSectionQuickAdapter<HeaderAware, BaseViewHolder> {

    public ChannelEditAdapter(int sectionHeadResId, int layoutResId, @Nullable List<HeaderAware> data) {
        super(sectionHeadResId, layoutResId, data);
    }

    @Override
    public void convertHeader(@NonNull BaseViewHolder holder, @NonNull HeaderAware item) {
        if (item instanceof HeaderItem) {
            holder.setText(R.id.tv_channel_edit_section_head, ((HeaderItem) item).title);
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, HeaderAware item) {
        if (item instanceof FeedTabDataBean) {
            helper.setText(R.id.tv_channel_edit_section_content, ((FeedTabDataBean) item).getTitle());
            // State 3 shows the add icon and state 2 the delete icon. Any other state, such as the
            // 1 given to fixed channels, clears the icon so that a recycled holder does not keep
            // the previous row's icon.
            if (((FeedTabDataBean) item).getEditState() == 3) {
                helper.setImageResource(R.id.iv_channel_edit, R.drawable.icon_channel_edit_add);
            } else if (((FeedTabDataBean) item).getEditState() == 2) {
                helper.setImageResource(R.id.iv_channel_edit, R.drawable.icon_channel_edit_delete);
            } else {
                helper.setImageDrawable(R.id.iv_channel_edit, null);
            }
        }
    }
}
