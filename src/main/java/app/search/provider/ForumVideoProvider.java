/*
 * Binds a forum video search result, view type 2, to the video layout: the title, a cover from the
 * video response, and the owner's name and avatar when present. Tapping the item resolves the
 * video's jump URL to a route, navigates there and reports the tapped adapter position to the
 * exposure listener. Tapping the avatar or name opens the owner's profile by uid. Both navigations
 * catch and print any exception instead of passing it on.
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

import app.callback.SelectionListener;
import app.common.DeepLinkRouter;
import app.common.ImageLoader2;

import java.util.HashSet;

public class ForumVideoProvider extends BaseItemProvider<ForumImgBean> {
    public SelectionListener exposureListener;

    public ForumVideoProvider(SelectionListener rvExposureListener) {
        this.exposureListener = rvExposureListener;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ForumImgBean forumDetailInfo) {
        if (forumDetailInfo == null) return;
        RoundCornerImageView iv_video_cover = holder.getViewOrNull(R.id.iv_image1);
        RoundCornerImageView iv_head = holder.getViewOrNull(R.id.iv_avatar1);
        TagTextView tv_title = holder.getViewOrNull(R.id.tv_title1);
        tv_title.setText(forumDetailInfo.getTitle());
        // Without a video response, no cover is loaded during this bind.
        if (null != forumDetailInfo.getVideoResp()) {
            ImageLoader2.loadUrlDefault(holder.itemView.getContext(), forumDetailInfo.getVideoResp().getVideoCover(), iv_video_cover);
        }
        // The name and avatar are set only when an owner exists.
        if (null != forumDetailInfo.getOwner()) {
            holder.setText(R.id.tv_name1, forumDetailInfo.getOwner().getNickname());
            ImageLoader2.loadUrlDefault(holder.itemView.getContext(), forumDetailInfo.getOwner().getAvatar(), iv_head);
        }
        if (null != holder.itemView) {
            holder.itemView.setOnClickListener(view -> openVideoDetail(forumDetailInfo, holder, view));
        }
        // A single listener instance is shared by the avatar and the name.
        View.OnClickListener onClickListener = view -> openOwnerProfile(forumDetailInfo, view);
        if (null != iv_head) {
            iv_head.setOnClickListener(onClickListener);
        }
        View tv_name = holder.getViewOrNull(R.id.tv_name1);
        if (null != tv_name) {
            tv_name.setOnClickListener(onClickListener);
        }
    }

    /**
     * Static, so it needs no provider instance; it does nothing when the bean or its owner is
     * null.
     */
    public static void openOwnerProfile(ForumImgBean forumDetailInfo, View view) {
        try {
            if (null != forumDetailInfo && null != forumDetailInfo.getOwner()) {
                ARouter.getInstance().build("/app/other_userinfo")
                        .withString("targetUid", forumDetailInfo.getOwner().getUid())
                        .navigation(view.getContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openVideoDetail(ForumImgBean forumDetailInfo, BaseViewHolder holder, View it) {
        try {
            // When the video response is missing, nothing happens, and the exposure report is
            // skipped too.
            if (null != forumDetailInfo && null != forumDetailInfo.getVideoResp()) {
                // DeepLinkRouter turns the jump URL into a route path before ARouter builds it.
                ARouter.getInstance().build(DeepLinkRouter.resolve(forumDetailInfo.getVideoResp().getVideoJumpUrl())).navigation(it.getContext());
                // Reached only if navigation returned without throwing.
                HashSet<Integer> set = new HashSet<>();
                set.add(holder.getBindingAdapterPosition());
                if (null != exposureListener) {
                    exposureListener.onSelectionChanged(false, set);
                }
            }
        } catch (Exception e) {
            // Failures are only printed, so the tap then has no visible effect.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemViewType() {
        // A fixed view type, which the adapter matches to route video items to this provider.
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_search_item_video;
    }
}
