/*
 * Callback for a first-level comment whose expanded or collapsed state changes; it receives the
 * comment and its ExpandStateView.
 */
package app.comment2;

import com.elvitia.comment.bean.FirstNodeCommentBean;
import com.elvitia.comment.widget.ExpandStateView;

 public interface FirstNodeCommentListener {
    void onExpandStateChanged(FirstNodeCommentBean.Comment comment, ExpandStateView expandStateView);
}
