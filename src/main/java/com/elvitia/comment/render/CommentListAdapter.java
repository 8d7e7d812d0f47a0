/*
 * Keeps comments mixed with special rows told apart by viewType: -99 the hot/new tab header, -10 a
 * notice, -777 a top item, 100 an ad and 101 a special business item, plus header, footer and
 * empty rows. getLayoutRes maps each type to a layout. sortType (2 by default, 3 for newest) picks
 * the highlighted tab. Most add methods compare it with the caller's sort, so data for another
 * sort is dropped. Ordinary comments, ads and praise state are drawn by the CommentRenderer, and a
 * praise change rebinds a single row through a payload. Tapping a tab calls setSortType, which
 * clears the list and passes the new sort to the renderer's setFilter.
 */
package com.elvitia.comment.render;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.clicks.DoubleClickUtil;
import app.util.CollectionUtils;
import app.util.ScreenUtil;

import com.elvitia.comment.R;
import com.elvitia.comment.bean.CommentEntity;
import com.elvitia.comment.widget.CommentRecyclerAdapter;
import com.elvitia.comment.widget.CommentRecyclerViewHolder;

import java.util.List;

/**
 * 评论列表
 */
public class CommentListAdapter extends CommentRecyclerAdapter<CommentEntity.Data.Comment> {
    /**
     * Marks a praise-only change; onBindItem sees it and refreshes just the praise views.
     */
    public static final String PRAISE_UPDATE_PAYLOAD = "msg_update_praise";
    public final Context context;
    public int sortType = 2;//默认热门
    public final CommentRenderer listener;
    public String topicId;
    public String topicName;
    public boolean praiseEnabled;

    public CommentListAdapter(Activity context, List<CommentEntity.Data.Comment> list, CommentRenderer listener, int sortType) {
        super(list, context.getLayoutInflater());
        this.context = context;
        this.listener = listener;
        int videoHeight = ScreenUtil.getScreenHeight2(context);
        int sreenWidth = ScreenUtil.getScreenWidth2(context);
        // Height of a 16:9 area on the shorter screen side plus 40dp. For a 1080 by 2340 px
        // screen, 1080*9/16 gives 607 px, and the 40dp in pixels is added to that.
        this.headerHeight = (Math.min(videoHeight, sreenWidth) * 9) / 16 + ScreenUtil.dipToPx(context, 40);
    }

    /**
     * 插入评论
     */
    public void insertComment(CommentEntity.Data.Comment comment, int type) {
        List<CommentEntity.Data.Comment> list = getItems();
        if (list == null) {
            return;
        }
        // A hot/new header is never added twice: a -99 type or a -99 comment is skipped once the
        // list already holds one.
        if ((-99 == type || comment.viewType == -99) && hasHotHeader()) {
            return;
        }
        // A matching sort, -11 or -99 appends at the end. -10 and 101 have their own branches
        // below, and any other type is dropped.
        if (sortType == type || type == -11 || type == -99) {
            getItems().add(comment);
            notifyItemInserted(getItems().size() - 1);
        } else if (type == -10) {
            // A -10 notice goes to index 1, behind the first row, or to index 0 when the list is
            // empty.
            if (getItems().isEmpty()) {
                //如果原来的集合是空的，则顺序添加
                getItems().add(comment);
                notifyItemInserted(getItems().size() - 1);
            } else {
                getItems().add(1, comment);
                notifyItemInserted(1);
            }
        } else if (type == 101) {
            if (getItems().isEmpty()) {
                getItems().add(comment);
                notifyItemInserted(getItems().size() - 1);
            } else {
                // A 101 item goes after a leading top item (-777) plus a notice that follows it,
                // or after a leading notice. For example, [-777, -10, c] puts it at 2, [-10, c] at
                // 1 and [c] at 0.
                int position = 0;
                if (getItems().get(0).viewType == -777) {
                    position = 1;
                    if (getItems().size() >= 2 && getItems().get(1).viewType == -10) {
                        position = 2;
                    }
                } else if (getItems().get(0).viewType == -10) {
                    position = 1;
                }
                getItems().add(position, comment);
                notifyItemInserted(position);
            }
        }
    }

    /**
     * 添加评论
     */
    public void prependComment(CommentEntity.Data.Comment comment) {
        List<CommentEntity.Data.Comment> list = getItems();
        if (list == null) {
            return;
        }
        getItems().add(0, comment);
        notifyItemInserted(0);
    }

