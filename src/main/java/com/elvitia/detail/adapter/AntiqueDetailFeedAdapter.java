/*
 * Binds each collection detail into a full-page view holder with title, description, like, comment
 * count, optional entries and a horizontal publish list. Holders are added to `holders` when bound
 * and removed when recycled, so page selection events reach only live holders. Every
 * position-based method looks up the holder attached at that adapter position and does nothing
 * when none is on screen. Touch-intercept requests from nested publish lists are passed on through
 * `nestCallback`.
 */
package com.elvitia.detail.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArraySet;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.callback.DetailViewCallback;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.basecore.ui.EllipsizeTagTextView;
import com.elvitia.basecore.ui.customview.LikeView;
import com.elvitia.basecore.ui.feed.TagMap;
import com.elvitia.comment.widget.LinearLayoutManagerWrapper;
import com.elvitia.detail.bean.FeedListResponse;
import com.elvitia.detail.view.AntiqueNestRecyclerView;
import com.elvitia.detail.viewmodel.FeedFragmentViewModel;
import com.elvitia.mylibrary.R;

import app.util.CollectionUtils;
import app.util.Logger;
import app.common.DeepLinkRouter;
import app.config5.SwitchConfigManager;
import analytics.EventTracker;
import app.ui2.KeyboardCallback;
import app.common.task.TaskRequestBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class AntiqueDetailFeedAdapter extends BaseQuickAdapter<FeedListResponse.CollectionDetail, AntiqueDetailItemViewHolder> {
    /**
     * Holds the holders bound by `convert` and not yet recycled. Being a set, it does not grow
     * when the same holder is bound again.
     */
    public final Set<AntiqueDetailItemViewHolder> holders = new ArraySet<>();
    /**
     * Passed to each `LikeView` when it is bound.
     */
    public TaskRequestBuilder starter;

    /**
     * Payload key for a partial rebind. `AntiqueFeedBannerAdapter` checks the first payload
     * against it and only reapplies the zoom setting instead of reloading the image.
     */
    public interface PhotoPayload {
        String REFRESH_PHOTO_PAYLOAD = "PAY_LOAD_REFRESH_PHOTO_VIEW_STATE";
    }

    /**
     * Receives disallow-intercept requests from the nested publish lists. While null, those
     * requests are dropped.
     */
    public AntiqueNestRecyclerView.InterceptListener nestCallback;

    public void setNestCallback(AntiqueNestRecyclerView.InterceptListener nestCallback) {
        this.nestCallback = nestCallback;
    }

    /**
     * `cleanMode` is a static field of the holder class, so resetting it here starts every holder
     * of this adapter outside clean mode.
     */
    public AntiqueDetailFeedAdapter(int layoutResId, @Nullable List<FeedListResponse.CollectionDetail> data, FeedFragmentViewModel viewModel, TaskRequestBuilder starter) {
        super(layoutResId, data);
        this.starter = starter;
        AntiqueDetailItemViewHolder.cleanMode = false;
        // Only these child views report clicks to the item-child click listener.
        addChildClickViewIds(
                R.id.tv_feed_share,
                R.id.iv_anti_story,
                R.id.tv_antique_atlas
        );
    }

    @NonNull
    public static AntiqueDetailPublishAdapter createPublishAdapter(FeedListResponse.CollectionDetail item) {
        AntiqueDetailPublishAdapter publishAdapter = new AntiqueDetailPublishAdapter(R.layout.item_antique_deital_publist_item, item.getPublishes());
        publishAdapter.setOnItemClickListener((baseAdapter, view, position) ->  {

            Object publishItem = baseAdapter.getItem(position);
            if (publishItem instanceof FeedListResponse.CollectionDetail.PublishFile) {
                FeedListResponse.CollectionDetail.PublishFile publishFile = (FeedListResponse.CollectionDetail.PublishFile) publishItem;
                if (!TextUtils.isEmpty(publishFile.getJumpUrl())) {
                    ARouter.getInstance().build(DeepLinkRouter.resolve(publishFile.getJumpUrl())).navigation();
                }
            }

        });
        return publishAdapter;
    }

    @Override
    public void convert(@NonNull AntiqueDetailItemViewHolder helper, FeedListResponse.CollectionDetail item) {
        if (holders != null) {
            holders.add(helper);
        }
        helper.setPosition(getItemPosition(item), item);
        helper.bindFeedItem(item);
        helper.setText(R.id.tv_feed_title, item.getTitle());
        bindDescription(helper, item);

        // A positive count is shown in `LikeView`'s short format. Zero or less shows a fixed text
        // label instead.
        if (item.getCommentNum() > 0) {
            helper.setText(R.id.tv_feed_comment, LikeView.formatCount(item.getCommentNum()));
        } else {
            helper.setText(R.id.tv_feed_comment, "评论");
        }

        LikeView likeView = helper.getView(R.id.tv_feed_like);
        // The callback's boolean is stored as the item's collect flag (1 or 0) and its int as the
        // collect count. A click event is then reported, so the item stays in step when the page
        // is rebound.
        likeView.bind(starter, item.getCollectionId(), 1, item.getCollectNum(), item.isLiked(), new KeyboardCallback() {
            @Override
            public void onKeyboardChanged(boolean bKeyboard, int keyboardHeight) {
                item.setIsCollect(bKeyboard ? 1 : 0);
                item.setCollectNum(keyboardHeight);
                ReportShowData showData = new ReportShowData();
                showData.setElement_content("收藏点击");
                showData.setElement_id("artifact_follow");
                // Reads the holder's position at click time, which can differ from the position at
                // bind time if items moved.
                showData.setItem_pos(String.valueOf(helper.getAbsoluteAdapterPosition()));
                showData.setArtifactid(item.getCollectionId());
                EventTracker.reportNewClick(new ReportParams().add("page", "shubo_artifactDetail").add("contents", EventTracker.toJsonFiltered(showData)));
            }
        });

        // The AI entry needs both a non-empty jump value and the interact-work switch to be shown.
        helper.setGone(R.id.tv_feed_ai, TextUtils.isEmpty(item.getAiJump()) || !SwitchConfigManager.getInstance().isInteractWorkEnabled());
        helper.setGone(R.id.tv_antique_atlas, !item.showAtlas());
        helper.setGone(R.id.tv_copyright_apply, TextUtils.isEmpty(item.getCopyright()));


        //如果publishes 不为空 并且关联数藏开关为开, 显示数藏列表
        bindPublishList(item, helper);
    }

    /**
     * Hides the list when there are no publishes or the trade switch is off. Otherwise it sets a
     * fresh horizontal layout manager and adapter on every bind, because a reused holder may still
     * show another item's list.
     */
    public final void bindPublishList(FeedListResponse.CollectionDetail item, @NonNull AntiqueDetailItemViewHolder helper) {
        if (CollectionUtils.isEmpty(item.getPublishes()) || !SwitchConfigManager.getInstance().isBtnTradeEnabled()) {
            helper.setGone(R.id.rv_publish_list, true);
        } else {
            AntiqueNestRecyclerView view = helper.getView(R.id.rv_publish_list);
            view.setLayoutManager(new LinearLayoutManagerWrapper(getContext(), LinearLayoutManagerWrapper.HORIZONTAL, false));
            view.setAdapter(createPublishAdapter(item));
            helper.setGone(R.id.rv_publish_list, false);

            // Forwards the nested list's intercept requests outward so a horizontal swipe in the
            // list is not taken over by the outer pager.
            view.setCallback(disallowIntercept -> {
                if (nestCallback != null) {
                    nestCallback.requestDisallowInterceptTouchEvent(disallowIntercept);
                }
            });
        }
    }


    /**
     * Has an effect only when a holder for `position` is currently attached; otherwise the call is
     * ignored.
     */
    public void setCleanMode(int position,boolean cleanMode) {
        Logger.debug("testlog","enterCleanMode stack:" + android.util.Log.getStackTraceString(new Throwable()));

        RecyclerView.ViewHolder vh = findViewHolderAt(position);
        if (vh instanceof AntiqueDetailItemViewHolder) {
            if (cleanMode){
                ((AntiqueDetailItemViewHolder) vh).enterCleanMode();
            } else {
                ((AntiqueDetailItemViewHolder) vh).exitCleanMode();
            }
        }
    }

    @Nullable
    public final RecyclerView.ViewHolder findViewHolderAt(int position) {
        RecyclerView recyclerView = getRecyclerViewOrNull();
        if (recyclerView != null) {
            return recyclerView.findViewHolderForAdapterPosition(position);
        }
        return null;
    }

    /**
     * Chooses one of five layouts for the description. Tags with star labels use the tag-label
     * view. Tags without them become a bold, dimmed prefix. Description alone may still carry star
     * labels or be plain text. With neither, the view is hidden. The description tap is redirected
     * to the story entry.
     */
    public final void bindDescription(@NonNull AntiqueDetailItemViewHolder helper, FeedListResponse.CollectionDetail item) {
        EllipsizeTagTextView tvMultiAuth = helper.findView(R.id.tv_feed_desc);

        // Clears state left from a previous item, since the view is reused across bindings.
        tvMultiAuth.reset();
        if (!TextUtils.isEmpty(item.getTags())) {
            if(item.hasStarTag()){
                // Copies each label from the response type into the `TagMap` type that the text
                // view accepts.
                List<TagMap.OperationLabel> operationLabels = new ArrayList<>();
                for (FeedListResponse.CollectionDetail.OperationLabel label : item.getTagMap().getOperation_label()) {
                    TagMap.OperationLabel operationLabel = new TagMap.OperationLabel();
                    operationLabel.setStyleId(label.getStyleId());
                    operationLabel.setTagName(label.getTagName());
                    operationLabels.add(operationLabel);
                }
                tvMultiAuth.setTagLabelsAndDesc(item.getCollectionDesc(), item.getTags(), operationLabels);
            }else{
                // Joins with a single space only when a description exists. For example, tags "AB"
                // and description "xyz" give "AB xyz", while an empty description gives just "AB".
                SpannableString tagStr = new SpannableString(item.getTags() + (TextUtils.isEmpty(item.getCollectionDesc()) ? "" : " " + item.getCollectionDesc()));
                // The span covers only the tag prefix. In the example above that is characters 0
                // to 2, leaving the description in default style.
                tagStr.setSpan(new StyleSpan(Typeface.BOLD), 0, item.getTags().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // ARGB white with partial alpha, so the tags read slightly dimmer than the
                // description.
                tagStr.setSpan(new ForegroundColorSpan(Color.parseColor("#B3FFFFFF")), 0, item.getTags().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvMultiAuth.setText(tagStr);
            }
            tvMultiAuth.setVisibility(View.VISIBLE);
        } else {
            if (!TextUtils.isEmpty(item.getCollectionDesc())) {
                if(item.hasStarTag()){
                    List<TagMap.OperationLabel> operationLabels = new ArrayList<>();
                    for (FeedListResponse.CollectionDetail.OperationLabel label : item.getTagMap().getOperation_label()) {
                        TagMap.OperationLabel operationLabel = new TagMap.OperationLabel();
                        operationLabel.setStyleId(label.getStyleId());
                        operationLabel.setTagName(label.getTagName());
                        operationLabels.add(operationLabel);
                    }
                    tvMultiAuth.setTagLabels(item.getCollectionDesc(), operationLabels);
                }else{
                    tvMultiAuth.setText(item.getCollectionDesc());
                }
                tvMultiAuth.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the view's space in the layout, so surrounding views do not
                // shift between items.
                tvMultiAuth.setVisibility(View.INVISIBLE);
            }
        }


        // A click on the description is handled like a click on the story icon
        tvMultiAuth.setCustomClickListener(view -> onCoverClick(helper, view));
    }


    /**
     * Returns whether the attached holder's current file is 3D. Returns false when no holder is
     * attached at `position`.
     */
    public boolean isItemPlaying(int position){
        RecyclerView.ViewHolder vh = findViewHolderAt(position);
        if (vh instanceof AntiqueDetailItemViewHolder) {
            return ((AntiqueDetailItemViewHolder) vh).isCurrentFile3D();
        }
        return false;
    }


    /**
     * Sends the selected position to every tracked holder, not only the one at that position, so
     * each holder compares the position itself.
     */
    public void dispatchPageSelected(int position){
        if (!CollectionUtils.isEmpty(holders)) {
            for (Iterator<AntiqueDetailItemViewHolder> iterator = holders.iterator(); iterator.hasNext(); ) {
                AntiqueDetailItemViewHolder holder = iterator.next();
                holder.onPageSelected(position);
            }
        }
    }

    /**
     * Like `dispatchPageSelected`, every tracked holder receives the unselected position.
     */
    public void dispatchPageUnselected(int position){
        if (!CollectionUtils.isEmpty(holders)) {
            for (Iterator<AntiqueDetailItemViewHolder> iterator = holders.iterator(); iterator.hasNext(); ) {
                AntiqueDetailItemViewHolder holder = iterator.next();
                holder.onPageUnselected(position);
            }
        }
    }


    @Override
    public void onViewRecycled(@NonNull AntiqueDetailItemViewHolder holder) {
        super.onViewRecycled(holder);
        if (holders != null) {
            holders.remove(holder);
        }
    }

    /**
     * Updates only the attached holder, writing the count as a plain decimal string. Zero or less
     * shows the fixed label, as in `convert`.
     */
    public void updateCommentCount(int pos, int count) {
        if (getRecyclerViewOrNull() == null) {
            return;
        }

        RecyclerView.ViewHolder comment = findViewHolderAt(pos);
        if (comment instanceof AntiqueDetailItemViewHolder) {
            if (count > 0) {
                ((AntiqueDetailItemViewHolder) comment).setText(R.id.tv_feed_comment, count + "");
            } else {
                ((AntiqueDetailItemViewHolder) comment).setText(R.id.tv_feed_comment, "评论");
            }
        }
    }

    /**
     * Rebinds the collection view of the attached holder with the item at `position` and the given
     * resource. It does nothing while the adapter is detached or the holder is off screen.
     */
    public void updateItemView(int position, DetailViewCallback resource) {
        if (getRecyclerViewOrNull() == null) {
            return;
        }
        RecyclerView.ViewHolder comment = findViewHolderAt(position);
        if (comment instanceof AntiqueDetailItemViewHolder) {
            FeedListResponse.CollectionDetail item = getItem(position);
            ((AntiqueDetailItemViewHolder) comment).bindCollection(item, resource);
        }
    }

    /**
     * Re-runs the holder's double-touch setup for the attached holder only.
     */
    public void resetItemView(int position) {
        RecyclerView.ViewHolder viewHolder = findViewHolderAt(position);
        if (viewHolder instanceof AntiqueDetailItemViewHolder) {
            ((AntiqueDetailItemViewHolder) viewHolder).setupDoubleTouch();
        }
    }

    /**
     * Routes the tap to the item-child click listener as if the story icon were clicked, using the
     * holder's current layout position.
     */
    private void onCoverClick(AntiqueDetailItemViewHolder helper, View item) {
        getOnItemChildClickListener().onItemChildClick(this,  helper.getView(R.id.iv_anti_story), helper.getLayoutPosition());
    }
}
