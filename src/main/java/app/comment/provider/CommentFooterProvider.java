/*
 * Renders the footer row (view type 2) under a comment and drives its ExpandStateView from the
 * comment the footer wraps. Binding shows a loading state while the comment is fetching, an
 * expanded state once child replies are loaded and open, or else a reply count. A click on the
 * count hands the comment and state view to the listener, which does the expanding. A click on
 * collapse folds the comment in the adapter and resets the view to the count. Both paths read the
 * comment's loading flag and child list as shared state with that listener.
 */
package app.comment.provider;

import android.view.View;

import app.comment2.CommentActionListener;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import app.util.CollectionUtils;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvitia.comment.R;
import com.elvitia.comment.bean.CommentListResponse;
import com.elvitia.comment.widget.ExpandStateView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CommentFooterProvider extends BaseNodeProvider {


    /**
     * Checked for null before use in the reply-count click.
     */
    public CommentActionListener listener;

    public CommentFooterProvider(CommentActionListener listener) {
        addChildClickViewIds(R.id.tv_reply_count, R.id.tv_collapse_comment);
        this.listener = listener;
    }

    @Override
    public int getItemViewType() {
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_comment_footer;
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, @Nullable BaseNode o) {
        if (o instanceof CommentListResponse.CommentFooter) {
            ExpandStateView expandStateView = baseViewHolder.getView(R.id.state_view_expand_comment);
            if (expandStateView != null) {
                CommentListResponse.Comment mComment = ((CommentListResponse.CommentFooter) o).mComment;
                // While loading only the spinner shows; the click handler below also ignores
                // clicks in this state.
                if (mComment.isLoadingData) {
                    expandStateView.showLoading();
                } else {
                    if (!CollectionUtils.isEmpty(mComment.getChildNode()) && mComment.isExpanded()) {
                        // Expanded with loaded children: count 0, and the has-more flag comes from
                        // the comment.
                        expandStateView.showExpandState(0, mComment.hasMoreData, true);
                    } else {
                        int replyCount = mComment.getReplyCount();
                        // The shown count is the larger of the reply count and the number of
                        // loaded children; for example, a reply count of 3 with 5 loaded children
                        // shows 5, and no children shows 3.
                        replyCount = (CollectionUtils.isEmpty(mComment.getChildNode()) || mComment.getChildNode().size() <= replyCount) ? replyCount : mComment.getChildNode().size();
                        expandStateView.showExpandState(replyCount, true, false);
                    }
                }
            }
        }
    }

    @Override
    public void onChildClick(@NotNull BaseViewHolder baseViewHolder, @NotNull View view, BaseNode o, int position) {
        try {
            if (view.getId() == R.id.tv_reply_count) {
                CommentListResponse.Comment mComment = null;
                if (o instanceof CommentListResponse.CommentFooter) {
                    mComment = ((CommentListResponse.CommentFooter) o).mComment;
                }

                // A missing comment or a fetch already in progress makes the click a no-op, so
                // repeated taps do not start a second load.
                if (mComment == null || mComment.isLoadingData) {
                    return;
                }

                ExpandStateView stateView = baseViewHolder.getView(R.id.state_view_expand_comment);
                if (listener != null) {
                    listener.onExpandStateChanged(mComment, stateView);
                }

            } else if (view.getId() == R.id.tv_collapse_comment) {
                if (o instanceof CommentListResponse.CommentFooter) {
                    CommentListResponse.Comment mComment = null;
                    mComment = ((CommentListResponse.CommentFooter) o).mComment;
                    // Collapses by the comment's own adapter position, so the comment must still
                    // be in the adapter's data.
                    getAdapter().collapse(getAdapter().getItemPosition(mComment));

                    ExpandStateView stateView = baseViewHolder.getView(R.id.state_view_expand_comment);
                    int replyCount = mComment.getReplyCount();
                    // Uses the same larger-of rule as convert, so the collapsed footer matches
                    // what a fresh bind would show.
                    replyCount = (CollectionUtils.isEmpty(mComment.getChildNode()) || mComment.getChildNode().size() <= replyCount) ? replyCount : mComment.getChildNode().size();
                    stateView.showExpandState(replyCount, true, false);
                }
            }
        } catch (Exception e) {
            // Any exception from either click path is printed and not rethrown.
            e.printStackTrace();
        }
    }
}