    public void appendComments(List<CommentEntity.Data.Comment> list, int sortType) {
        if (getItems() == null) {
            return;
        }
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        int position = getItems().size();
        // A page for a sort other than the current one is dropped. The notify covers only the new
        // tail: 10 items plus 5 gives inserted(10, 5).
        if (this.sortType == sortType) {
            getItems().addAll(list);
            notifyItemRangeInserted(position, getItems().size() - position);
        }
    }


    public boolean insertAfterHotHeader(CommentEntity.Data.Comment comment, int sortType) {
        List<CommentEntity.Data.Comment> list = getItems();
        if (list == null) {
            return false;
        }
        boolean flag = false;
        if (this.sortType == sortType) {
            flag = true;
            // With no hot header, indexOfHotHeader gives -1 and the comment goes to index 0;
            // otherwise it goes right after the header. Inserting after the header leaves its
            // index unchanged, so the second call gives the same position.
            getItems().add(indexOfHotHeader() + 1, comment);
            notifyItemInserted(indexOfHotHeader() + 1);
        }
        return flag;
    }

    public void setSortType(int sortType) {
        List<CommentEntity.Data.Comment> list = getItems();
        if (list == null) {
            return;
        }
        // Only a real change acts: the list is emptied and the renderer's setFilter receives the
        // new sort. Tapping the active tab again does nothing.
        if (this.sortType != sortType) {
            this.sortType = sortType;
            getItems().clear();
            listener.setFilter(this.sortType);
        }
    }

    public void resetSortType() {
        // Sets the sort back to 2 without clearing items or telling the renderer.
        this.sortType = 2;
    }

    public int getSortType() {
        return this.sortType;
    }

    public void clearComments() {
        List<CommentEntity.Data.Comment> list = getItems();
        if (list != null) {
            getItems().clear();
        }
        notifyDataSetChanged();
    }

    public void removeAdItem(int sortType) {
        if (sortType != this.sortType) {
            return;
        }
        if (CollectionUtils.isEmpty(getItems())) {
            return;
        }
        int index = -1;
        // The scan runs over the whole list without stopping, so when several ads exist only the
        // last one is removed.
        for (int i = 0, size = getItems().size(); i < size; i++) {
            if (getItems().get(i) != null && getItems().get(i).viewType == 100) {
                index = i;
            }
        }
        if (index != -1) {
            getItems().remove(index);
            notifyItemRemoved(index);
        }
    }

    public int indexOfHotHeader() {
        // Returns the first -99 row, or -1 for a null or empty list or when no header is present.
        if (CollectionUtils.isEmpty(getItems())) {
            return -1;
        }
        for (int i = 0, size = getItems().size(); i < size; i++) {
            if (getItems().get(i).viewType == -99) {
                return i;
            }
        }
        return -1;

    }

    public final boolean hasHotHeader() {
        for (int i = 0; i < getItems().size(); i++) {
            if (getItems().get(i).viewType == -99) {
                return true;
            }
        }
        return false;
    }

    public void addCommentAndRefresh(CommentEntity.Data.Comment comment, int sortType) {
        List<CommentEntity.Data.Comment> list = getItems();
        if (list == null) {
            return;
        }
        if (this.sortType == sortType) {
            getItems().add(comment);
            notifyDataSetChanged();
        }
    }

