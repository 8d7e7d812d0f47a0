/*
 * An EditText for composing a post that holds '#' topic tags. After a '#' it records where the
 * keyword starts and reports the text typed since then to a TopicEnterListener as the caret moves.
 * insertTopic swaps that partial "#keyword" for a chosen full topic. The text watcher restyles the
 * topic list after every edit. When a deletion leaves the caret just past a topic, it selects that
 * whole topic and gives it a background. clearPendingTopic ends the pending state and fires
 * onTopicReset; a focus loss, an insertion and deleting a '#' all call it.
 */
package com.cyvenor.main_forum.image.ui;

import android.content.Context;
import android.text.Editable;
import android.text.ParcelableSpan;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatEditText;

import com.cyvenor.main_forum.image.model.TopicBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lib.text.topic.util.SpanUtils;
import lib.text.topic.model.TopicSpan;

public class PublishEditText extends AppCompatEditText {

    private static final int DEFAULT_TOPIC_COLOR = 0xFFA68C5E;
    private static final int DEFAULT_HIGHLIGHT_COLOR = 0xFFFFDEAD;

    private TopicEnterListener topicEnterListener;

    private int lastLength = 0;
    /**
     * Background span added during a deletion next to a topic. onSelectionChanged removes it once
     * the caret is outside every topic.
     */
    private ParcelableSpan highlightSpan;

    /**
     * 话题文本颜色
     */
    @ColorInt
    private int topicColor = DEFAULT_TOPIC_COLOR;
    /**
     * 删除到话题尾部时选中话题的高亮颜色
     */
    @ColorInt
    private int highlightColor = DEFAULT_HIGHLIGHT_COLOR;


    private List<TopicSpan> topics = new ArrayList<>();

    /**
     * Spans from the previous restyling pass, kept so the next pass can remove them first.
     */
    private List<CharacterStyle> spans = new ArrayList<>();// 话题高亮样式

    /**
     * Offset just after the '#' that opened the keyword being typed, or -1 when no keyword is
     * pending.
     */
    private int pendingTopicStart = -1; // 记录正在输入中的话题的起始位置（"#"之后）

    public PublishEditText(Context context) {
        super(context);
        initListeners();
    }

