/*
 * Binds the channel edit grid, which mixes two item kinds in one list. ChannelSection items fill
 * the section head layout with their title. FeedTabDataBean items fill the content layout with
 * their title and an icon picked from the tab's edit state.
 */
package com.cyvenor.channel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyvenor.basecore.model.FeedTabDataBean;
import com.cyvenor.mylibrary.R;

import java.util.List;

import app.core.channel.ChannelSection;
import l.c.a.b.a.q.d_2;

public class ChannelEditAdapter extends BaseSectionQuickAdapter<d_2, BaseViewHolder> {

    /**
     * @param sectionHeadResId The section head layout id for each item
     * @param layoutResId      The layout resource id of each item.
     * @param data             initialization data
     */
    public ChannelEditAdapter(int sectionHeadResId, int layoutResId, @Nullable List<d_2> data) {
        super(sectionHeadResId, layoutResId, data);
    }

    @Override
    public void J1(@NonNull BaseViewHolder helper, @NonNull d_2 bean) {
        // Items of any other type leave the header view unchanged.
        if (bean instanceof ChannelSection) {
            ChannelSection section = (ChannelSection) bean;
            helper.setText(R.id.tv_channel_edit_section_head, section.title);
        }
    }

    @Override
    public void E(@NonNull BaseViewHolder helper, d_2 item) {
        if (item instanceof FeedTabDataBean) {
            FeedTabDataBean bean = (FeedTabDataBean) item;
            helper.setText(R.id.tv_channel_edit_section_content, bean.getTitle());
            // ChannelEditFragment sets state 1 for fixed tabs, 2 for removable ones and 3 for tabs
            // that can be added. So 3 shows the add icon, 2 the delete icon, and any other state
            // shows none.
            if (bean.getEditState() == 3) {
                helper.setImageResource(R.id.iv_channel_edit, R.drawable.icon_channel_edit_add);
            } else if (bean.getEditState() == 2) {
                helper.setImageResource(R.id.iv_channel_edit, R.drawable.icon_channel_edit_delete);
            } else {
                // Clearing the drawable keeps a recycled holder from showing the icon of the item
                // it bound before.
                helper.setImageDrawable(R.id.iv_channel_edit, null);
            }
        }
    }
}
