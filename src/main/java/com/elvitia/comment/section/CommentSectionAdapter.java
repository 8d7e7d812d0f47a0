/*
 * Renders a flat comment list through three node providers, chooses each row's provider from the
 * node's class in getItemType, and adds paged loading through the LoadMoreModule interface. The
 * constructor registers every provider before any row is bound, because binding looks up a
 * provider by the type key that getItemType returns.
 */
package com.elvitia.comment.section;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvitia.comment.bean.CommentListResponse;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.comment.provider.BadCommentBtnProvider;
import app.comment.provider.CommentFooterProvider;
import app.comment.provider.CommentInfoProvider;
import app.comment2.CommentActionListener;
import com.chad.library.adapter.base.entity.node.BaseNode;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;

/**
 * View-type keys returned by getItemType for each node class. No constant here takes the value
 * 1, and -1 marks a node of any other class.
 */
public class CommentSectionAdapter extends BaseNodeAdapter implements LoadMoreModule {
    public static final int TYPE_COMMENT = 0; // 正常的评论
    public static final int TYPE_FOOTER = 2;  // footer
    public static final int TYPE_BAD_BTN = 3;

    /**
     * Each provider gets the same listener, so taps in comment, footer and bad-comment-button rows
     * all report to one CommentActionListener.
     */
    public CommentSectionAdapter(CommentActionListener commentListener) {
        addNodeProvider(new CommentInfoProvider(commentListener));
        addNodeProvider(new CommentFooterProvider(commentListener));
        addNodeProvider(new BadCommentBtnProvider(commentListener));
    }

    @Override
    public int getItemType(@NotNull List<? extends BaseNode> list, int position) {
        // The checks use instanceof, so a subclass of Comment also gets TYPE_COMMENT. The position
        // must lie inside the list, or get throws.
        BaseNode item = list.get(position);
        if (item instanceof CommentListResponse.Comment) {
            return TYPE_COMMENT;
        } else if (item instanceof CommentListResponse.CommentFooter) {
            return TYPE_FOOTER;
        } else if (item instanceof CommentListResponse.CommentBadBtn) {
            return TYPE_BAD_BTN;
        }
        return -1;
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter adapter) {
        return LoadMoreModule.super.addLoadMoreModule(adapter);
    }
}
