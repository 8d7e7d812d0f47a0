/*
 * Feeds a RecyclerView of comments, where one list mixes comment rows with special rows chosen by
 * each item's viewType: -99 is the hot/new tab header, 100 an ad, -777 a top item and -10 a
 * notice, and other values mean headers, footers or empty states. Binding of ads, comments and
 * praise counts is passed to the CommentCallback, while the adapter keeps the tab state in
 * sortMode (2 hot, 3 new). Most insert and remove methods take a switchMode and act only when it
 * equals the current sortMode, so results loaded for a tab the user has left are dropped.
 * switchTab empties the list and asks the callback to reload for the new mode.
 */
package com.cyvenor.comment.render;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cyvenor.comment.R;
import com.cyvenor.comment.bean.CommentEntity;
import com.cyvenor.comment.widget.CommentRecyclerAdapter;
import com.cyvenor.comment.widget.CommentRecyclerViewHolder;

import java.util.List;

import lib.base.common.util.DensityUtils;
import lib.base.common.util.ListUtils;
import lib.core.app.util.ClickUtils;
import lib.core.comment.callback.CommentCallback;

public class CommentListAdapter extends CommentRecyclerAdapter<CommentEntity.Data.Comment> {
    private boolean expanded;
    private final CommentCallback callback;
    /**
     * Payload that notifyPraiseChanged passes to notifyItemChanged; bindItem matches it to refresh
     * only the praise views of that row.
     */
    private static final String praiseUpdatePayload = "msg_update_praise";
    
    public int coverHeight;
    // 2 -> 最热，
    // 3 -> 最新
    private int sortMode = 2;
    public String targetId;
    public String targetType;

    private final Context context;

    public CommentListAdapter(Activity context, List<CommentEntity.Data.Comment> datas
            , CommentCallback listener, int sortMode) {
        super(datas, context.getLayoutInflater());
        this.context = context;
        callback = listener;
        // Height of a 16:9 area across the shorter screen side plus 40dp; e.g. a 1080x2340 screen
        // gives 1080 * 9 / 16 = 607 (integer division drops the .5) plus 40dp in pixels.
        coverHeight = Math.min(DensityUtils.getScreenWidth(context), DensityUtils.getScreenHeight(context)) * 9 / 16
                + DensityUtils.dip2px(context, 40.0F);
    }

