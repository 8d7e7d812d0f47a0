/*
 * Binds feed rows of item type 1 to a card with a title, a description and a horizontal nested
 * list of creation entries from ccConts. Each entry shows its first image and a like count. The
 * like button calls toggleUp with both the entry's own holder and the feed row's holder. Tapping
 * an entry reports a click and then navigates to its jumpUrl. When an entry row attaches, an
 * exposure is reported for the feed row's position together with that entry.
 */
package app.feed2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common.task.TaskRequestBuilder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvitia.comment.widget.LinearLayoutManagerWrapper;
import com.elvitia.mylibrary.R;
import com.elvitia.story.bean.AntiqueStoryFeedListBean.CcContsBean;
import com.elvitia.story.bean.AntiqueStoryFeedListBean.ContentBean;
import com.elvitia.story.bean.AntiqueStoryFeedListBean.ImgFileBean;
import com.elvitia.story.decorator.AntiqueStoryItemDecoration;

import app.util.CollectionUtils;
import app.util.ScreenUtil;

import app.common.DeepLinkRouter;
import app.common.ImageLoader2;
import app.clicks.DoubleClickUtil;
import app.report5.ExposureListener;

public class CreationItemProvider extends StoryItemProvider {

    /**
     * Made once, on the first bind, from 7dp and 15dp values, and shared by every nested list this
     * provider fills.
     */
    public AntiqueStoryItemDecoration itemDecoration;

    public CreationItemProvider(TaskRequestBuilder storyTaskStarter, ExposureListener storyReporter) {
        this.taskStarter = storyTaskStarter;
        this.reporter = storyReporter;
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, ContentBean bean) {
        super.convert(baseViewHolder, bean);

        // With no bean or no entry list, the title and description are set from whatever exists
        // (null otherwise). The nested adapter is removed, so a recycled holder shows no entries
        // from its previous item.
        if (bean == null || bean.ccConts == null) {
            baseViewHolder.setText(R.id.tv_title, bean == null ? null : bean.ccTitle);
            baseViewHolder.setText(R.id.tv_desc, bean == null ? null : bean.ccDesc);
            ((RecyclerView) baseViewHolder.getView(R.id.rv_list)).setAdapter(null);
            return;
        }
        baseViewHolder.setText(R.id.tv_title, bean.ccTitle);
        baseViewHolder.setText(R.id.tv_desc, bean.ccDesc);
        // A new horizontal layout manager is created on every bind and replaces the one the list
        // had before.
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        if (itemDecoration == null) {
            itemDecoration = new AntiqueStoryItemDecoration(ScreenUtil.dp2px(getContext(), 7.0F), ScreenUtil.dp2px(getContext(), 15.0F), 0);
        }
        RecyclerView recyclerView = (RecyclerView) baseViewHolder.getView(R.id.rv_list);
        recyclerView.setLayoutManager(layoutManager);
        // Removing before adding keeps a recycled list from holding the same decoration twice.
        recyclerView.removeItemDecoration(itemDecoration);
        recyclerView.addItemDecoration(itemDecoration);
        // The anonymous adapter captures this bind's bean and outer holder. Its callbacks use them
        // to report against the feed row.
        recyclerView.setAdapter(new BaseQuickAdapter<CcContsBean, BaseViewHolder>(R.layout.item_antique_story_creation_item, bean.ccConts) {

            @Override
            public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
                super.onViewAttachedToWindow(holder);
                try {
                    if (reporter != null) {
                        // This is the entry's index inside ccConts. The report uses the outer
                        // holder's position as the feed row and uses this index only to pick the
                        // entry. For example, with 3 entries, position 2 reports entry 2 and
                        // position 3 is skipped.
                        int adapterPosition = holder.getBindingAdapterPosition();
                        if (bean != null && bean.ccConts != null && bean.ccConts.size() > adapterPosition) {
                            reporter.onItemExposure(baseViewHolder.getBindingAdapterPosition(), bean, bean.ccConts.get(adapterPosition));
                        }
                    }
                } catch (Throwable e) {
                    // Any failure while reporting is printed and swallowed, so attaching a row
                    // does not throw.
                    e.printStackTrace();
                }
            }

            @Override
            public void convert(@NonNull final BaseViewHolder helper, final CcContsBean item) {
                if (item == null) {
                    return;
                }
                if (item.contFiles != null && !CollectionUtils.isEmpty(item.contFiles.imgFiles)) {
                    ImgFileBean imgFileBean = item.contFiles.imgFiles.get(0);
                    if (imgFileBean != null) {
                        ImageLoader2.loadUrl(getContext(), imgFileBean.url, (ImageView) helper.getView(R.id.iv_image));
                    }
                }
                // Counts of zero or less show the single-like label; higher counts show the
                // number.
                helper.setText(R.id.tv_up, formatSingleLikeCount(item.praiseNum));
                ImageView imageView = (ImageView) helper.getViewOrNull(R.id.iv_up);
                if (imageView != null) {
                    imageView.setImageResource(item.isUp ? R.drawable.ic_antique_story_creation_item_up_pressed : R.drawable.ic_antique_story_creation_item_up_normal);
                }
                View up = helper.getViewOrNull(R.id.ll_up);
                if (up != null) {
                    up.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (DoubleClickUtil.isFastDoubleClick()){
                                return;
                            }
                            // Passes the row's own holder, so toggleUp updates this row's icon and
                            // count, and the feed row's holder for the click report.
                            toggleUp(baseViewHolder, helper, item);
                        }
                    });
                }
                // Each rebind replaces the row's click listener, so a tap acts on the item that is
                // currently bound.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (DoubleClickUtil.isFastDoubleClick()){
                            return;
                        }
                        // Reported against the outer feed row's holder, whose bean is looked up in
                        // boundBeans.
                        reportElementClick(baseViewHolder, item, "second_create_works", "\u70b9\u51fb\u4e8c\u521b\u4f5c\u54c1");
                        // jumpUrl is first passed through DeepLinkRouter.resolve, and the result
                        // is used as the route path.
                        ARouter.getInstance().build(DeepLinkRouter.resolve(item.jumpUrl)).navigation();
                    }
                });
            }
        });
    }

    @Override
    public int getItemViewType() {
        // The item type this provider serves. The other providers here use 0, 4 and 5.
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_antique_story_creation;
    }
}
