/*
 * Renders a search-results card for antique (collection) items that shows at most the first two
 * entries of the bound list, each in its own fixed slot. Each slot gets a title, tags, a 3D badge,
 * and a thumbnail with a background color. When the list has only one entry, the second slot is
 * hidden. Tapping a slot passes the entry's jump URL through DeepLinkRouter.resolve and navigates
 * with ARouter. It then reports the adapter position and slot index (0 or 1) to the optional
 * SearchItemListener.
 */
package app.search.provider;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvitia.basecore.ui.TagTextView;
import com.elvitia.basecore.ui.customview.RoundCornerImageView;
import com.elvitia.basecore.ui.feed.FeedDataBean;
import com.elvitia.mylibrary.R;
import com.elvitia.search.model.SearchAllEntity;

import app.util.CollectionUtils;

import app.common.DeepLinkRouter;
import app.common.ImageLoader2;

/**
 * Keeps no per-item state: every bind reads from the data bean and the view holder, so the
 * listener field is the only state shared across rows.
 */
public class AntiqueSearchProvider extends BaseItemProvider<SearchAllEntity.SearchAllDataBean> {

    /**
     * Told the adapter position and slot index after a tap has navigated; it may be null, and both
     * click paths check it before calling.
     */
    public SearchItemListener listener;

