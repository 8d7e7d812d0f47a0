/*
 * Opens a tile's jump URL when its card row is tapped. tiles is the list passed in at construction
 * and is indexed by adapter position, so it must stay in the adapter's order.
 */
package com.elvitia.mylibrary.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.basecore.model.TilesDataBean;
import com.elvitia.mainme.databinding.ItemCardContentBinding;

import app.account.UserSession;
import app.clicks.DoubleClickUtil;
import app.common.DeepLinkRouter;

import java.util.List;

public class MeItemHolder extends RecyclerView.ViewHolder  implements View.OnClickListener {
    public ItemCardContentBinding binding;
    public List<TilesDataBean> tiles;

    public MeItemHolder(List<TilesDataBean> mData, @NonNull ItemCardContentBinding viewbinding) {
        super(viewbinding.getRoot());
        this.binding = viewbinding;
        itemView.setOnClickListener(this);
        this.tiles = mData;
    }

    @Override
    public void onClick(View v) {
        // Drops fast repeat taps, empty data, a missing adapter position, and taps for which
        // requireLogin returns true for the tile's login flag.
        if (DoubleClickUtil.isFastDoubleClick()) return;
        if (tiles == null || tiles.isEmpty()) return;
        int pos = getAbsoluteAdapterPosition();
        if (pos == RecyclerView.NO_POSITION) return;

        if (UserSession.getInstance().requireLogin(tiles.get(pos).getIsLogin())) return;
        ARouter.getInstance().build(DeepLinkRouter.resolve(tiles.get(pos).getJumpUrl())).navigation();
    }
}
