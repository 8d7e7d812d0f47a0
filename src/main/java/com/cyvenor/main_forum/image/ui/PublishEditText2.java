/*
 * A variant of the topic editor that takes its topic state from the recorded TopicSpan list
 * instead of a typed '#'. Putting the caret inside a topic marks that topic's '#' as topicStart.
 * It then sends the text between the '#' and the caret to the shared
 * PublishEditText.TopicEnterListener, and insertTopic replaces that range. A caret moved into a
 * topic from outside, with no edit in between, jumps past the topic. The text watcher only
 * restyles the topics and stores lastLength; shouldJumpToTopicEnd compares that length with the
 * current one to tell a plain caret move from an edit. lastSelection holds the previous caret for
 * the same check.
 */
package com.cyvenor.main_forum.image.ui;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.text.style.CharacterStyle;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.cyvenor.main_forum.image.model.TopicBean;

import java.util.ArrayList;
import java.util.List;

import lib.text.topic.util.SpanUtils;
import lib.text.topic.model.TopicSpan;

public class PublishEditText2 extends AppCompatEditText {

    private PublishEditText.TopicEnterListener topicEnterListener;

    /**
     * 话题正则
     */
    private final String topicPattern = "(\\#[\u4e00-\u9fa5a-zA-Z0-9]{0,10})";

    /**
     * 存放话题
     */
    private List<TopicSpan> topics = new ArrayList<>();

    /**
     * Text length after the last edit. A different current length means a selection change came
     * from an edit still in progress.
     */
    private int lastLength;

    /**
     * 话题文本颜色
     */
    @ColorInt
    private int topicColor = 0xFFA68C5E;

    /**
     * Caret offset from the previous onSelectionChanged call, or -1 before the first one.
     */
    private int lastSelection;
    private List<CharacterStyle> spans = new ArrayList<>();// 话题高亮样式

    /**
     * 话题名称开始位置
     */
    private int topicStart = -1;

    public PublishEditText2(@NonNull Context context) {
        super(context);
        lastSelection = -1;
        initListeners(context);
    }