    /**
     * 将view的leftMargin从start动画过渡到end
     */
    public final void animateLeftMargin(final View view, int start, int end) {
        // Animates leftMargin from start to end over 250 ms. Each value is written only while the
        // view's params are RelativeLayout.LayoutParams.
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams){
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
                    params.leftMargin = value;
                    view.setLayoutParams(params);
                }
            }
        });
        animator.setDuration(250);
        animator.start();
    }


    @Override
    public int getLayoutRes(int viewType) {
        switch (viewType) {
            // Types -55 and -22 share the header layout. Any unlisted type, ordinary comments
            // included, uses item_comment.
            case -55:
            case -22:
                return R.layout.item_comment_header;
            case -44:
                return R.layout.item_comment_footer;
            case -77:
                return R.layout.item_comment_footer2;
            case -78:
                return R.layout.item_comment_footer2_fold;
            case -88:
                return R.layout.item_no_comment;
            case -10:
                return R.layout.item_vod_notice;
            case 100:
                return R.layout.empty_ad_layout;
            case 101:
                return R.layout.item_comment_special_business;
            case -99:
                return R.layout.item_hot_new_comment_header;
            default:
                return R.layout.item_comment;
        }
    }

    @Override
    public void onBindItem(final CommentRecyclerViewHolder holder, final int position, CommentEntity.Data.Comment item, @NonNull List<Object> payloads) {
        //根据payload更新列表点赞状态
        if (!payloads.isEmpty() && TextUtils.equals((CharSequence) payloads.get(0), PRAISE_UPDATE_PAYLOAD)) {
            listener.bindPraise(holder, position, item);
            return;
        }

        if (getDataItemViewType(position) == 100) {
            listener.bindAd(holder, position, item);
        } else if (getDataItemViewType(position) == -777) {
            bindTopItem(holder);
        } else if (getDataItemViewType(position) == -99) {
            bindSortTabs(holder);
        } else {
            // -1000 means there is no neighbour: row 0 has no previous row and the last row has no
            // next one.
            int preViewType = -1000;
            int nextViewType = -1000;
            if (position >= 1 && !getItems().isEmpty() && getItems().size() > position - 1) {
                preViewType = getItems().get(position - 1).viewType;
            }
            if (!getItems().isEmpty() && getItems().size() > position + 1) {
                nextViewType = getItems().get(position + 1).viewType;
            }
            // Passes the neighbours' view types and whether the hot sort (2) is active.
            listener.bindItem(holder, position, item, sortType == 2, preViewType, nextViewType);
        }
    }


    public int headerHeight;

    public final void bindTopItem(CommentRecyclerViewHolder holder) {
    }

    @Override
    public int getDataItemViewType(int location) {
        CommentEntity.Data.Comment getEntity = getItems().get(location);
        // A null entry reports view type 0.
        if (getEntity == null)
            return 0;
        return getEntity.viewType;
    }

    public final void bindSortTabs(CommentRecyclerViewHolder holder) {
        TextView tvHotTitle = (TextView) holder.getView(R.id.tv_hot_title);
        TextView tvNewTitle = (TextView) holder.getView(R.id.tv_new_title);
        if (tvHotTitle != null && tvNewTitle != null) {
            // Sort 2 highlights the hot tab and sort 3 the new tab; any other value greys both
            // tabs.
            if (this.sortType == 2) {
                highlightTab(tvHotTitle, tvNewTitle);
            } else if (this.sortType == 3) {
                highlightTab(tvNewTitle, tvHotTitle);
            } else {
                tvNewTitle.setTextColor(tvNewTitle.getResources().getColor(R.color.color_666666));
                tvHotTitle.setTextColor(tvHotTitle.getResources().getColor(R.color.color_666666));
                tvNewTitle.setBackgroundResource(R.drawable.bg_comment_no_select);
                tvHotTitle.setBackgroundResource(R.drawable.bg_comment_no_select);
            }

            tvHotTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DoubleClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    setSortType(2);
                }
            });

            tvNewTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DoubleClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    setSortType(3);
                }
            });
        }
    }

    public final void highlightTab(TextView tabSelected, TextView tabUnselected) {
        if (!(tabUnselected == null || tabSelected == null)) {
            tabSelected.setTextColor(tabSelected.getResources().getColor(R.color.color_FF4500));
            tabSelected.setBackgroundResource(R.drawable.bg_commet_select);
            tabUnselected.setTextColor(tabUnselected.getResources().getColor(R.color.color_666666));
            tabUnselected.setBackgroundResource(R.drawable.bg_comment_no_select);
        }
    }

    public boolean isPraiseEnabled() {
        return this.praiseEnabled;
    }

    public void setPraiseEnabled(boolean praiseEnabled) {
        this.praiseEnabled = praiseEnabled;
    }

    public boolean isNewSort() {
        return this.sortType == 3;
    }

    /**
     * Rebinds only the first row whose commentId matches, with the praise payload; if nothing
     * matches, nothing is notified.
     */
    public void notifyPraiseChanged(long id) {
        if (CollectionUtils.isEmpty(getItems())) {
            return;
        }
        int positionForNotify = -1;
        for (int i = 0; i < getItems().size(); i++) {
            CommentEntity.Data.Comment item = getItems().get(i);
            if (item != null && item.commentId == id) {
                positionForNotify = i;
                break;
            }
        }
        if (positionForNotify != -1) {
            notifyItemChanged(positionForNotify, PRAISE_UPDATE_PAYLOAD);
        }
    }

    public void removeComment(CommentEntity.Data.Comment itemComment) {
        List<CommentEntity.Data.Comment> list = getItems();
        if (list == null) {
            return;
        }
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        if (itemComment == null) {
            return;
        }
        int idx = -1;
        // The loop runs from the end without breaking, so idx ends at the lowest matching index
        // and only that row is removed.
        for (int i = getItems().size() - 1; i >= 0; i--) {
            CommentEntity.Data.Comment item = getItems().get(i);
            if (item != null && item.commentId == itemComment.commentId) {
                idx = i;
            }
        }
        if (idx >= 0) {
            getItems().remove(idx);
            notifyItemRemoved(idx);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull CommentRecyclerViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }
}
