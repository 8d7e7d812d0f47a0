/*
 * Drives the chat list: getItemType maps each message to a view type, and the provider registered
 * for that type renders it. Clicks on tip text, failed-question markers and question text are
 * reported as child clicks. The adapter also offers helpers to read the last message, strip the
 * block of tip rows, and rebind one visible row in place without a list notification.
 */
package com.velrelor.shanhai.interact.adaper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrelor.shanhai.R;
import com.velrelor.shanhai.interact.bean.AiAnswerInfo;
import com.velrelor.shanhai.interact.bean.AiQuestionInfo;
import com.velrelor.shanhai.interact.bean.AiTipInfo;
import com.velrelor.shanhai.interact.bean.AiTopicInfo;
import com.elvitia.basecore.ui.customview.FlowTypeTextView;

import java.util.ArrayList;
import java.util.List;

import app.channel2.ChannelPageView;
import app.chat.AiAnswerProvider;
import app.chat.AiLoadingProvider;
import app.chat.AiTipProvider;
import app.chat.NewTopicProvider;
import app.chat.UserQuestionProvider;
import app.comment.model.CommentMessage;

public class TalkAdapter extends BaseProviderMultiAdapter<CommentMessage> {

    public static final int TYPE_QUESTION = 0;
    public static final int TYPE_ANSWER = 1;
    public static final int TYPE_TIP = 2;
    public static final int TYPE_TOPIC = 3;
    /**
     * Shares the value 3 with TYPE_TOPIC, so topic items and new-topic answers resolve to the same
     * view type.
     */
    public static final int TYPE_NEW_TOPIC_ANSWER = 3;

    public static final int TYPE_OTHER = 4;

    public TalkAdapter(List<CommentMessage> data, ChannelPageView pageView) {
        super(data);

        addItemProvider(new UserQuestionProvider(pageView));
        addItemProvider(new AiAnswerProvider(pageView));
        addItemProvider(new AiTipProvider());
        addItemProvider(new AiLoadingProvider());
        addItemProvider(new NewTopicProvider());

        addChildClickViewIds(R.id.tv_talk_tip_content);
        addChildClickViewIds(R.id.view_talk_question_failed);
        addChildClickViewIds(R.id.tv_talk_question_content);
    }

    @Override
    public int getItemType(@NonNull List<? extends CommentMessage> data, int position) {
        CommentMessage item = data.get(position);
        if (item instanceof AiQuestionInfo) {
            // 提问
            return TYPE_QUESTION;
        } else if (item instanceof AiAnswerInfo) {
            AiAnswerInfo info = (AiAnswerInfo) item;
            // Status is checked first, so an answer with status 1 gets TYPE_OTHER whatever its
            // topic flags. A new-topic answer that is also a welcome falls through to TYPE_ANSWER.
            if (item.getStatus() == 1) {
                return TYPE_OTHER;
            } else if (info.isNewTopic() && !info.isWelcome()) {
                return TYPE_NEW_TOPIC_ANSWER;
            } else {
                // AI答案
                return TYPE_ANSWER;
            }
        } else if (item instanceof AiTipInfo) {
            return TYPE_TIP;
        } else if (item instanceof AiTopicInfo) {
            return TYPE_TOPIC;
        }
        // Any item that is none of the four known message classes also gets TYPE_OTHER.
        return TYPE_OTHER;
    }

    public CommentMessage getLastItem() {
        // Returns null for an empty list instead of throwing.
        if (getItemCount() <= 0) {
            return null;
        }

        return getItem(getItemCount() - 1);
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);

        // Only plain answer rows have their FlowTypeTextView reset when the holder is recycled.
        if (holder.getItemViewType() == TYPE_ANSWER) {
            FlowTypeTextView contentView = holder.findView(R.id.tv_talk_ai_answer_content);
            if (contentView == null) {
                return;
            }
            contentView.reset();
        }
    }

    public void removeTipRange() {
        int startIndex = -1;
        int endIndex = -1;
        // Finds the first and last tip rows, and everything between them is removed, including
        // non-tip rows. Example: the list question, tip, tip, answer, tip, question loses indices
        // 1 to 4, leaving the two questions.
        for (int i = 0; i < getItemCount(); i++) {
            CommentMessage item = getItem(i);
            if (item instanceof AiTipInfo) {
                if (startIndex < 0) {
                    startIndex = i;
                }
                endIndex = i;
            }
        }
        if (startIndex < 0) {
            return;
        }

        // Items are collected before removal because each remove shifts the later positions.
        List<CommentMessage> list = new ArrayList<>();
        for (int i = startIndex; i <= endIndex; i++) {
            CommentMessage item = getItem(i);
            list.add(item);
        }

        for (CommentMessage message : list) {
            remove(message);
        }
    }

    public void refreshItem(CommentMessage item) {
        if (item == null) {
            return;
        }

        int index = getItemPosition(item);
        if (index < 0) {
            return;
        }

        RecyclerView recyclerView = getRecyclerView();
        // Returns null when the row is not on screen, so only visible rows are rebound here.
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(index);
        if (viewHolder instanceof BaseViewHolder) {
            onBindViewHolder((BaseViewHolder) viewHolder, index);
        }
    }
}
