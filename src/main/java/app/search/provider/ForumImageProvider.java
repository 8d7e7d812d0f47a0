/*
 * Binds a forum search result to one of three layouts, chosen by the view type given to the
 * constructor: one image (4), several images (5), or text only (any other value). convert fills
 * the shared header, the title and the collapsible content. It then binds images according to the
 * holder's view type and adds the topic strip. Tapping the item or its content opens the image
 * detail route with the whole bean, then reports the tapped adapter position to the exposure
 * listener with false. That listener is set once at construction and may be null.
 */
package app.search.provider;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvitia.basecore.model.ImageInfo;
import com.elvitia.basecore.ui.ForumHorImageListView;
import com.elvitia.basecore.ui.customview.EllipsizeTipsTextView;
import com.elvitia.basecore.ui.customview.FixSizeImageView;
import com.elvitia.basecore.ui.customview.UserNameView;
import com.elvitia.basecore.ui.feed.CollectInfo;
import com.elvitia.basecore.ui.feed.ForumImgBean;
import com.elvitia.mylibrary.R;

import app.callback.SelectionListener;
import app.clicks.DoubleClickUtil;
import app.common.ClickableTextUtils;
import app.common.ImageLoader2;
import app.util2.StringUtils;
import app.util.CollectionUtils;

import java.util.HashSet;
import java.util.List;

public class ForumImageProvider extends BaseItemProvider<ForumImgBean> {
    /**
     * Returned as the item view type and also used to choose the layout, so one class serves three
     * result layouts.
     */
    public int viewType;
    /**
     * Receives the clicked position after navigation; when null, the report is skipped.
     */
    public SelectionListener exposureListener;

    public ForumImageProvider(int viewType, SelectionListener rvExposureListener) {
        this.viewType = viewType;
        this.exposureListener = rvExposureListener;
    }

    @Override
    public int getItemViewType() {
        return viewType;
    }

