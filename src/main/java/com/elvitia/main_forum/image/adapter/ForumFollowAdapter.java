/*
 * Drives the follow feed, which mixes forum posts with follow-user entries in one list.
 * getItemType maps each element to a view-type constant, and the providers registered in the
 * constructor draw each type. refreshItem updates like and comment counts on a post row that is on
 * screen, without a full rebind. The registered child view ids route taps on those views to the
 * adapter's child click listener.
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
import com.elvitia.main_forum.image.model.ForumFollowUserBean;
import com.elvitia.mainforum.R;

import java.util.List;

import app.forum.provider.EmptyFollowProvider;
import app.forum.provider.EmptyWorkProvider;
import feed.ForumDefaultProvider;
import app.forum.provider.ForumImageProvider;
import app.forum.provider.ForumUserRecProvider;

import app.ui2.LikeReportListener;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;

public class ForumFollowAdapter extends BaseProviderMultiAdapter<Object> implements LoadMoreModule {

    /**
     * View-type keys returned by getItemType. Values 0, 1, 2 and 4 are passed explicitly to the
     * four ForumImageProvider instances; the other providers are built without a type argument.
     */
    public static final int TYPE_NO_IMAGE = 0;
    public static final int TYPE_ONE_IMAGE = 1;
    public static final int TYPE_MULTI_IMAGE = 2;
    public static final int TYPE_DEFAULT = 3;
    public static final int TYPE_VIDEO = 4;
    public static final int TYPE_USER = 5;
    public static final int TYPE_UNFOLLOWED = 6;
    public static final int TYPE_FOLLOW_ONLY = 7;

    public ForumFollowAdapter(boolean isIxtaVia, List<Object> data,
                              FragmentManager fm, TaskRequestBuilder taskStarter, LikeReportListener onClickLikeListener) {
        super(data);
        // The four post providers share every argument, including the first value 1, and differ
        // only in the view type they serve.
        this.addItemProvider(new ForumImageProvider(1, TYPE_NO_IMAGE, fm, taskStarter, onClickLikeListener));
        this.addItemProvider(new ForumImageProvider(1, TYPE_ONE_IMAGE, fm, taskStarter, onClickLikeListener));
        this.addItemProvider(new ForumImageProvider(1, TYPE_MULTI_IMAGE, fm, taskStarter, onClickLikeListener));
        this.addItemProvider(new ForumImageProvider(1, TYPE_VIDEO, fm, taskStarter, onClickLikeListener));
        this.addItemProvider(new ForumDefaultProvider(fm,taskStarter, onClickLikeListener));
        this.addItemProvider(new ForumBannerProvider(isIxtaVia));
        this.addItemProvider(new ForumUserRecProvider(taskStarter, fm));
        this.addItemProvider(new EmptyFollowProvider());
        this.addItemProvider(new EmptyWorkProvider());
        this.addItemProvider(new ForumUserRecProvider(taskStarter, fm));
        addChildClickViewIds(R.id.forum_footer);
        addChildClickViewIds(R.id.iv_forum_avatar);
        addChildClickViewIds(R.id.tv_forum_user_name);
        addChildClickViewIds(R.id.tv_forum_address);
        addChildClickViewIds(R.id.tv_share);
        addChildClickViewIds(R.id.container_comment_count);
        addChildClickViewIds(R.id.iv_forum_content_image);
        addChildClickViewIds(R.id.tv_antique_name);
        // cl_refresh is registered only in this adapter, not in the plain forum feed adapter.
        addChildClickViewIds(R.id.cl_refresh);
    }

    @Override
    public int getItemType(@NonNull List<?> data, int position) {
        Object obj = data.get(position);
        if (obj instanceof ForumImgBean) {
            ForumImgBean itemBean = (ForumImgBean) obj;
            if (itemBean.getFeedType() == 4) {
                return TYPE_VIDEO;
            }
            if (itemBean.getImgList() == null || itemBean.getImgList().isEmpty()) {
                return TYPE_NO_IMAGE;
            }
            return itemBean.getImgList().size() == 1 ? TYPE_ONE_IMAGE : TYPE_MULTI_IMAGE;
        } else if (obj instanceof ForumFollowUserBean) {
            ForumFollowUserBean bean = (ForumFollowUserBean) obj;
            if (bean.isNoFollow() == 1) {
                return TYPE_UNFOLLOWED;
            } else if (bean.isNoFollow() == 2) {
                return TYPE_FOLLOW_ONLY;
            }
            return TYPE_USER;
        }
        return TYPE_DEFAULT;
    }

    /**
     * 刷新指定项目的点赞和评论数
     */
    public void refreshItem(ForumImgBean findModel) {
        int position = this.getItemPosition(findModel);
        // A negative position means the bean is not in the adapter data, so there is nothing to
        // refresh.
        if (position < 0) {
            return;
        }
        BaseViewHolder holder = (BaseViewHolder) getRecyclerView().findViewHolderForAdapterPosition(position);
        // No holder means the row is not laid out; it is left to be drawn on its next bind.
        if (holder == null){
            return;
        }
        BaseItemProvider<Object> provider = getItemProvider(holder.getItemViewType());
        // The provider is looked up by the holder's view type. Rows whose provider is not a
        // ForumImageProvider are left unchanged.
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
