/*
 * Binds the loading row (view type 4). Every bind starts the GIF animation on the row's avatar
 * view, whatever message is bound.
 */
package app.chat;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrelor.shanhai.R;
import com.velrelor.shanhai.interact.widget.AiAvatarView;
import app.comment.model.CommentMessage;

public class AiLoadingProvider extends BaseItemProvider<CommentMessage> {
    @Override
    public int getItemViewType() {
        return 4;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_talk_ai_loading;
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, CommentMessage CommentMessage) {
        AiAvatarView aiAvatarView = baseViewHolder.getView(R.id.view_talk_ai_avatar);
        aiAvatarView.startGif();
    }
}
