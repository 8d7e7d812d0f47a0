/*
 * Handles the reply to the request sent when a new backpack card is tapped. It redraws that card's
 * new-badge from the bean's flag, which the tap already set to 0. It then marks the owning
 * fragment to reload on its next pause and calls the fragment's refresh listener.
 */
package com.velrelor.shanhai.game.view;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrelor.shanhai.R;
import com.velrelor.shanhai.game.model.ElfBean;

import app.download.ElfCallback;
import app.gamecenter.ElfImageLoader;

public class BackpackElfCallback implements ElfCallback {
    private final GameElfListFragment.BackpackElfAdapter adapter;
    private final GameElfListFragment fragment;
    private final BaseViewHolder holder;
    private final ElfBean bean;

    public BackpackElfCallback(GameElfListFragment.BackpackElfAdapter backpackElfAdapter, GameElfListFragment gameElfListFragment,
                        BaseViewHolder helper, ElfBean bean) {
        this.adapter = backpackElfAdapter;
        this.fragment = gameElfListFragment;
        this.holder = helper;
        this.bean = bean;
    }

    @Override
    public void onSuccess(Object request) {
        ElfImageLoader.loadNewBadge(holder.itemView.getContext(), holder.getView(R.id.game_elf_new_tag), bean.getIsNew());
        // With rareLevel 0 the listener is called with 1, 2, 3 and 4 in turn; any other rareLevel
        // passes 0 once.
        if (fragment.rareLevel == 0) {
            //全部情况,全刷,并且要重置状态
            fragment.needRefresh = true;
            fragment.refreshListener.refresh(1);
            fragment.refreshListener.refresh(2);
            fragment.refreshListener.refresh(3);
            fragment.refreshListener.refresh(4);
        } else {
            //单个刷新
            fragment.needRefresh = true;
            fragment.refreshListener.refresh(0);
        }
    }

    @Override
    public void onProgress(float request) {

    }

    @Override
    public void onError(Object request, String errorMsg) {

    }
}
