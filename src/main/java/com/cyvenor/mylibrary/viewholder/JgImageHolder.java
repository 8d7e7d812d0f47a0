/*
 * Makes one tile of a horizontal image list clickable. The holder keeps the module and the tile
 * list it was created with. A tap first passes throttling, empty-list, position and login checks,
 * then navigates to the tile's jump URL. It then sends a click report built from the module and
 * the tile at the holder's adapter position. setItems swaps the list that later taps and reports
 * use.
 */
package com.cyvenor.mylibrary.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvenor.basecore.model.ReportShowData;
import com.cyvenor.basecore.model.TilesDataBean;
import com.cyvenor.basecore.report.ReportParams;
import com.cyvenor.mylibrary.databinding.ItemHomeJgBinding;
import com.cyvenor.mylibrary.model.HeaderRvData;

import java.util.List;

import lib.core.base.report.ReportUtils;
import lib.core.base.user.UserDataManager;
import lib.core.base.util.ClickUtils;
import lib.core.base.util.JumpUrlParser;

public class JgImageHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    public ItemHomeJgBinding binding;
    private HeaderRvData module;
    private List<TilesDataBean> items;
    public JgImageHolder(HeaderRvData module,List<TilesDataBean> items, @NonNull ItemHomeJgBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        this.items = items;
        this.module = module;
        binding.getRoot().setOnClickListener(this);
    }

    /**
     * Reads the adapter position again for every field. Any exception, such as an index past the
     * end of items, drops the report without notice.
     */
    private void reportClick() {
        try {
            ReportShowData reportShowData = new ReportShowData();
            reportShowData.setMod_id(String.valueOf(module.getModuleId()));
            reportShowData.setMod_position(String.valueOf(module.getModulePos()));
            reportShowData.setMod_type(String.valueOf(module.getModuleType()));
            reportShowData.setItem_pos(String.valueOf(getAbsoluteAdapterPosition()));
            reportShowData.setItem_type(String.valueOf(items.get(getAbsoluteAdapterPosition()).getItemType()));
            reportShowData.setItem_id(items.get(getAbsoluteAdapterPosition()).getItemId());
            reportShowData.setUrl(items.get(getAbsoluteAdapterPosition()).getJumpUrl());
            reportShowData.setContent_id(String.valueOf(items.get(getAbsoluteAdapterPosition()).getContId()));
            ReportUtils.reportClick(new ReportParams().add("page", "shubo_home")
                    .add("channel_id", module.getChannelId())
                    .add("contents", ReportUtils.toJson(reportShowData, "channel_id")));
        } catch (Exception e) {
            //ignore
        }
    }


    @Override
    public void onClick(View view) {
        if(ClickUtils.isFastClick()){
            return;
        }
        if (items == null || items.isEmpty()) {
            return;
        }
        // Position is read at click time. NO_POSITION (-1) means the holder has no current adapter
        // position, so the tap is dropped rather than used as an index.
        int position = getAbsoluteAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // If needLogin returns true for the tile's login flag, neither navigation nor reporting
        // happens.
        if(UserDataManager.getInstance().needLogin(items.get(position).getIsLogin())){
            return;
        }
        ARouter.getInstance().build(JumpUrlParser.parse(items.get(position).getJumpUrl())).navigation();
        reportClick();
    }

    /**
     * Replaces the list that taps and reports index by adapter position, so it has to line up with
     * the adapter's rows.
     */
    public void setItems(List<TilesDataBean> items) {
        this.items = items;
    }
}
