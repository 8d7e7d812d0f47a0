/*
 * Binds collection detail items to feed cells and lets callers change a single visible cell by its
 * adapter position. Binding fills the title, the description with tags, the comment count, the
 * like state and the publish list, and shows or hides the optional buttons. The position methods
 * all find the holder through findHolderAt. They do nothing when that cell isn't laid out. Holders
 * are kept in boundHolders from bind until recycle. The constructor resets the clean-mode flag
 * that all holders share.
 */
package com.cyvenor.detail.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArraySet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvenor.basecore.model.ReportShowData;
import com.cyvenor.basecore.report.ReportParams;
import com.cyvenor.basecore.ui.EllipsizeTagTextView;
import com.cyvenor.basecore.ui.customview.LikeView;
import com.cyvenor.comment.widget.LinearLayoutManagerWrapper;
import com.cyvenor.detail.bean.FeedListResponse;
import com.cyvenor.detail.viewmodel.FeedFragmentViewModel;
import com.cyvenor.mylibrary.R;

import java.util.List;
import java.util.Set;

import lib.base.common.util.ListUtils;
import lib.base.common.util.LogUtils;
import lib.app.core.router.JumpUrlParser;
import lib.app.core.config.ConfigManager;
import lib.app.core.report.ReportUtils;
import lib.app.core.like.LikeCallback;
import lib.app.detail.state.ItemState;
import lib.app.player.PlayParams;

/**
 * description:詳情流
 */
public class AntiqueDetailFeedAdapter extends BaseQuickAdapter<FeedListResponse.CollectionDetail, AntiqueDetailItemViewHolder> {
    /**
     * An ArraySet, so binding the same holder again keeps a single entry.
     */
    private final Set<AntiqueDetailItemViewHolder> boundHolders = new ArraySet<>();
    /**
     * Passed to every LikeView bind.
     */
    private PlayParams pageContext;

    public AntiqueDetailFeedAdapter(int layoutResId, @Nullable List<FeedListResponse.CollectionDetail> data, FeedFragmentViewModel viewModel, PlayParams pageContext) {
        super(layoutResId, data);
        this.pageContext = pageContext;

        // A static field, so constructing any adapter clears clean mode for all holders, including
        // those of other adapter instances.
        AntiqueDetailItemViewHolder.cleanMode = false;
        j(R.id.tv_feed_share, R.id.iv_anti_story,R.id.tv_antique_atlas);
    }

