/*
 * Renders a search-results card for an image post, using the feedItem of the first list entry. A
 * single class serves several layouts: the view type passed to the constructor chooses between a
 * single image, a horizontal image strip, and no image. Binding sets the title, the content text,
 * the chosen image area and a horizontal row of topic names. Tapping the row or the content text
 * opens /forum/image_detail with the post serialized as an extra, then reports position and slot 0
 * to the optional listener.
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
import com.elvitia.basecore.ui.feed.CollectInfo;
import com.elvitia.basecore.ui.feed.ForumImgBean;
import com.elvitia.mylibrary.R;
import com.elvitia.search.model.SearchAllEntity;

import app.util.CollectionUtils;

import java.util.List;

import app.common.ClickableTextUtils;
import app.util2.StringUtils;
import app.clicks.DoubleClickUtil;

public class ImageSearchProvider extends BaseItemProvider<SearchAllEntity.SearchAllDataBean> {
    /**
     * Set by the constructor and returned as the item view type, so the class can be registered
     * once per layout variant; getLayoutId and convert both branch on it.
     */
    public int viewType;
    public SearchItemListener listener;

    public ImageSearchProvider(int type, SearchItemListener listener) {
        this.viewType = type;
        this.listener = listener;
    }

    @Override
    public int getItemViewType() {
        return viewType;
    }

    @Override
    public int getLayoutId() {
        // Type 4 maps to the single-image layout and 5 to the multi-image one; any other type
        // falls back to the layout with no image area.
        switch (viewType) {
            case 4:
                return R.layout.item_search_all_img_one_image;
            case 5:
                return R.layout.item_search_all_img_multi_image;
            default:
                return R.layout.item_search_all_img_no_image;
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SearchAllEntity.SearchAllDataBean searchAllDataBean) {
        helper.setText(R.id.tv_top_title, R.string.search_all_title_img);
        // setGone with false makes ll_top_more visible.
        helper.setGone(R.id.ll_top_more, false);

        ForumImgBean bean = null;
        // Only the first entry's feedItem is shown; a null or empty list leaves bean null, and
        // everything after the header is left unbound.
        if (searchAllDataBean.list != null && !searchAllDataBean.list.isEmpty()) {
            bean = searchAllDataBean.list.get(0).feedItem;
        }
        if (bean != null) {
            ForumImgBean finalBean = bean;
            helper.setText(R.id.tv_forum_title, ClickableTextUtils.buildTitle(bean.getTitle(),
                    bean.isPlusFine(), bean.isTop()));
            EllipsizeTipsTextView tvContent = helper.getView(R.id.tv_forum_content);
            // collapse() is called before the new text is set, so a reused holder starts this item
            // collapsed.
            tvContent.collapse();
            tvContent.setCustomClickListener(v -> {
                onImageClick(finalBean, helper, v);
            });
            if (StringUtils.isEmpty(bean.getContent())) {
                tvContent.setVisibility(View.GONE);
            } else {
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(bean.getContent());
            }

            // Here helper.getItemViewType() equals this provider's viewType, so only the matching
            // layout's view is looked up; any other type binds no image.
            if (helper.getItemViewType() == 4) {
                FixSizeImageView imageView = helper.findView(R.id.iv_forum_content_image);
                bindSingleImage(imageView, bean.getImages());
            } else if (helper.getItemViewType() == 5) {
                ForumHorImageListView horRV = helper.findView(R.id.rv_forum_hor_img);
                bindImageList(horRV, bean.getImgList());
            }

            // 话题
            bindTopics(helper, bean);

            // The row tap ignores rapid repeat taps reported by DoubleClickUtil, while the content
            // view's listener goes through onImageClick, which makes no such check.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DoubleClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    ARouter.getInstance().build("/forum/image_detail")
                            .withSerializable("forum_detail_info", finalBean)
                            .navigation(getContext());
                    if (listener != null) {
                        listener.onItemClick(helper.getBindingAdapterPosition(), 0);
                    }
                }
            });

            // Removes any click listener from the title view each time a bean is bound.
            View topMoreView = helper.getViewOrNull(R.id.tv_top_title);
            if (topMoreView != null) {
                topMoreView.setOnClickListener(null);
            }
        }
    }

    public final void bindTopics(@NonNull BaseViewHolder viewHolder, ForumImgBean data) {
        // The topic row is shown only when the collect response holds at least one collect; a new
        // horizontal layout manager and adapter are built on every bind.
        if (data.getCollectResp() != null && !CollectionUtils.isEmpty(data.getCollectResp().getCollects())) {
            viewHolder.setGone(R.id.ll_topic, false);
            RecyclerView recyclerView = viewHolder.getView(R.id.rv_topic);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(new BaseQuickAdapter<CollectInfo, BaseViewHolder>(R.layout.item_search_img_topic, data.getCollectResp().getCollects()) {
                @Override
                public void convert(@NonNull BaseViewHolder helper, CollectInfo item) {
                    helper.setText(R.id.tv_antique_name, item.getCollectName());
                }
            });
        } else {
            viewHolder.setGone(R.id.ll_topic, true);
        }
    }

    /**
     * Only the first ImageInfo is used; a null or empty list leaves the view as it was.
     */
    public final void bindSingleImage(FixSizeImageView imageView, List<ImageInfo> images) {
        if (images != null && !images.isEmpty()) {
            ImageInfo info = images.get(0);
            imageView.setImageInfo(info);
        }
    }

    /**
     * A null or empty list leaves the strip's current images in place.
     */
    public final void bindImageList(ForumHorImageListView horRV, List<String> imgList) {
        if (imgList != null && !imgList.isEmpty()) {
            horRV.setImageList(imgList);
        }
    }

    /**
     * Sends the whole bean under the forum_detail_info key and then reports slot 0, the same as
     * the row tap but without the double-tap check.
     */
    private void onImageClick(ForumImgBean bean, BaseViewHolder helper, View v) {
        ARouter.getInstance().build("/forum/image_detail")
                .withSerializable("forum_detail_info", bean)
                .navigation(getContext());
        if (listener != null) {
            listener.onItemClick(helper.getBindingAdapterPosition(), 0);
        }
    }

}
