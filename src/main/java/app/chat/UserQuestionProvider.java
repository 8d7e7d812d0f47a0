/*
 * Binds the user's question rows (view type 0), for AiQuestionInfo items only. Each bind sets the
 * question text and uses the status to choose between a failed marker and a sending indicator.
 * Like the answer rows, a touch-down on the row calls the callback's onReload. Text selection is
 * attached once per view holder when it is created.
 */
package app.chat;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrelor.shanhai.R;
import com.velrelor.shanhai.interact.bean.AiQuestionInfo;
import com.velrelor.shanhai.interact.widget.TalkLoadingLayout;
import app.channel2.ChannelPageView;
import app.comment.model.CommentMessage;
import app.selection.TextSelectionHelper;

public class UserQuestionProvider extends BaseItemProvider<CommentMessage> {

    public ChannelPageView callback;

    public UserQuestionProvider(ChannelPageView callback) {
        this.callback = callback;
    }

    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_talk_user_question;
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, CommentMessage CommentMessage) {
        if (!(CommentMessage instanceof AiQuestionInfo)) {
            return;
        }

        AiQuestionInfo questionInfo = (AiQuestionInfo) CommentMessage;

        // The listener is set again on every bind. It returns false so other touch handling still
        // runs.
        baseViewHolder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (callback != null) {
                        callback.onReload();
                    }
                }
                return false;
            }
        });
        baseViewHolder.setText(R.id.tv_talk_question_content, questionInfo.getQuestion());
        TalkLoadingLayout loadingLayout = baseViewHolder.getView(R.id.view_talk_question_sending);
        // status 3: failed, status 1: sending
        if (3 == questionInfo.getStatus()) {
            // setGone with false makes the failed marker visible, and the sending indicator is
            // hidden.
            baseViewHolder.setGone(R.id.view_talk_question_failed, false);
            loadingLayout.setVisibility(View.GONE);
        } else if (1 == questionInfo.getStatus()) {
            baseViewHolder.setGone(R.id.view_talk_question_failed, true);
            // While sending, the indicator is shown through showDelayed with a 200 ms delay, and
            // the failed marker is hidden.
            loadingLayout.showDelayed(200L);

        } else {
            // Any other status hides both the failed marker and the sending indicator.
            baseViewHolder.setGone(R.id.view_talk_question_failed, true);
            loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewHolderCreated(@NonNull BaseViewHolder viewHolder, int viewType) {
        super.onViewHolderCreated(viewHolder, viewType);

        TextView tvContent = viewHolder.findView(R.id.tv_talk_question_content);
        // The null check keeps creation working if the layout lacks this view.
        if (tvContent != null) {
            TextSelectionHelper.attachTo(tvContent);
        }
    }
}