    @Override
    public void E(@NonNull AntiqueDetailItemViewHolder holder, FeedListResponse.CollectionDetail item) {
        if (boundHolders != null) {
            boundHolders.add(holder);
        }

        // The description view is reset before each bind, so text and state from a recycled item
        // don't carry over.
        holder.bindItem(item);
        holder.setText(R.id.tv_feed_title, item.getTitle());
        EllipsizeTagTextView tvFeedDesc = holder.findView(R.id.tv_feed_desc);
        tvFeedDesc.reset();
        // Tags take priority over the description. Star tags go to the view's own tag layout.
        // Plain tags get a span instead: tags "ABC" with description "xyz" give "ABC xyz", with
        // bold and colour over characters 0 to 3. An empty description gives just "ABC".
        if (!TextUtils.isEmpty(item.getTags())) {
            if (item.hasStarTag()) {
                tvFeedDesc.setContentWithTags(item.getCollectionDesc(), item.getTags());
            } else {
                SpannableString span = new SpannableString(item.getTags() + (TextUtils.isEmpty(item.getCollectionDesc()) ? "" : " " + item.getCollectionDesc()));
                span.setSpan(new StyleSpan(Typeface.BOLD), 0, item.getTags().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The colour is ARGB hex, white at about 70% opacity.
                span.setSpan(new ForegroundColorSpan(Color.parseColor("#B3FFFFFF")), 0, item.getTags().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvFeedDesc.setText(span);
            }
            tvFeedDesc.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(item.getCollectionDesc())) {
            if (item.hasStarTag()) {
                tvFeedDesc.setContent(item.getCollectionDesc());
            } else {
                tvFeedDesc.setText(item.getCollectionDesc());
            }
            tvFeedDesc.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the description keeps its layout space when there is
            // no text.
            tvFeedDesc.setVisibility(View.INVISIBLE);
        }
        tvFeedDesc.setCustomClickListener(v -> onStoryClick(holder, v));
        // Zero or negative counts show the placeholder text in place of a number.
        if (item.getCommentNum() > 0) {
            holder.setText(R.id.tv_feed_comment, LikeView.formatCount(item.getCommentNum()));
        } else {
            holder.setText(R.id.tv_feed_comment, "评论");
        }
        LikeView tvLike = holder.getView(R.id.tv_feed_like);

        tvLike.bind(pageContext, item.getCollectionId(), 1, item.getCollectNum(), item.isLiked(), new LikeCallback() {


            @Override
            public void onLikeChanged(boolean isLike, int likeNum) {
                // Writing the new state back to the item means a later rebind shows the current
                // like state and count.
                item.setIsCollect(isLike ? 1 : 0);
                item.setCollectNum(likeNum);
                ReportShowData reportShowData = new ReportShowData();

                reportShowData.setElement_content("收藏点击");
                reportShowData.setElement_id("artifact_follow");
                // The position is read when the like changes. It can be -1 (NO_POSITION) if the
                // holder is no longer bound.
                reportShowData.setItem_pos(String.valueOf(holder.getAbsoluteAdapterPosition()));
                reportShowData.setArtifactid(item.getCollectionId());
                ReportUtils.report(new ReportParams().add("page", "shubo_artifactDetail").add("contents", ReportUtils.serialize(reportShowData)));
            }
        });

        // The AI entry is hidden when there is no jump target or when the config disables it.
        holder.setGone(R.id.tv_feed_ai, TextUtils.isEmpty(item.getAiJump()) || !ConfigManager.getInstance().isAiEnabled());
        holder.setGone(R.id.tv_antique_atlas, !item.showAtlas());
        holder.setGone(R.id.layout_anti_explain, TextUtils.isEmpty(item.getAudioResUrl()));
        holder.setGone(R.id.tv_copyright_apply, TextUtils.isEmpty(item.getCopyright()));
        bindPublishList(item, holder);
    }

    private void bindPublishList(FeedListResponse.CollectionDetail item, AntiqueDetailItemViewHolder holder) {
        // The list is hidden when the item has no publishes or the config disables it. Otherwise a
        // new horizontal layout manager and adapter are set on every bind.
        if (ListUtils.isEmpty(item.getPublishes()) || !ConfigManager.getInstance().isPublishListEnabled()) {
            holder.setGone(R.id.rv_publish_list, true);
        } else {
            RecyclerView rvPublishList = holder.getView(R.id.rv_publish_list);
            rvPublishList.setLayoutManager(new LinearLayoutManagerWrapper(N(), LinearLayoutManager.HORIZONTAL, false));
            rvPublishList.setAdapter(createPublishAdapter(item));
            holder.setGone(R.id.rv_publish_list, false);
        }
    }

    @NonNull
    private static AntiqueDetailPublishAdapter createPublishAdapter(FeedListResponse.CollectionDetail item) {
        AntiqueDetailPublishAdapter publishAdapter = new AntiqueDetailPublishAdapter(R.layout.item_antique_deital_publist_item, item.getPublishes());
        // Ignores clicks on entries that aren't PublishFile, and on those with an empty jump URL.
        // Otherwise it routes through ARouter with the parsed URL.
        publishAdapter.C1((adapter, view1, position) -> {
            Object dataItem = adapter.getItem(position);
            if (dataItem instanceof FeedListResponse.CollectionDetail.PublishFile) {
                FeedListResponse.CollectionDetail.PublishFile innerEntity = (FeedListResponse.CollectionDetail.PublishFile) dataItem;
                if (!TextUtils.isEmpty(innerEntity.getJumpUrl())) {
                    ARouter.getInstance().build(JumpUrlParser.parse(innerEntity.getJumpUrl())).navigation();
                }
            }
        });
        return publishAdapter;
    }

    private void onStoryClick(AntiqueDetailItemViewHolder holder, View v) {
        // Passes this adapter, the story icon view and the holder's layout position.
        k0().m0(this, holder.getView(R.id.iv_anti_story), holder.getLayoutPosition());
    }

    public interface PayloadKeys {
        String REFRESH_PHOTO_PAYLOAD = "PAY_LOAD_REFRESH_PHOTO_VIEW_STATE";
    }

    /**
     * Logs the caller's stack trace on every call. It does nothing when the cell at that position
     * isn't laid out.
     */
    public void setCleanMode(int cellIndex, boolean isOpen) {
        LogUtils.log("testdev", "enterCleanMode stack:" + Log.getStackTraceString(new Throwable()));
        RecyclerView.ViewHolder viewHolder = findHolderAt(cellIndex);
        if (viewHolder instanceof AntiqueDetailItemViewHolder) {
            if (isOpen) {
                ((AntiqueDetailItemViewHolder) viewHolder).enterCleanMode();
            } else {
                ((AntiqueDetailItemViewHolder) viewHolder).exitCleanMode();
            }
        }
    }

    @Nullable
    private RecyclerView.ViewHolder findHolderAt(int cellIndex) {
        RecyclerView.ViewHolder viewHolder = null;
        RecyclerView recyclerView = p0();
        if (recyclerView != null) {
            viewHolder = recyclerView.findViewHolderForAdapterPosition(cellIndex);
        }
        return viewHolder;
    }

    /**
     * Returns the holder's isCurrent3DModule result, or false when the cell isn't on screen.
     */
    public boolean isCleanModeAt(int cellIndex) {
        RecyclerView.ViewHolder viewHolder = findHolderAt(cellIndex);
        if (viewHolder instanceof AntiqueDetailItemViewHolder) {
            return ((AntiqueDetailItemViewHolder) viewHolder).isCurrent3DModule();
        }
        return false;
    }

    public void stopPlayAt(int cellIndex) {
        RecyclerView.ViewHolder viewHolder = findHolderAt(cellIndex);
        if (viewHolder instanceof AntiqueDetailItemViewHolder) {
            ((AntiqueDetailItemViewHolder) viewHolder).hideExplain();
        }
    }

    public void resetStateAt(int cellIndex) {
        RecyclerView.ViewHolder viewHolder = findHolderAt(cellIndex);
        if (viewHolder instanceof AntiqueDetailItemViewHolder) {
            ((AntiqueDetailItemViewHolder) viewHolder).resetExplain();
        }
    }

    @Override
    public void onViewRecycled(@NonNull AntiqueDetailItemViewHolder holder) {
        super.onViewRecycled(holder);
        if (boundHolders != null) {
            boundHolders.remove(holder);
        }
    }

    /**
     * Shows the count as plain decimal text, not through LikeView.formatCount as binding does. It
     * also leaves the item's count unchanged, so a later rebind shows getCommentNum() again.
     */
    public void updateCommentCount(int position, int count) {
        RecyclerView recyclerView = p0();
        if (recyclerView != null) {
            RecyclerView.ViewHolder holder = findHolderAt(position);
            if (holder instanceof AntiqueDetailItemViewHolder) {
                if (count > 0) {
                    ((AntiqueDetailItemViewHolder) holder).setText(R.id.tv_feed_comment, "" + count);
                } else {
                    ((AntiqueDetailItemViewHolder) holder).setText(R.id.tv_feed_comment, "评论");
                }
            }
        }
    }

    /**
     * Pairs the current item at that position with the given state and passes both to the holder.
     * This happens only while the cell is laid out.
     */
    public void updateItemWith(int position, ItemState state) {
        RecyclerView recyclerView = p0();
        if (recyclerView != null) {
            RecyclerView.ViewHolder holder = findHolderAt(position);
            if (holder instanceof AntiqueDetailItemViewHolder) {
                FeedListResponse.CollectionDetail collectionDetail = getItem(position);
                ((AntiqueDetailItemViewHolder) holder).bindDetail(collectionDetail, state);
            }
        }
    }

    /**
     * Only affects a cell that is currently laid out.
     */
    public void clearItemStateAt(int cellIndex) {
        RecyclerView.ViewHolder viewHolder = findHolderAt(cellIndex);
        if (viewHolder instanceof AntiqueDetailItemViewHolder) {
            ((AntiqueDetailItemViewHolder) viewHolder).setupCleanModeToggle();
        }
    }
}
