package app.comment2;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvitia.comment.bean.CommentListResponse;
import com.elvitia.comment.widget.ExpandStateView;

/**
 * 评论 事件/数据监听
 */
 public interface CommentActionListener {
    /**
     * 展开，收起 评论
     */
    void onExpandStateChanged(CommentListResponse.Comment comment, ExpandStateView expandStateView);

    /**
     * 回复某人
     */
    void onReplyTo(String sourceType, CommentListResponse.Comment.User user, CommentListResponse.Comment comment);

    /**
     * 点击 某条评论
     */
    void onCommentClick(CommentListResponse.Comment comment, BaseViewHolder holder);

    /**
     * 数据加载完成事件
     */
    void onDataLoaded(boolean success);

}
