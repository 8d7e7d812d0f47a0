/*
 * Base FrameLayout for artifact story items. bind stores the adapter holder, the content bean and
 * the exposure reporter, and takes contFiles from the content's first entry. Subclasses use
 * contFiles to decide whether the shared player shows their data, and it also gates element click
 * reports, which carry the holder's adapter position.
 */
package com.elvitia.story.layer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import appcontext.AppContext;
import app.report5.ExposureListener;
import app.common.task.TaskRequestBuilder;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvitia.feedbase.video.player.SuperPlayerView;
import com.elvitia.story.bean.AntiqueStoryFeedListBean;

/**
 * Description : 文物详情基类
 */
public class AntiqueStoryBaseLayout extends FrameLayout {

    public AntiqueStoryFeedListBean.ContentBean contentBean;
    /**
     * Taken from the first content entry in bind; stays null until a bind supplies one.
     */
    public AntiqueStoryFeedListBean.ContFilesBean contFiles;

    public BaseViewHolder viewHolder;
    public ExposureListener reporter;

    public TaskRequestBuilder taskStarter;

    public AntiqueStoryBaseLayout(@NonNull Context context) {
        this(context, null);
    }

    public AntiqueStoryBaseLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AntiqueStoryBaseLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public AntiqueStoryBaseLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void bind(BaseViewHolder holder, AntiqueStoryFeedListBean.ContentBean data, ExposureListener reporter) {
        this.viewHolder = holder;
        this.contentBean = data;
        this.reporter = reporter;

        // When data or its first entry is null, contFiles is left unchanged and may still hold the
        // previous bind's files.
        if (data != null) {
            AntiqueStoryFeedListBean.CcContsBean firstBean = data.getFirstBean();
            if (firstBean != null) {
                this.contFiles = firstBean.contFiles;
            }
        }
    }

    public boolean isCurrentPlayer(SuperPlayerView player) {
        // True only when player is non-null and loaded with this layout's contFiles.
        return player != null && player.isCurrentData(contFiles);
    }

    public int getPosition() {
        // Returns 0 when no holder is bound.
        return viewHolder == null ? 0 : viewHolder.getBindingAdapterPosition();
    }

    public void reportElement(String element_id, String element_content) {
        // Reports only when holder, content, contFiles and reporter are all set; otherwise the
        // click is dropped.
        if (viewHolder != null && contentBean != null && (contFiles != null) && this.reporter != null) {
            reporter.onElementClick(viewHolder.getBindingAdapterPosition(), contentBean, contentBean.getFirstBean(), element_id, element_content);
        }
    }

    public void reportItemElement(String element_id, String element_content, AntiqueStoryFeedListBean.CcContsBean itemBean) {
        // Same gate as reportElement, contFiles included, but reports the given entry instead of
        // the first one.
        if (viewHolder != null && contentBean != null && (contFiles != null) && this.reporter != null) {
            reporter.onElementClick(viewHolder.getBindingAdapterPosition(), contentBean, itemBean, element_id, element_content);
        }
    }

    public TaskRequestBuilder getTaskStarter() {
        // Created on first use with the application context and reused after that.
        if (taskStarter == null) {
            taskStarter = new TaskRequestBuilder(AppContext.getContext());
        }
        return taskStarter;
    }
}