    /**
     * Scans for a tab-header row (viewType -99); addComment uses it so that it never adds a second
     * header.
     */
    private boolean hasHeaderItem() {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).viewType == -99) {
                return true;
            }
        }
        return false;
    }

    /**
     * Animates the view's leftMargin from one value to another over 250 ms and re-applies the
     * layout params each frame so the change takes effect; views whose params are not
     * RelativeLayout params are left as they are.
     */
    private void animateLeftMargin(View view, int from, int to) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(from, to);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
                    params.leftMargin = value;
                    view.setLayoutParams(params);
                }
            }
        });
        valueAnimator.setDuration(250L);
        valueAnimator.start();
    }

    private void bindTopItem(CommentRecyclerViewHolder holder) {
    }

    /**
     * Colours the two tab titles from sortMode: the active one orange with the selected
     * background, the other grey; any mode besides 2 or 3 greys both. Clicks are debounced and go
     * to switchTab, which ignores the tab that is already active.
     */
    private void bindTabHeader(CommentRecyclerViewHolder holder) {
        TextView textHot = (TextView) holder.getView(R.id.tv_hot_title);
        final TextView textNew = (TextView) holder.getView(R.id.tv_new_title);
        if (textHot != null && textNew != null) {
            if (sortMode == 2) {
                highlightTab(textHot, textNew);
            } else if (sortMode == 3) {
                highlightTab(textNew, textHot);
            } else {
                textNew.setTextColor(textNew.getResources().getColor(R.color.color_666666));
                textHot.setTextColor(textHot.getResources().getColor(R.color.color_666666));
                textNew.setBackgroundResource(R.drawable.bg_comment_no_select);
                textHot.setBackgroundResource(R.drawable.bg_comment_no_select);
            }
            textHot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastDoubleClick()) {
                        return;
                    }

                    switchTab(2);
                }
            });
            textNew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastDoubleClick()) {
                        return;
                    }
                    switchTab(3);
                }
            });
        }
    }

    /**
     * Marks normalView as the selected tab and greyView as unselected, so the order of the
     * arguments decides which tab looks active.
     */
    private void highlightTab(TextView normalView, TextView greyView) {
        if (greyView == null || normalView == null) {
            return;
        }
        normalView.setTextColor(normalView.getResources().getColor(R.color.color_FF4500));
        normalView.setBackgroundResource(R.drawable.bg_commet_select);
        greyView.setTextColor(greyView.getResources().getColor(R.color.color_666666));
        greyView.setBackgroundResource(R.drawable.bg_comment_no_select);
    }

    @Override
    public void bindItem(CommentRecyclerViewHolder holder, int position, CommentEntity.Data.Comment comment
            , @NonNull List<Object> payloads) {
        // A praise-update payload only refreshes the praise views; the full bind by view type
        // below is skipped.
        if (!payloads.isEmpty() && TextUtils.equals((CharSequence) payloads.get(0), praiseUpdatePayload)) {
            callback.updatePraise(holder, position, comment);
            return;
        }

        // Types without a branch here, such as plain comments, headers, footers and notices, all
        // go to bindComment.
        if (getDataViewType(position) == 100) {
            callback.bindAd(holder, position, comment);
        } else if (getDataViewType(position) == -777) {
            bindTopItem(holder);
        } else if (getDataViewType(position) == -99) {
            bindTabHeader(holder);
        } else {
            // -1000 表示没有相邻条目
            int lastType = -1000, nextType = -1000;
            // Neighbour view types let the callback adjust a row for what sits above and below it;
            // e.g. at position 0 lastType stays -1000, and on the last row nextType stays -1000.
            if (position >= 1 && !data.isEmpty() && data.size() > position - 1) {
                lastType = data.get(position - 1).viewType;
            }
            if (!data.isEmpty() && data.size() > position + 1) {
                nextType = data.get(position + 1).viewType;
            }

            // The boolean tells the callback whether the hot tab (mode 2) is showing.
            callback.bindComment(holder, position, comment, sortMode == 2, lastType, nextType);

        }

    }

    @Override
    public void onViewAttachedToWindow(@NonNull CommentRecyclerViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public int getDataViewType(int position) {
        // A null entry reports type 0, which getItemLayoutRes maps to the plain comment layout and
        // bindItem sends to bindComment.
        CommentEntity.Data.Comment item = data.get(position);
        if (item == null) {
            return 0;
        }
        return item.viewType;
    }

    @Override
    public int getItemLayoutRes(int viewType) {
        // -55 and -22 share the header layout, and any type not listed, including 0 from a null
        // item, gets item_comment.
        if (viewType == -10) {
            return R.layout.item_vod_notice;
        }
        if (viewType == -55 || viewType == -22) {
            return R.layout.item_comment_header;
        }
        if (viewType == -44) {
            return R.layout.item_comment_footer;
        }
        if (viewType == -77) {
            return R.layout.item_comment_footer2;
        }
        if (viewType == -78) {
            return R.layout.item_comment_footer2_fold;
        }
        if (viewType == -88) {
            return R.layout.item_no_comment;
        }
        if (viewType == 100) {
            return R.layout.empty_ad_layout;
        }
        if (viewType == -99) {
            return R.layout.item_hot_new_comment_header;
        }
        if (viewType == 101) {
            return R.layout.item_comment_special_business;
        }
        return R.layout.item_comment;
    }

    /**
     * Places one item by switchMode: the current sortMode, -11 or -99 append it; -10 puts it at
     * index 1, just after the first row; 101 puts it after a leading top item and/or notice; any
     * other mode drops it.
     */
    public void addComment(CommentEntity.Data.Comment item, int switchMode) {
        if (data == null) {
            return;
        }
        // A second tab header is refused, whether the request uses mode -99 or the item itself is
        // a header.
        if (-99 == switchMode
                || item.viewType == -99) {
            if (hasHeaderItem()) {
                return;
            }
        }
        if (sortMode == switchMode || switchMode == -11
                || switchMode == -99) {
            data.add(item);
            notifyItemInserted(data.size() - 1);
        } else if (switchMode == -10) {
            if (data.isEmpty()) {
                data.add(item);
                notifyItemInserted(data.size() - 1);
            } else {
                data.add(1, item);
                notifyItemInserted(1);
            }
        } else if (switchMode == 101) {
            if (data.isEmpty()) {
                data.add(item);
                notifyItemInserted(data.size() - 1);
            } else {
                // Example: [-777, -10, ...] gives index 2, [-777, comment] gives 1, [-10, ...]
                // gives 1, and any other first row gives 0.
                int index = 0;
                if (data.get(0).viewType == -777) {
                    if (data.size() >= 2 && data.get(1).viewType == -10) {
                        index = 2;
                    } else {
                        index = 1;
                    }
                } else if (data.get(0).viewType == -10) {
                    index = 1;
                }
                data.add(index, item);
                notifyItemInserted(index);
            }

        }
        
    }

    /**
     * Inserts at the top whatever the current sortMode is.
     */
    public void addFirstComment(CommentEntity.Data.Comment item) {
        if (data == null) {
            return;
        }
        data.add(0, item);
        notifyItemInserted(0);
        
    }

    /**
     * Appends a page only for the active tab; start is taken before the add so the range covers
     * just the new rows, e.g. 20 rows plus 10 new ones notify range (20, 10).
     */
    public void appendComments(List<CommentEntity.Data.Comment> comments, int switchMode) {
        if (data == null || ListUtils.isEmpty(comments)) {
            return;
        }
        int start = data.size();
        if (sortMode == switchMode) {
            data.addAll(comments);
            notifyItemRangeInserted(start, data.size() - start);
            
        }

    }

    /**
     * Inserts right below the tab header and returns whether it did; with no header
     * findHeaderIndex gives -1, so the item lands at index 0.
     */
    public boolean insertAfterHeader(CommentEntity.Data.Comment item, int switchMode) {
        if (data == null) {
            return false;
        }
        if (sortMode == switchMode) {
            data.add(findHeaderIndex() + 1, item);
            // Looked up again after the insert; when a header exists its index is the same,
            // because the item went in after it.
            notifyItemInserted(findHeaderIndex() + 1);
            return true;
        }
        return false;
        
    }

    /**
     * Stores the new mode, empties the list and asks the callback to load for that mode; a tap on
     * the tab that is already active does nothing.
     */
    public void switchTab(int mode) {
        if (data == null || sortMode == mode) {
            return;
        }
        sortMode = mode;
        data.clear();
        callback.onSortModeChanged(mode);
    }

    // 重置为默认排序
    public void resetSortMode() {
        sortMode = 2; // 最热评论
    }

    /**
     * Empties the list when there is one and notifies a full refresh in either case.
     */
    public void clearComments() {
        if (data != null) {
            data.clear();
        }
        notifyDataSetChanged();
        
        
    }

    /**
     * Removes one ad row for the active tab; the loop keeps going after a match, so with several
     * ads the last one is removed.
     */
    public void removeAdItem(int switchMode) {
        if (switchMode != sortMode) {
            return;
        }
        if (ListUtils.isEmpty(data)) {
            return;
        }
        int size = data.size();
        int position = -1;
        for (int i = 0; i < size; i++) {
            if (data.get(i) != null && data.get(i).viewType == 100) {
                position = i;
            }
        }
        if (position != -1) {
            data.remove(position);
            notifyItemRemoved(position);
            
        }
    }

    /**
     * Appends for the active tab but refreshes the whole list instead of notifying one inserted
     * row.
     */
    public void addCommentAndRefresh(CommentEntity.Data.Comment item, int switchMode) {
        if (data == null) {
            return;
        }
        if (sortMode == switchMode) {
            data.add(item);
            notifyDataSetChanged();
            
        }

    }

    /**
     * Index of the first tab header, or -1 when the list is empty or has none.
     */
    public int findHeaderIndex() {
        if (ListUtils.isEmpty(data)) {
            return -1;
        }
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).viewType == -99) {
                return i;
            }
        }
        return -1;
    }

    public int getSortMode() {
        return sortMode;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * True when the new tab (mode 3) is showing.
     */
    public boolean isNewTab() {
        return sortMode == 3;
    }

    /**
     * Finds the first row with this commentId and re-binds it with the praise payload, which
     * bindItem answers with callback.updatePraise alone; an unknown id does nothing.
     */
    public void notifyPraiseChanged(long commentId) {
        if (ListUtils.isEmpty(data)) {
            return;
        }
        int position = -1;
        for (int i = 0; i < data.size(); i++) {
            CommentEntity.Data.Comment item = data.get(i);
            if (item != null && item.commentId == commentId) {
                position = i;
                break;
            }
        }
        if (position != -1) {
            notifyItemChanged(position, praiseUpdatePayload);
        }
        
    }

    public void removeComment(CommentEntity.Data.Comment item) {
        if (data == null || ListUtils.isEmpty(data)) {
            return;
        }
        if (item == null) {
            return;
        }

        int removePos = -1;

        // Walks from the end without breaking, so removePos ends at the lowest matching index and
        // only that first match is removed.
        for (int i=data.size()-1; i>=0; i--) {
            CommentEntity.Data.Comment comment = data.get(i);
            if (comment != null && comment.commentId == item.commentId) {
                removePos = i;
            }
        }
        if (removePos >= 0) {
            data.remove(removePos);
            notifyItemRemoved(removePos);
            
        }
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