    public PublishEditText2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        lastSelection = -1;
        initListeners(context);
    }

    public PublishEditText2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        lastSelection = -1;
        initListeners(context);
    }

    /**
     * 初始化文本变化和焦点变化的监听
     */
    private void initListeners(Context context) {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.toString().length();

                for (CharacterStyle span : spans) {
                    getEditableText().removeSpan(span);
                }

                spans.clear();

                SpanUtils.highlightTopicsSimple(s, topics, spans, topicColor);
                lastLength = length;
            }
        });
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // Parks the caret at 0 so that insertHashtag and insertTopic later see "offset
                    // 0 without focus" and append at the end.
                    setSelection(0);
                    resetTopicState(PublishEditText2.this);
                }
            }
        });
    }

    /**
     * 获取某个下标处的文本
     */
    private String charAtAsString(int pos) {
        Editable editable = getEditableText();
        if (editable != null && pos >= 0 && pos < editable.length()) {
            char c = getEditableText().charAt(pos);
            return String.valueOf(c);
        } else {
            return null;
        }
    }


    public static void resetTopicState(PublishEditText2 editText2) {
        editText2.resetTopicStart();
    }

    /**
     * 判断光标是否在话题范围内（含话题后的空格）
     *
     * @param s 光标所在位置
     * @param topicSpan 话题
     */
    private boolean isCursorOnTopic(int s, TopicSpan topicSpan) {
        if (topicSpan == null) {
            return false;
        }
        // Counts offsets from the '#' through one past the end. For "#abc" at 0..3, offsets 0 to 4
        // match, and offset 5 matches only if offset 4 holds a space.
        if (s >= topicSpan.getStart() && s <= topicSpan.getEnd() + 1) {
            return true;
        } else if (s == topicSpan.getEnd() + 2) {
            return " ".equals(charAtAsString(s - 1));
        }
        return false;
    }

    /**
     * 文本未变化时，光标从话题外移入话题内部，需要跳到话题尾部
     *
     * @param selEnd 光标所在位置
     * @param topicSpan 话题
     */
    private boolean shouldJumpToTopicEnd(int selEnd, TopicSpan topicSpan) {
        if (topicSpan == null) {
            return false;
        }
        // An unchanged length means no edit has happened since afterTextChanged, so the caret was
        // moved by a tap or a key.
        if (lastLength != getEditableText().length()) {
            return false;
        }
        // If the caret was already on this topic, it moves freely inside the topic without
        // jumping.
        if (isCursorOnTopic(lastSelection, topicSpan)) {
            return false;
        }
        // A caret directly after the '#' may stay there. Only offsets from start+2 through the end
        // force the jump.
        return selEnd > topicSpan.getStart()+1 && selEnd <= topicSpan.getEnd();
    }

    /**
     * 是否点击到了话题中
     *
     * @param selStart 光标所在位置
     * @param topicSpan 话题
     */
    private boolean isCursorInsideTopic(int selStart, TopicSpan topicSpan) {
        if (topicSpan == null) {
            return false;
        }
        return selStart > topicSpan.getStart() && selStart <= topicSpan.getEnd() + 1;
    }

    private void resetTopicStart() {
        topicStart = -1;
        if (topicEnterListener != null) {
            topicEnterListener.onTopicReset();
        }
    }

    /**
     * 在光标处插入话题标识
     */
    public void insertHashtag() {
        // Offset 0 without focus is taken to be the caret parked by the focus listener, so the '#'
        // goes at the end.
        if (getSelectionStart() == 0 && !hasFocus() && getText() != null) {
            setSelection(getText().length());
        }
        //插入话题标签
        int start = getSelectionStart();
        Editable editable = getText();
        if (start >= 0 && editable != null) {
            editable.insert(start, "#");
            setSelection(getSelectionStart());
            requestFocus();
        }
    }

    /**
     * 在光标点插入话题
     *
     * @param topicBean 话题内容
     */
    public void insertTopic(TopicBean topicBean) {
        if (topicBean == null) {
            return;
        }
        Editable editable = getText();
        if (editable == null) {
            return;
        }
        //获取完整话题名
        String topicName = "#" + topicBean.getTopicName();
        //光标在最前面插入话题时收起了键盘，光标不会显示，第一次插入话题是在最后插入
        if (getSelectionStart() == 0 && !hasFocus() && getText() != null) {
            setSelection(getText().length());
        }
        int start = getSelectionStart();
        if (start >= 0) {
            //取代光标前的话题或#topic
            if (topicStart >= 0) {
                // Replaces from the topic's '#' to the caret. With topicStart 2 and the caret at
                // 5, offsets 2..5 become "#Name ".
                editable.replace(topicStart, start, topicName + " ");
            } else {
                editable.insert(start, topicName + " ");
            }
            setSelection(getSelectionStart());
            requestFocus();
            // Clears topicStart so a later insertion does not overwrite the topic just inserted.
            resetTopicStart();
        }
    }

    /**
     * 获取光标下边
     */
    public int getCursorBottom() {
        int cursorline = getCursorLine();
        if (cursorline != -1) {
            return getLayout().getLineBottom(cursorline);
        }
        return 0;
    }

    public int getCursorLine() {
        // Returns -1 when the text has no selection, and the method then returns -1 as well.
        int selectionStart = Selection.getSelectionStart(getText());
        if (selectionStart != -1) {
            return getLayout().getLineForOffset(selectionStart);
        }
        return -1;
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);

        TopicSpan topicSpan = SpanUtils.findTopicAt(selStart, topics);
        if (shouldJumpToTopicEnd(selEnd, topicSpan)) {
            //要把光标改到话题的尾处
            if (" ".equals(charAtAsString(topicSpan.getEnd() + 1))) {
                setSelection(topicSpan.getEnd() + 2);
            } else {
                setSelection(topicSpan.getEnd() + 1);
            }
        }   else //在话题内部
            if (isCursorInsideTopic(selStart, topicSpan)) {
            // Records the topic being edited, so insertTopic can overwrite it.
            topicStart = topicSpan.getStart();
            //调用监听进行搜索
            if (topicEnterListener != null){
                // Sends the characters after the '#' up to the caret. With topicStart 2 and the
                // caret at 5, offsets 3..4 are sent; a caret at 3 sends an empty string.
                topicEnterListener.onTopicTyped(getEditableText().toString().substring(topicStart + 1, selStart), selStart);
            }
        }  else {      //不在话题内
            resetTopicStart();
        }

        // Stored after the checks, so shouldJumpToTopicEnd on the next call sees this call's
        // caret.
        lastSelection = selStart;
    }

    /**
     * 设置话题输入监听器
     */
    public void setTopicEnterListener(PublishEditText.TopicEnterListener topicEnterListener) {
        this.topicEnterListener = topicEnterListener;
    }


}
