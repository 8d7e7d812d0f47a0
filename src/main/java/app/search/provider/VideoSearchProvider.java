/*
 * Renders a search-results card for videos that shows at most the first two list entries, each as
 * a slot with a cover, a title, and the owner's nickname and avatar. Tapping a slot passes the
 * video's jump URL through DeepLinkRouter.resolve, navigates with ARouter, and reports the adapter
 * position and slot index to the optional listener. Tapping an avatar or a name opens
 * /app/other_userinfo with the owner's uid. The two static profile methods use no provider state
 * and can be called without an instance.
 */
package app.search.provider;

import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvitia.basecore.ui.TagTextView;
import com.elvitia.basecore.ui.customview.RoundCornerImageView;
import com.elvitia.basecore.ui.feed.ForumImgBean;
import com.elvitia.mylibrary.R;
import com.elvitia.search.model.SearchAllEntity;

import app.util.CollectionUtils;

import app.common.DeepLinkRouter;
import app.common.ImageLoader2;

public class VideoSearchProvider extends BaseItemProvider<SearchAllEntity.SearchAllDataBean> {

    /**
     * Told the adapter position and slot index after a video tap; it may be null, and it is not
     * called for profile taps.
     */
    public SearchItemListener listener;

    public VideoSearchProvider(SearchItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType() {
        // The multi-type adapter uses this value to send items to this provider, so it must not
        // clash with the other providers' types.
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_search_all_video;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SearchAllEntity.SearchAllDataBean dataBean) {
        helper.setText(R.id.tv_top_title, R.string.search_all_title_video);

        // Only entries 0 and 1 are read, and the second bean stays null when the list has one
        // element.
        if (!CollectionUtils.isEmpty(dataBean.list)) {
            ForumImgBean forumImgBean1, forumImgBean2 = null;
            forumImgBean1 = dataBean.list.get(0).feedItem;
            if (dataBean.list.size() > 1) {
                forumImgBean2 = dataBean.list.get(1).feedItem;
            }
            if (forumImgBean1 != null) {
                RoundCornerImageView ivImage1 = (RoundCornerImageView) helper.getViewOrNull(R.id.iv_image1);
                RoundCornerImageView ivAvatar1 = (RoundCornerImageView) helper.getViewOrNull(R.id.iv_avatar1);
                TagTextView tvTitle1 = (TagTextView) helper.getViewOrNull(R.id.tv_title1);
                tvTitle1.setText(forumImgBean1.getTitle());

                // The cover loads only when videoResp is present, and the nickname and avatar only
                // when the owner is present; each part is checked on its own.
                if (forumImgBean1.getVideoResp() != null) {
                    ImageLoader2.loadUrlDefault(helper.itemView.getContext(), forumImgBean1.getVideoResp().getVideoCover(), ivImage1);
                }
                if (forumImgBean1.getOwner() != null) {
                    helper.setText(R.id.tv_name1, forumImgBean1.getOwner().getNickname());
                    ImageLoader2.loadUrlDefault(helper.itemView.getContext(), forumImgBean1.getOwner().getAvatar(), ivAvatar1);
                }

                View llcontent1 = helper.getViewOrNull(R.id.ll_content1);
                if (llcontent1 != null) {
                    llcontent1.setOnClickListener(v -> {
                        onFirstVideoClick(forumImgBean1, helper, v);
                    });
                }

                // One listener is shared by the avatar and the name view, so both open the same
                // profile; each view is null-checked because the layout may lack it.
                View.OnClickListener listener1 = v -> {
                    openFirstOwnerProfile(forumImgBean1, v);
                };
                if (ivAvatar1 != null) {
                    ivAvatar1.setOnClickListener(listener1);
                }
                View name1 = helper.getViewOrNull(R.id.tv_name1);
                if (name1 != null) {
                    name1.setOnClickListener(listener1);
                }

            }

            // setVisible switches between VISIBLE and INVISIBLE, so a missing second video keeps
            // its slot's space in the layout.
            helper.setVisible(R.id.ll_content2, forumImgBean2 != null);
            if (forumImgBean2 != null) {
                RoundCornerImageView ivImage2 = (RoundCornerImageView) helper.getViewOrNull(R.id.iv_image2);
                RoundCornerImageView ivAvatar2 = (RoundCornerImageView) helper.getViewOrNull(R.id.iv_avatar2);
                TagTextView tvTitle2 = (TagTextView) helper.getViewOrNull(R.id.tv_title2);
                tvTitle2.setText(forumImgBean2.getTitle());
                if (forumImgBean2.getVideoResp() != null) {
                    ImageLoader2.loadUrlDefault(helper.itemView.getContext(), forumImgBean2.getVideoResp().getVideoCover(), ivImage2);
                }
                if (forumImgBean2.getOwner() != null) {
                    helper.setText(R.id.tv_name2, forumImgBean2.getOwner().getNickname());
                    ImageLoader2.loadUrlDefault(helper.itemView.getContext(), forumImgBean2.getOwner().getAvatar(), ivAvatar2);
                }

                View llcontent2 = helper.getViewOrNull(R.id.ll_content2);
                if (llcontent2 != null) {
                    // forumImgBean2 is assigned twice and so cannot be captured by a lambda
                    // directly; this copy lives only inside the if block, which lets a second copy
                    // with the same name be declared below.
                    ForumImgBean finalForumImgBean2 = forumImgBean2;
                    llcontent2.setOnClickListener(v -> {
                        onSecondVideoClick(finalForumImgBean2, helper, v);
                    });
                }
                ForumImgBean finalForumImgBean2 = forumImgBean2;
                View.OnClickListener listener2 = v -> {
                    openSecondOwnerProfile(finalForumImgBean2, v);
                };
                if (ivAvatar2 != null) {
                    ivAvatar2.setOnClickListener(listener2);
                }
                View name2 = helper.getViewOrNull(R.id.tv_name2);
                if (name2 != null) {
                    name2.setOnClickListener(listener2);
                }
            }
        }
    }

    /**
     * Does nothing when the bean or its videoResp is null; any exception thrown while resolving or
     * navigating is printed instead of reaching the click dispatch, and in that case the listener
     * is not told.
     */
    private void onFirstVideoClick(ForumImgBean bean, BaseViewHolder helper, View v) {
        try {
            if (bean == null || bean.getVideoResp() == null) return;
            ARouter.getInstance().build(DeepLinkRouter.resolve(bean.getVideoResp().getVideoJumpUrl()))
                    .navigation(v.getContext());
            if (listener != null) {
                listener.onItemClick(helper.getBindingAdapterPosition(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as onFirstVideoClick, except that it reports slot 1.
     */
    private void onSecondVideoClick(ForumImgBean bean, BaseViewHolder helper, View v) {
        try {
            if (bean == null || bean.getVideoResp() == null) return;
            ARouter.getInstance().build(DeepLinkRouter.resolve(bean.getVideoResp().getVideoJumpUrl()))
                    .navigation(v.getContext());
            if (listener != null) {
                listener.onItemClick(helper.getBindingAdapterPosition(), 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when the owner is missing; otherwise it passes the owner's uid as targetUid,
     * and it never notifies the listener.
     */
    public static void openFirstOwnerProfile(ForumImgBean bean, View v) {
        try {
            if (bean == null || bean.getOwner() == null) return;
            ARouter.getInstance()
                    .build("/app/other_userinfo")
                    .withString("targetUid", bean.getOwner().getUid())
                    .navigation(v.getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Has the same body as openFirstOwnerProfile; it is kept separate so the second slot has its
     * own entry point.
     */
    public static void openSecondOwnerProfile(ForumImgBean bean, View v) {
        try {
            if (bean == null || bean.getOwner() == null) return;
            ARouter.getInstance()
                    .build("/app/other_userinfo")
                    .withString("targetUid", bean.getOwner().getUid())
                    .navigation(v.getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
