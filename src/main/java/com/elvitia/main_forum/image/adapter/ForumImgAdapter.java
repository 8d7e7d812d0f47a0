/*
 * Drives the main forum feed. getItemType picks a view type for each element, and the providers
 * registered in the constructor render those types, with pinned posts getting their own provider.
 * Only forum posts get a specific type here; any other element maps to TYPE_DEFAULT, which
 * includes banner items. refreshItem patches like and comment counts on a visible post row without
 * a full rebind. The registered child view ids send taps to the child click listener.
 */
package com.elvitia.main_forum.image.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import app.common.task.TaskRequestBuilder;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvitia.basecore.ui.feed.ForumImgBean;
import com.elvitia.main_forum.image.adapter.provider.ForumBannerProvider;
import com.elvitia.mainforum.R;

import java.util.List;

import feed.ForumDefaultProvider;
import app.forum.provider.ForumImageProvider;
import app.forum.provider.ForumTopPostProvider;

import app.ui2.LikeReportListener;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;

public class ForumImgAdapter extends BaseProviderMultiAdapter<Object> implements LoadMoreModule {

    public static final int TYPE_NO_IMAGE = 0;
    public static final int TYPE_ONE_IMAGE = 1;
    public static final int TYPE_MULTI_IMAGE = 2;
    public static final int TYPE_DEFAULT = 3;
    public static final int TYPE_VIDEO = 4;
    /**
     * Shares value 5 with TYPE_USER in the follow adapter. View-type numbers only need to be
     * unique within one adapter.
     */
    public static final int TYPE_TOP = 5;

    public ForumImgAdapter(boolean isIxtaVia,
                           List<Object> data,
                           FragmentManager fm,
                           TaskRequestBuilder taskStarter,
                           LikeReportListener onClickLikeListener) {
        super(data);
        // All four image providers get the same first argument, 3 with isIxtaVia and 2
        // otherwise. Only the view type differs between them.
        ForumImageProvider imgProvider = new ForumImageProvider(isIxtaVia ? 3 : 2, TYPE_NO_IMAGE, fm, taskStarter, onClickLikeListener);
        this.addItemProvider(imgProvider);
        imgProvider = new ForumImageProvider(isIxtaVia ? 3 : 2, TYPE_ONE_IMAGE, fm, taskStarter, onClickLikeListener);
        this.addItemProvider(imgProvider);
        imgProvider = new ForumImageProvider(isIxtaVia ? 3 : 2, TYPE_MULTI_IMAGE, fm, taskStarter, onClickLikeListener);
        this.addItemProvider(imgProvider);
        imgProvider = new ForumImageProvider(isIxtaVia ? 3 : 2, TYPE_VIDEO, fm, taskStarter, onClickLikeListener);
        this.addItemProvider(imgProvider);
        // The default and banner providers take no explicit view type, unlike the four image
        // providers above.
        this.addItemProvider(new ForumDefaultProvider(fm,taskStarter, onClickLikeListener));
        this.addItemProvider(new ForumBannerProvider(isIxtaVia));
        this.addItemProvider(new ForumTopPostProvider());
        addChildClickViewIds(R.id.forum_footer);
        addChildClickViewIds(R.id.iv_forum_avatar);
        addChildClickViewIds(R.id.tv_forum_user_name);
        addChildClickViewIds(R.id.tv_forum_address);
        addChildClickViewIds(R.id.tv_share);
        addChildClickViewIds(R.id.container_comment_count);
        addChildClickViewIds(R.id.iv_forum_content_image);
        addChildClickViewIds(R.id.tv_antique_name);
    }

    @Override
    public int getItemType(@NonNull List<?> data, int position) {
        Object obj = data.get(position);
        if (obj instanceof ForumImgBean) {
            ForumImgBean itemBean = (ForumImgBean) obj;
            if (itemBean.isTop()){
                return TYPE_TOP;
            }
            if (itemBean.getFeedType() == 4) {
                return TYPE_VIDEO;
            }
            if (itemBean.getImgList() == null || itemBean.getImgList().isEmpty()) {
                return TYPE_NO_IMAGE;
            }
            return itemBean.getImgList().size() == 1 ? TYPE_ONE_IMAGE : TYPE_MULTI_IMAGE;
        }
        return TYPE_DEFAULT;
    }

    /**
     * 刷新指定项目的点赞和评论数
     */
    public void refreshItem(ForumImgBean findModel) {
        int position = this.getItemPosition(findModel);
        // A negative position means the bean is not in the data.
        if (position < 0) {
            return;
        }
        BaseViewHolder holder = (BaseViewHolder) getRecyclerView().findViewHolderForAdapterPosition(position);
        // A null holder means the row is off screen; it is redrawn on its next bind.
        if (holder == null){
            return;
        }
        BaseItemProvider<Object> provider = getItemProvider(holder.getItemViewType());
        // The counts are patched only when the row's provider is a ForumImageProvider; other
        // providers are skipped.
        if (provider instanceof ForumImageProvider) {
            ((ForumImageProvider)provider).bindLikeView(holder, findModel);
            ((ForumImageProvider)provider).bindCommentCount(holder, findModel);
        }
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter adapter) {
        // Uses the interface's default implementation to attach load-more support.
        return LoadMoreModule.super.addLoadMoreModule(adapter);
    }
}
