/*
 * Assigns each node of a comment list a view type number: 0 for a comment, 2 for a footer. The
 * constructor builds an item provider and a footer provider from the same click listener and
 * passes each to Z1.
 */
package com.cyvenor.comment.section;

import org.jetbrains.annotations.NotNull;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.cyvenor.comment.bean.CommentListResponse;

import java.util.List;

import app.core.comment.section.listener.CommentClickListener;
import app.core.comment.section.provider.CommentFooterProvider;
import app.core.comment.section.provider.CommentItemProvider;
import l.c.a.b.a.t.h_2;
import l.c.a.b.a.t.l_2;
import l.c.a.b.a.t.m_2;

public class CommentSectionAdapter extends BaseNodeAdapter implements m_2 {

    public static final int TYPE_COMMENT = 0;
    public static final int TYPE_FOOTER = 2;

    public CommentSectionAdapter(CommentClickListener listener) {
        Z1(new CommentItemProvider(listener));
        Z1(new CommentFooterProvider(listener));
    }

    @Override
    public int getItemType(@NotNull List<? extends BaseNode> list, int position) {
        BaseNode data = list.get(position);
        if (data instanceof CommentListResponse.Comment) {
            return TYPE_COMMENT;
        } else if (data instanceof CommentListResponse.CommentFooter) {
            return TYPE_FOOTER;
        }
        return -1;
    }

    @Override
    public h_2 f(BaseQuickAdapter adapter) {
        return l_2.a(this, adapter);
    }

}
