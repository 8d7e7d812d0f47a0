/*
 * Backs a multi-type RecyclerView feed of story entries. The constructor registers five item
 * providers, each built with the same task builder and exposure listener, and marks eight child
 * view ids as clickable. getItemType reads each entry's ccType and passes it on only when it is 0
 * through 4, and the base adapter uses that value to choose a provider. Any other value, a null
 * entry or an out-of-range position falls back to 0. Load-more support comes from the
 * LoadMoreModule interface default.
 */
package com.elvitia.story.adapter;

import androidx.annotation.NonNull;

import app.common.task.TaskRequestBuilder;

import app.feed2.AudioItemProvider;
import app.feed2.CreationItemProvider;
import app.feed2.EmptyItemProvider;
import app.feed2.ImageStoryProvider;
import app.feed2.VideoStoryProvider;

import app.report5.ExposureListener;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvitia.mylibrary.R;
import com.elvitia.story.bean.AntiqueStoryFeedListBean;

import java.util.List;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;

public class AntiqueStoryAdapter extends BaseProviderMultiAdapter<AntiqueStoryFeedListBean.ContentBean>
        implements LoadMoreModule {

    public ExposureListener reporter;
    public TaskRequestBuilder taskStarter;

    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_CREATE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_IMAGE = 3;
    public static final int TYPE_AUDIO = 4;
    /**
     * getItemType never returns 5 or 6, so entries with either ccType are given type 0.
     */
    public static final int TYPE_UNUSED_5 = 5;
    public static final int TYPE_TOPIC = 6;

    public AntiqueStoryAdapter(TaskRequestBuilder taskBuilder, ExposureListener reporter,
                               List<AntiqueStoryFeedListBean.ContentBean> data) {
        super(data);
        this.taskStarter = taskBuilder;
        this.reporter = reporter;
        // Both shared collaborators are also kept in public fields, so code outside the providers
        // can reach them.
        this.addItemProvider(new EmptyItemProvider(taskBuilder, reporter));
        this.addItemProvider(new CreationItemProvider(taskBuilder, reporter));
        this.addItemProvider(new VideoStoryProvider(taskBuilder, reporter));
        this.addItemProvider(new ImageStoryProvider(taskBuilder, reporter));
        this.addItemProvider(new AudioItemProvider(taskBuilder, reporter));
        //绑定子控件点击事件
        addChildClickViewIds(R.id.ll_nickname);
        addChildClickViewIds(R.id.btn_fullscreen);
        addChildClickViewIds(R.id.tv_title);
        addChildClickViewIds(R.id.tv_desc);
        addChildClickViewIds(R.id.iv_image);
        addChildClickViewIds(R.id.ll_comment);
        addChildClickViewIds(R.id.ll_share);
        addChildClickViewIds(R.id.tv_publish);
    }

    @Override
    public int getItemType(@NonNull List<? extends AntiqueStoryFeedListBean.ContentBean> data, int position) {
        // An empty list, an index outside [0, size) or a null entry yields 0 instead of throwing.
        if (data.isEmpty()) return 0;
        if (position < 0 || position >= data.size()) return 0;
        if (data.get(position) == null) return 0;
        int type = data.get(position).ccType;
        // Example: ccType 3 returns 3, while ccType 6 (topic) or 5 falls through to TYPE_DEFAULT.
        if (type == TYPE_DEFAULT || type == TYPE_CREATE || type == TYPE_VIDEO || type == TYPE_IMAGE
                || type == TYPE_AUDIO) {
            return type;
        }
        return TYPE_DEFAULT;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position,
                                 @NonNull List<Object> payloads) {
        // Delegates unchanged to the base class, so payload binds follow the library's default
        // handling.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter adapter) {
        // Hands back the module produced by the interface's default method for the given adapter.
        return LoadMoreModule.super.addLoadMoreModule(adapter);
    }
}
