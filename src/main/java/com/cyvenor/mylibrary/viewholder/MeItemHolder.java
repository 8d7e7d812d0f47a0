/*
 * Makes one card content row clickable. After throttling, empty-list, position and login checks, a
 * tap navigates to the jump URL of the tile at the holder's adapter position. The tile list is
 * fixed at construction, so it has to stay index-aligned with the adapter's rows.
 */
package com.cyvenor.mylibrary.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvenor.basecore.model.TilesDataBean;
import com.cyvenor.mainme.databinding.ItemCardContentBinding;

import java.util.List;

import lib.core.base.user.UserDataManager;
import lib.core.base.util.ClickUtils;
import lib.core.base.util.JumpUrlParser;

public class MeItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    public ItemCardContentBinding binding;
    private List<TilesDataBean> items;
    public MeItemHolder(List<TilesDataBean> items ,@NonNull ItemCardContentBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        itemView.setOnClickListener(this);
        this.items = items;
    }


    @Override
    public void onClick(View view) {
        if(ClickUtils.isFastClick()){
            return;
        }
        if (items == null || items.isEmpty()) {
            return;
        }
        // NO_POSITION (-1) means the holder has no current adapter position, so the tap is dropped
        // rather than used as an index into the list.
        int position = getAbsoluteAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if(UserDataManager.getInstance().needLogin(items.get(position).getIsLogin())){
            return;
        }
        ARouter.getInstance().build(JumpUrlParser.parse(items.get(position).getJumpUrl())).navigation();
    }
}
