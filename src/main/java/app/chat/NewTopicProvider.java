/*
 * Binds the new-topic row (view type 3) and sets its title from the message content.
 */
package app.chat;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrelor.shanhai.R;
import app.comment.model.CommentMessage;
import app.util2.StringUtils;

public class NewTopicProvider extends BaseItemProvider<CommentMessage> {
    @Override
    public int getItemViewType() {
        return 3;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_talk_ai_new_topic;
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, CommentMessage CommentMessage) {
        // A null message or empty content falls back to the default new-topic string resource.
        String title = CommentMessage != null && !StringUtils.isEmpty(CommentMessage.getContent()) ?
                CommentMessage.getContent() : getContext().getString(R.string.fallow_talk_ai_new_topic_tip);
        baseViewHolder.setText(R.id.tv_talk_new_topic_title, title);
    }
}