    public PublishEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners();
    }

    public PublishEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initListeners();
    }

    public void insertHashtag() {
        // 光标所在位置
        int start = getSelectionStart();
        Editable editable = getText();
        if (start >= 0 && editable != null) {
            // 在光标所在位置插入
            editable.insert(start, "#");
            // Collapses any range selection into a caret at its start.
            setSelection(getSelectionStart());
        }
    }

    public void insertTopic(TopicBean topicBean) {
        if (topicBean == null) {
            return;
        }
        Editable editable = getText();
        if (editable == null) {
            return;
        }
        String topicName = "#" + topicBean.getTopicName();
        /**
         * 记录新插入的话题并排序
         */
        TopicSpan topicSpan = new TopicSpan();
        topicSpan.setText(topicName);
        topics.add(topicSpan);
        // TopicSpan is Comparable here, so the list is kept ordered for the lookups in SpanUtils.
        Collections.sort(topics);

        int start = getSelectionStart();

        if (start < 0) {
            return;
        }

        if (pendingTopicStart >= 0) {
            // pendingTopicStart points past the '#', so the -1 also replaces the '#'. For "ab#ca"
            // with the caret at 5 and pendingTopicStart 3, range 2..5 becomes "#Name ".
            editable.replace(pendingTopicStart - 1, start, topicName + " ");
        } else {
            editable.insert(start, topicName + " ");
        }

        setSelection(getSelectionStart());//收起选区，光标停在插入内容之后
        clearPendingTopic();
    }


    /**
     * Static entry point that the anonymous listeners below call to end the pending keyword.
     */
    public static void resetTopicState(PublishEditText editText) {
        editText.clearPendingTopic();
    }

    private String charAtAsString(int pos) {
        Editable editable = getEditableText();
        if (editable != null && pos >= 0 && pos < editable.length()) {
            char c = getEditableText().charAt(pos);
            return String.valueOf(c);
        } else {
            return null;
        }
    }

    private void initListeners() {
        addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Skips any change that inserts text, including replacements. Only pure deletions
                // are checked for a removed '#'.
                if (after > 0) {
                    // 输入新字符不重置，因为重置将导致调用topicEnterListener.onTopicReset()
                    return;
                }
                // The characters about to be removed are s[start, start + count).
                String deleted = String.valueOf(s.subSequence(start, count + start));
                if (deleted.contains("#")) {
                    resetTopicState(PublishEditText.this);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.toString().length();
                //追加文本和删除文本都要更新话题高亮部分
                for (CharacterStyle span : spans) {
                    getEditableText().removeSpan(span);
                }
                spans.clear();
                // The new spans are appended to spans, so the loop above can strip them on the
                // next change.
                SpanUtils.highlightTopics(s, topics, spans, topicColor, null);
                //判断删除
                boolean isDeleteAction = (length < lastLength);

                lastLength = length;
                if (isDeleteAction) {
                    int cursor = getSelectionStart();
                    if (topics != null && !topics.isEmpty()) {
                        TopicSpan topic = SpanUtils.findTopicAt(cursor, topics);
                        if (topic != null) {
                            String topicText = topic.getText();
                            // Fires only when the caret sits one past the topic's end. For "#ab"
                            // with getEnd 4 and the caret at 5, offsets 2..5 are selected, so one
                            // more backspace removes the whole topic.
                            if (cursor != 0 && cursor == topic.getEnd() + 1) {
                                setSelection(cursor - topicText.length(), cursor);
                                highlightSpan = new BackgroundColorSpan(highlightColor);
                                s.setSpan(highlightSpan, cursor - topicText.length(), cursor, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                    }
                }
            }
        });

        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    resetTopicState(PublishEditText.this);
                }
            }
        });
    }


    private void clearPendingTopic() {
        pendingTopicStart = -1;
        if (topicEnterListener != null) {
            topicEnterListener.onTopicReset();
        }
    }


    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        //是否在话题内
        TopicSpan topic = SpanUtils.findTopicAt(selStart, topics);
        // The caret is after the '#' but not past the last character. It is pushed beyond the
        // topic and its trailing space. The resulting setSelection re-enters this method at a
        // position outside the topic, which ends the jump.
        if (topic != null && selStart > topic.getStart() && selStart <= topic.getEnd()) {
            //光标在话题内（注意是"#话题名中"）
            if (" ".equals(charAtAsString(topic.getEnd() + 1))) {
                setSelection(topic.getEnd() + 2);
            } else {
                setSelection(topic.getEnd() + 1);
            }
        } else {      //不在话题中
            // A '#' just before the caret starts a new keyword. The null keyword is reported
            // first; selStart equals pendingTopicStart here, so no keyword text goes out on this
            // call.
            if ("#".equals(charAtAsString(selStart - 1))) {
                //光标在"#"后面
                if (null != topicEnterListener) {
                    topicEnterListener.onTopicTyped(null, selStart);
                }
                pendingTopicStart = selStart;
            }
            // Reports the text between the '#' and the caret. With pendingTopicStart 1 and the
            // caret at 3 in "#ab", "ab" is sent.
            if (pendingTopicStart >= 0 && selStart > pendingTopicStart) {
                String topicKeyword = getEditableText().toString().substring(pendingTopicStart, selStart);
                if (topicEnterListener != null) {
                    topicEnterListener.onTopicTyped(topicKeyword, selStart);
                }
            }
            getEditableText().removeSpan(highlightSpan);
        }
    }

    public void setTopicEnterListener(TopicEnterListener listener) {
        topicEnterListener = listener;
    }

    public interface TopicEnterListener {
        void onTopicTyped(String topicKeyword, int cursor);

        void onTopicReset();
    }

}