    public AntiqueSearchProvider(SearchItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType() {
        // The multi-type adapter matches an item's type against this value to send the item to
        // this provider, so it must not clash with the types the other providers return.
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_search_all_antique;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SearchAllEntity.SearchAllDataBean dataBean) {
        // The header is set before the list check, so a card whose list is null or empty still
        // shows its title while neither slot is bound.
        helper.setText(R.id.tv_top_title, R.string.search_all_title_antique);

        if (!CollectionUtils.isEmpty(dataBean.list)) {
            // Only list entries 0 and 1 are read and any further entries are ignored; with a
            // one-element list the second bean stays null.
            FeedDataBean feedCollectDataBean1, feedCollectDataBean2 = null;
            feedCollectDataBean1 = dataBean.list.get(0).collectionItem;
            if (dataBean.list.size() > 1) {
                feedCollectDataBean2 = dataBean.list.get(1).collectionItem;
            }
            // Slot one is bound only when both the entry's collectionItem and its nested collect
            // data are non-null.
            if (feedCollectDataBean1 != null && feedCollectDataBean1.getFeedCollectDataBean() != null) {
                RoundCornerImageView ivImage1 = (RoundCornerImageView) helper.getViewOrNull(R.id.iv_image1);
                TagTextView tvTitle1 = (TagTextView) helper.getViewOrNull(R.id.tv_title1);
                if (feedCollectDataBean1.getFeedCollectDataBean() != null) {
                    tvTitle1.setText(feedCollectDataBean1.getFeedCollectDataBean().getTitle());
                }
                helper.setText(R.id.tv_intro1, feedCollectDataBean1.getFeedCollectDataBean().getTags());
                //1:3d
                boolean is3d = (feedCollectDataBean1.getFeedCollectDataBean().getFileTags() & 1 )== 1;
                helper.setGone(R.id.iv_3d1, !is3d);

                // With a non-empty URL the thumbnail loads and the background takes the bean's
                // color; without one, the default loader is called with an empty string.
                if (feedCollectDataBean1.getFeedCollectDataBean().getImage() != null && !TextUtils.isEmpty(feedCollectDataBean1.getFeedCollectDataBean().getImage().getUrl())) {
                    ImageLoader2.loadThumbnail(helper.itemView.getContext(), feedCollectDataBean1.getFeedCollectDataBean().getImage().getUrl(), ivImage1);
                    if (!TextUtils.isEmpty(feedCollectDataBean1.getFeedCollectDataBean().getImage().getBgColor())) {
                        // Color.parseColor throws IllegalArgumentException for strings it cannot
                        // parse, and the catch falls back to 0, a fully transparent background,
                        // instead of failing the bind.
                        try {
                            ivImage1.setBackgroundColor(Color.parseColor(feedCollectDataBean1.getFeedCollectDataBean().getImage().getBgColor()));
                        } catch (Exception e) {
                            ivImage1.setBackgroundColor(0);
                        }
                    } else {
                        ivImage1.setBackgroundColor(0);
                    }
                }  else {
                    ImageLoader2.loadUrlDefault(helper.itemView.getContext(), "", ivImage1);
                }

                // The layout may lack ll_content1, hence the null check; the lambda can capture
                // feedCollectDataBean1 directly because it is assigned exactly once and so is
                // effectively final.
                View llcontent1 = helper.getViewOrNull(R.id.ll_content1);
                if (llcontent1 != null) {
                    llcontent1.setOnClickListener(v -> {
                        onFirstItemClick(feedCollectDataBean1, helper, v);
                    });
                }
            }

            // setVisible switches between VISIBLE and INVISIBLE, so a missing second result leaves
            // an empty slot that still takes up its space in the layout.
            helper.setVisible(R.id.ll_content2, feedCollectDataBean2 != null && feedCollectDataBean2.getFeedCollectDataBean() != null);
            if (feedCollectDataBean2 != null && feedCollectDataBean2.getFeedCollectDataBean() != null) {
                RoundCornerImageView ivImage2 = (RoundCornerImageView) helper.getViewOrNull(R.id.iv_image2);
                TagTextView tvTitle2 = (TagTextView) helper.getViewOrNull(R.id.tv_title2);
                if (feedCollectDataBean2.getFeedCollectDataBean() != null) {
                    tvTitle2.setText(feedCollectDataBean2.getFeedCollectDataBean().getTitle());
                }
                helper.setText(R.id.tv_intro2, feedCollectDataBean2.getFeedCollectDataBean().getTags());
                //1:3d
                boolean is3d = (feedCollectDataBean2.getFeedCollectDataBean().getFileTags() & 1 )== 1;
                helper.setGone(R.id.iv_3d2, !is3d);

                if (feedCollectDataBean2.getFeedCollectDataBean().getImage() != null && !TextUtils.isEmpty(feedCollectDataBean2.getFeedCollectDataBean().getImage().getUrl())) {
                    ImageLoader2.loadThumbnail(helper.itemView.getContext(), feedCollectDataBean2.getFeedCollectDataBean().getImage().getUrl(), ivImage2);
                    if (!TextUtils.isEmpty(feedCollectDataBean2.getFeedCollectDataBean().getImage().getBgColor())) {
                        try {
                            ivImage2.setBackgroundColor(Color.parseColor(feedCollectDataBean2.getFeedCollectDataBean().getImage().getBgColor()));
                        } catch (Exception e) {
                            ivImage2.setBackgroundColor(0);
                        }
                    } else {
                        ivImage2.setBackgroundColor(0);
                    }
                } else {
                    ImageLoader2.loadUrlDefault(helper.itemView.getContext(), "", ivImage2);
                }

                View llcontent2 = helper.getViewOrNull(R.id.ll_content2);
                if (llcontent2 != null) {
                    // feedCollectDataBean2 is assigned twice (null, then the second entry), so it
                    // is not effectively final and has to be copied before a lambda can capture
                    // it.
                    FeedDataBean finalFeedCollectDataBean2 = feedCollectDataBean2;
                    llcontent2.setOnClickListener(v -> {
                        onSecondItemClick(finalFeedCollectDataBean2, helper, v);
                    });
                }
            }

        }
    }

    /**
     * Returns without navigating or notifying when the bean or its collect data is missing;
     * otherwise it builds an ARouter route from the resolved jump URL, navigates from the tapped
     * view's context, and then reports slot 0.
     */
    private void onFirstItemClick(FeedDataBean bean, BaseViewHolder helper, View v) {
        if (bean == null || bean.getFeedCollectDataBean() == null) return;

        ARouter.getInstance().build(DeepLinkRouter.resolve(bean.getFeedCollectDataBean().getJumpUrl()))
                .navigation(v.getContext());
        if (listener != null) {
            // Read at click time, not bind time, so it reflects where the holder is now;
            // RecyclerView returns NO_POSITION (-1) if the holder is no longer bound.
            listener.onItemClick(helper.getBindingAdapterPosition(), 0);
        }
    }

    /**
     * Same steps as onFirstItemClick, except that it reports slot 1 to the listener.
     */
    private void onSecondItemClick(FeedDataBean bean, BaseViewHolder helper, View v) {
        if (bean == null || bean.getFeedCollectDataBean() == null) return;


        ARouter.getInstance().build(DeepLinkRouter.resolve(bean.getFeedCollectDataBean().getJumpUrl()))
                .navigation(v.getContext());
        if (listener != null) {
            listener.onItemClick(helper.getBindingAdapterPosition(), 1);
        }
    }

}
