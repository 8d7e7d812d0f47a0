/*
 * Shows a row of game tabs in which the row at one stored index is drawn in a selected style and
 * every other row in a normal style. setSelectedIndex records that index and rebinds all rows.
 */
package com.velrelor.shanhai.interact.adaper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrelor.shanhai.R;
import com.velrelor.shanhai.interact.bean.FallowGameBean;

import java.util.List;

/**
 * 游戏指示器
 */
public class GameIndicatorAdapter extends BaseQuickAdapter<FallowGameBean, BaseViewHolder> {

    /**
     * The value -1 means no row is selected, so every row starts in the normal style.
     */
    public int selectedIndex = -1;

    public GameIndicatorAdapter(@Nullable List<FallowGameBean> data) {
        super(R.layout.item_fallow_game_indicator, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, FallowGameBean item) {
        // Compares the item's own list position with the stored index.
        boolean isSelected = getItemPosition(item) == selectedIndex;
        if (isSelected) {
            // Only one of the two containers is visible. The selected one shows the third drawable
            // with the title and tip title, and the normal one shows the second drawable with the
            // game name.
            holder.setGone(R.id.container_game_normal, true);
            holder.setGone(R.id.container_game_selected, false);

            holder.setBackgroundResource(R.id.view_game_selected_bg, item.getBgRes3());
            holder.setText(R.id.tv_game_title, item.getGameName());
            holder.setText(R.id.tv_game_sub_title, item.getTipTitle());
        } else {
            holder.setGone(R.id.container_game_normal, false);
            holder.setGone(R.id.container_game_selected, true);
            holder.setBackgroundResource(R.id.container_game_normal, item.getBgRes2());
            holder.setText(R.id.container_game_normal, item.getGameName());
        }
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        notifyDataSetChanged();
    }
}