    @Override
    public int getLayoutId() {
        int layout;
        // Example: viewType 5 gives the multi-image layout, while 2 or 0 fall through to the
        // text-only layout.
        switch (viewType) {
            case 4:
                layout = R.layout.item_search_item_one_image;
                break;
            case 5:
                layout = R.layout.item_search_item_multi_image;
                break;
            default:
                layout = R.layout.item_search_item_no_image;
                break;
        }
        return layout;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ForumImgBean forumDetailInfo) {
        // A null bean returns at once and binds nothing for this position.
        if (null == forumDetailInfo) {
            return;
        }
        ImageLoader2.loadUrlDefault(getContext(), forumDetailInfo.getAvatar(), holder.findView(R.id.iv_forum_avatar));
        ((UserNameView) holder.getView(R.id.tv_forum_user_name)).setInfo(forumDetailInfo.getOwner());
        holder.setText(R.id.tv_forum_address, forumDetailInfo.getIpAddress());
        // The title text is built from the raw title together with the fine and top flags.
        holder.setText(R.id.tv_forum_title, ClickableTextUtils.buildTitle(forumDetailInfo.getTitle(), forumDetailInfo.isPlusFine(), forumDetailInfo.isTop()));

        EllipsizeTipsTextView tv_forum_content = holder.getView(R.id.tv_forum_content);
        //折叠
        tv_forum_content.collapse();
        // Taps handled by the text view itself open the same detail page as a tap on the item.
        tv_forum_content.setCustomClickListener(view -> {
            openImageDetail(forumDetailInfo, holder, view);
        });
        // Empty content hides the view, so the else branch must set VISIBLE again for reused
        // holders.
        if (StringUtils.isEmpty(forumDetailInfo.getContent())) {
            tv_forum_content.setVisibility(View.GONE);
        } else {
            tv_forum_content.setVisibility(View.VISIBLE);
            tv_forum_content.setText(forumDetailInfo.getContent());
        }
        // Branches on the holder's view type, which equals viewType; the text-only layout binds no
        // images.
        if (holder.getItemViewType() == 4) {
            bindSingleImage(holder.findView(R.id.iv_forum_content_image), forumDetailInfo.getImages());
        } else if (holder.getItemViewType() == 5) {
            bindImageList(holder.findView(R.id.rv_forum_hor_img), forumDetailInfo.getImgList());
        }
        bindCollectTopics(holder, forumDetailInfo);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores a tap that follows the previous one too quickly.
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                ARouter.getInstance()
                        .build("/forum/image_detail")
                        .withSerializable("forum_detail_info", forumDetailInfo)
                        .navigation(getContext());
                // The set holds a single position; getBindingAdapterPosition returns NO_POSITION
                // (-1) if the item is no longer bound.
                HashSet<Integer> set = new HashSet<>();
                set.add(holder.getBindingAdapterPosition());
                if (null != getExposureListener(ForumImageProvider.this)) {
                    getExposureListener(ForumImageProvider.this).onSelectionChanged(false, set);

                }
            }
        });
        // 头像、昵称、地址不响应点击
        View avatarView = holder.getViewOrNull(R.id.iv_forum_avatar);
        // getViewOrNull returns null when the layout lacks the view, so each clear is guarded.
        if (avatarView != null) {
            avatarView.setOnClickListener(null);
        }
        View userNameView = holder.getViewOrNull(R.id.tv_forum_user_name);
        if (userNameView != null) {
            userNameView.setOnClickListener(null);
        }
        View addressView = holder.getViewOrNull(R.id.tv_forum_address);
        if (addressView != null) {
            addressView.setOnClickListener(null);
        }

    }

    /**
     * Static accessor used from the anonymous click listener; it returns the field as is, which
     * may be null.
     */
    public static SelectionListener getExposureListener(ForumImageProvider forumImageProvider) {
        return forumImageProvider.exposureListener;
    }

    /**
     * Performs the same navigation and exposure report as the item click listener.
     */
    private void openImageDetail(ForumImgBean forumDetailInfo, BaseViewHolder holder, View view) {
        ARouter.getInstance()
                .build("/forum/image_detail")
                .withSerializable("forum_detail_info", forumDetailInfo)
                .navigation(getContext());
        HashSet<Integer> set = new HashSet<>();
        set.add(holder.getBindingAdapterPosition());
        if (null != exposureListener) {
            exposureListener.onSelectionChanged(false, set);
        }
    }

    public final void bindCollectTopics(@NonNull BaseViewHolder holder, ForumImgBean forumDetailInfo) {
        // A missing collect response or an empty collect list hides the whole topic row.
        if (null == forumDetailInfo.getCollectResp() || CollectionUtils.isEmpty(forumDetailInfo.getCollectResp().getCollects())) {
            holder.setGone(R.id.ll_topic, true);
        } else {
            holder.setGone(R.id.ll_topic, false);
            RecyclerView rv_topic = holder.getView(R.id.rv_topic);
            // A new horizontal layout manager and a new adapter are created on every bind.
            rv_topic.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            rv_topic.setAdapter(new BaseQuickAdapter<CollectInfo, BaseViewHolder>(R.layout.item_search_img_topic, forumDetailInfo.getCollectResp().getCollects()) {
                @Override
                public void convert(@NonNull BaseViewHolder holder, CollectInfo collectInfo) {
                    // Each topic entry shows only the collect name.
                    holder.setText(R.id.tv_antique_name, collectInfo.getCollectName());
                }
            });
        }
    }

    public final void bindImageList(ForumHorImageListView horRV, List<String> imgList) {
        // A null or empty list returns early and leaves the view's current images unchanged.
        if (null == imgList || imgList.isEmpty()) {
            return;
        }
        horRV.setImageList(imgList);
    }

    public final void bindSingleImage(FixSizeImageView imageView, List<ImageInfo> imgList) {
        if (null == imgList || imgList.isEmpty()) {
            return;
        }
        // Only the first image is shown; any later entries are ignored.
        imageView.setImageInfo(imgList.get(0));
    }
}
