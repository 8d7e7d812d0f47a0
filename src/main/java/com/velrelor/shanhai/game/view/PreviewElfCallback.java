/*
 * Handles the reply to the request sent when a new preview card is tapped. It redraws the card's
 * new-badge from the bean's flag, which the tap already set to 0, and marks the fragment to reload
 * on its next pause.
 */
package com.velrelor.shanhai.game.view;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrelor.shanhai.R;
import com.velrelor.shanhai.game.model.ElfBean;

import app.download.ElfCallback;
import app.gamecenter.ElfImageLoader;

public  class PreviewElfCallback implements ElfCallback {
    private final GameElfListFragment.PreviewElfAdapter adapter;
    private final GameElfListFragment fragment;
    private final BaseViewHolder holder;
    private final ElfBean bean;

    public PreviewElfCallback(GameElfListFragment.PreviewElfAdapter previewElfAdapter, GameElfListFragment gameElfListFragment, BaseViewHolder helper, ElfBean bean) {
        this.adapter = previewElfAdapter;
        this.fragment= gameElfListFragment;
        this.holder = helper;
        this.bean = bean;
    }

    @Override
    public void onSuccess(Object request) {
        ElfImageLoader.loadNewBadge(holder.itemView.getContext(), holder.getView(R.id.game_elf_new_tag), bean.getIsNew());
        // On the rareLevel 0 list, only this bean's own rare level is passed to the listener, for
        // example 2 for a level-2 card; a filtered list passes 0.
        if (fragment.rareLevel == 0) {
            //全部情况,全刷,并且要重置状态
            fragment.needRefresh =true;
            fragment.refreshListener.refresh(bean.getRareLevel());
        } else {
            //单个刷新
            fragment.needRefresh =true;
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
