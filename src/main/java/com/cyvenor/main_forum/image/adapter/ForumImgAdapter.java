/*
 * Feeds a mixed forum feed into a provider-based multi-type adapter. ForumImgBean items are bound
 * by ForumImgProvider in one of three view types chosen by image count, and any other object is
 * given the banner type. refreshImageItem rebinds the content and images of one visible post in
 * place, without notifying the whole list.
 */
package com.cyvenor.main_forum.image.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyvenor.main_forum.image.adapter.provider.ForumBannerProvider;
import com.cyvenor.main_forum.image.model.ForumImgBean;
import com.cyvenor.mainforum.R;

import java.util.List;

import l.app.forum.image.adapter.provider.ForumImgProvider;
import l.app.play.PlayParams;
import l.c.a.b.a.t.h_2;
import l.c.a.b.a.t.l_2;
import l.c.a.b.a.t.m_2;

/**
 * 论坛图片列表适配器
 */

public class ForumImgAdapter extends BaseProviderMultiAdapter<Object> implements m_2 {

    /**
     * These constants serve as item view types; each ForumImgProvider is built with one of the
     * first three.
     */
    public static final int TYPE_NO_IMAGE = 0;
    public static final int TYPE_ONE_IMAGE = 1;
    public static final int TYPE_MULTI_IMAGE = 2;
    public static final int TYPE_BANNER = 3;

    public ForumImgAdapter(List<Object> data, PlayParams playParams) {
        super(data);
        addItemProvider(new ForumImgProvider(TYPE_NO_IMAGE, playParams));
        addItemProvider(new ForumImgProvider(TYPE_ONE_IMAGE, playParams));
        addItemProvider(new ForumImgProvider(TYPE_MULTI_IMAGE, playParams));
        addItemProvider(new ForumBannerProvider());

        j(R.id.forum_footer);
        j(R.id.iv_forum_avatar);
        j(R.id.tv_forum_user_name);
        j(R.id.tv_forum_address);
        j(R.id.tv_share);
        j(R.id.container_comment_count);
        j(R.id.iv_forum_content_image);
    }

    /**
     * Worked cases: a bean whose imgList is null or empty gives 0, one URL gives 1, three URLs
     * give 2, and any object that is not a ForumImgBean gives 3.
     */
    @Override
    public int getItemType(@NonNull List<?> data, int position) {
        Object itemObj = data.get(position);
        if (itemObj instanceof ForumImgBean) {
            ForumImgBean imgBean = (ForumImgBean) itemObj;
            if (imgBean.getImgList() == null || imgBean.getImgList().isEmpty()) {
                return TYPE_NO_IMAGE;
            } else if (imgBean.getImgList().size() == 1) {
                return TYPE_ONE_IMAGE;
            } else {
                return TYPE_MULTI_IMAGE;
            }
        }
        return TYPE_BANNER;
    }

    /**
     * Does nothing if the item is not in the data (position below 0) or its row is not attached;
     * the change then appears on the next normal bind. Only rows whose provider is a
     * ForumImgProvider are rebound, so a banner row is left alone.
     */
    public void refreshImageItem(ForumImgBean item) {
        int position = getItemPosition(item);
        if (position < 0) {
            return;
        }

        BaseViewHolder holder = (BaseViewHolder) getRecyclerView().findViewHolderForAdapterPosition(position);
        if (holder == null) {
            return;
        }

        BaseItemProvider<Object> holderProvider = getItemProvider(holder.getItemViewType());
        if (holderProvider instanceof ForumImgProvider) {
            ForumImgProvider provider = (ForumImgProvider) holderProvider;
            provider.bindContent(holder, item);
            provider.bindImages(holder, item);
        }
    }

    @Override
    public h_2 f(BaseQuickAdapter baseQuickAdapter) {
        return l_2.a(this, baseQuickAdapter);
    }

}
