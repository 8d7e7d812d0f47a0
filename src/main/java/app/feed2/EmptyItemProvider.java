/*
 * Supplies the item_empty layout for rows of item type 0 and binds no data to it.
 */
package app.feed2;

import androidx.annotation.NonNull;

import app.common.task.TaskRequestBuilder;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvitia.mylibrary.R;
import com.elvitia.story.bean.AntiqueStoryFeedListBean.ContentBean;

import app.report5.ExposureListener;

public class EmptyItemProvider extends StoryItemProvider {

    public EmptyItemProvider(TaskRequestBuilder storyTaskStarter, ExposureListener storyReporter) {
        this.taskStarter = storyTaskStarter;
        this.reporter = storyReporter;
    }

    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_empty;
    }

    /**
     * Does not call the base convert, so viewHolder, contentBean and boundBeans stay unchanged for
     * these rows and their holders get no bean for reports.
     */
    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, ContentBean s) {

    }
}
