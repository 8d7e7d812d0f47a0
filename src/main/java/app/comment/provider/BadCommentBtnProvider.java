/*
 * Renders the list row with view type 3 as a toggle button and handles clicks on its root view.
 * The expanded state lives only in the root view's selected flag, not in the node. Each click
 * reads that flag, reports the new state to the listener if one is set, then flips the flag and
 * updates the title text, arrow selection and bottom padding to match. The convert step binds
 * nothing to the row, so the layout's defaults show until the first click.
 */
package app.comment.provider;

import android.view.View;

import app.comment2.CommentActionListener;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvitia.comment.R;
import com.elvitia.comment.bean.CommentListResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.common.DensityUtils;

/**
 * 不良评论按钮
 */
public class BadCommentBtnProvider extends BaseNodeProvider {

    /**
     * Null when built with the no-arg constructor; clicks still toggle the row then, but nobody is
     * told.
     */
    public CommentActionListener listener;

    public BadCommentBtnProvider(CommentActionListener listener) {
        // Registering the root id is what routes its clicks to onChildClick.
        addChildClickViewIds(R.id.root);
        this.listener = listener;
    }

    public BadCommentBtnProvider() {
        addChildClickViewIds(R.id.root);
    }

    @Override
    public int getItemViewType() {
        return 3;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_comment_bad_btn;
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, @Nullable BaseNode treeNode) {
        boolean shouldShowBtn = treeNode instanceof CommentListResponse.CommentBadBtn;
    }

    @Override
    public void onChildClick(@NotNull BaseViewHolder baseViewHolder, @NotNull View view, BaseNode treeNode, int position) {
        try {
            if (view.getId() == R.id.root) {
                if (treeNode instanceof CommentListResponse.CommentBadBtn) {
                    // For example, a row not yet selected gives isExpand false, so the listener
                    // gets true and the view becomes selected.
                    boolean isExpand = view.isSelected();
                    if (listener != null) {
                        listener.onDataLoaded(!isExpand);
                    }
                    view.setSelected(!isExpand);
                    // The title is picked from the old state: collapsing (isExpand true) shows the
                    // not-expanded string.
                    baseViewHolder.setText(R.id.tv_title, isExpand ? context.getString(R.string.bad_comment_btn_not_expand) : context.getString(R.string.bad_comment_btn_expand));
                    baseViewHolder.getView(R.id.iv_arrow).setSelected(!isExpand);
                    // Bottom padding is 80dp when collapsing and 30dp when expanding; the other
                    // sides are fixed at 10, 30 and 10dp.
                    view.setPadding(DensityUtils.dpToPx(10), DensityUtils.dpToPx(30), DensityUtils.dpToPx(10), isExpand ? DensityUtils.dpToPx(80) : DensityUtils.dpToPx(30));
                }
            }
        } catch (Exception e) {
            // Any exception from the click handling is printed and not rethrown.
            e.printStackTrace();
        }
    }
}
