/*
 * Binds a topic row: the item's ccTitle as a heading and a horizontal nested list of every entry
 * in ccConts, each shown as a title and its first image. Each bind installs a fresh layout manager
 * and a new inner adapter backed by the item's own entry list. It also attaches one spacing
 * decoration that all rows of this provider share. Exposure is reported for each inner entry when
 * it attaches, tagged with the outer row's position.
 */
package app.feed2;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.task.TaskRequestBuilder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvitia.comment.widget.LinearLayoutManagerWrapper;
import com.elvitia.mylibrary.R;
import com.elvitia.story.bean.AntiqueStoryFeedListBean;
import com.elvitia.story.decorator.AntiqueStoryItemDecoration;

import app.report5.ExposureListener;
import app.util.CollectionUtils;
import app.util.ScreenUtil;

import app.common.ImageLoader2;

public class TopicStoryProvider extends StoryItemProvider {
    /**
     * Created on the first bind and then shared by every row this provider binds.
     */
    public AntiqueStoryItemDecoration decoration;

    public TopicStoryProvider(TaskRequestBuilder taskStarter,
                              ExposureListener storyReporter) {
        super();
        this.taskStarter = taskStarter;
        this.reporter = storyReporter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_antique_story_topic;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, AntiqueStoryFeedListBean.ContentBean item) {
        super.convert(holder, item);
        // An empty list still binds and leaves an empty strip; only a null list stops here.
        if (item == null || item.ccConts == null) {
            return;
        }
        holder.setText(R.id.tv_title, item.ccTitle);

        LinearLayoutManager manager = new LinearLayoutManagerWrapper(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        if (decoration == null) {
            // The 7dp and 15dp values are converted to pixels for the screen density before the
            // decoration is built.
            decoration = new AntiqueStoryItemDecoration(ScreenUtil.dipToPx(getContext(), 7.0f), ScreenUtil.dipToPx(getContext(), 15.0f), 0);
        }
        RecyclerView rvList = holder.getView(R.id.rv_list);
        rvList.setLayoutManager(manager);
        // A recycled RecyclerView may already hold this decoration. Removing it first keeps it
        // attached once, since adding it twice would apply its offsets twice.
        rvList.removeItemDecoration(decoration);
        rvList.addItemDecoration(decoration);
        // The parent holder is passed in so exposures can name the outer row's position.
        TopicStoryItemProvider adapter = new TopicStoryItemProvider(holder, item);
        rvList.setAdapter(adapter);
    }

    @Override
    public int getItemViewType() {
        return 6;
    }

    /**
     * Inner adapter over one topic item's entries. As an inner class, it reads the outer
     * provider's reporter.
     */
    private class TopicStoryItemProvider extends BaseQuickAdapter<AntiqueStoryFeedListBean.CcContsBean, BaseViewHolder> {
        private final BaseViewHolder parentHolder;
        private final AntiqueStoryFeedListBean.ContentBean contentBean;

        protected TopicStoryItemProvider(BaseViewHolder parentHolder, AntiqueStoryFeedListBean.ContentBean contentBean) {
            // The item's ccConts list itself becomes the adapter's data.
            super(R.layout.item_antique_story_topic_item, contentBean.ccConts);
            this.parentHolder = parentHolder;
            this.contentBean = contentBean;
        }

        @Override
        public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            // Any failure while reporting is caught and printed, so attaching the view still
            // completes.
            try {
                if (reporter != null) {
                    int position = holder.getBindingAdapterPosition();
                    // This bounds check stops a position past the end of the list from being read.
                    if (contentBean != null && contentBean.ccConts != null && contentBean.ccConts.size() > position) {
                        // The feed item's position is reported, with the attached topic entry
                        reporter.onItemExposure(parentHolder.getBindingAdapterPosition(), contentBean, contentBean.ccConts.get(position));
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, AntiqueStoryFeedListBean.CcContsBean item) {
            holder.setText(R.id.tv_title, item.contTitle);
            // Without files or images, the image view is left untouched.
            if (item.contFiles != null && !CollectionUtils.isEmpty(item.contFiles.imgFiles)) {
                AntiqueStoryFeedListBean.ImgFileBean imgBean = item.contFiles.imgFiles.get(0);
                if (imgBean != null) {
                    ImageLoader2.loadUrlDefault(getContext(), imgBean.url, holder.getView(R.id.iv_image));
                }
            }
        }
    }
}
