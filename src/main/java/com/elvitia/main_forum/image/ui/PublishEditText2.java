/*
 * Edit box for post text with '#' topics that decides what the user is doing from where the cursor
 * sits. After each edit a TextWatcher restyles the stored tags. On each selection change the
 * cursor is either jumped from inside a tag to its end, or the tag under it is treated as a
 * pending query whose text is reported to the listener, or the query is reset. insertTopic
 * replaces the pending tag's text up to the cursor with the chosen topic. Losing focus parks the
 * cursor at 0, and both insert methods treat an unfocused cursor at 0 as a request to append at
 * the end.
 */
package com.elvitia.main_forum.image.ui;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.text.style.CharacterStyle;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import app.common.ClickableTextUtils;

import com.elvitia.basecore.model.TopicBean;
import com.elvitia.basecore.model.TopicTag;

import java.util.ArrayList;
import java.util.List;

public class PublishEditText2 extends AppCompatEditText {

    /**
     * Length after the last edit; isCursorAtTopicEnd jumps only while the current length still
     * matches it.
     */
    private int lastTextLength;
    private final String topicPattern = "(\\#[\u4e00-\u9fa5a-zA-Z0-9]{0,10})";
    private List<TopicTag> topicMatches = new ArrayList<>();
    private int topicTextColor = 0xFF004B92;
    private List<CharacterStyle> spans = new ArrayList<>();

    /**
     * -1 when no query is open, otherwise the start index of the tag being edited.
     */
    private int pendingStart = -1;
    /**
     * Cursor start from the previous selection change, used to tell a cursor arriving at a tag
     * from one already in or next to it.
     */
    private int lastSelectionStart = -1;

    private PublishEditText.TopicListener listener;

    public PublishEditText2(@NonNull Context context) {
        super(context);
        initialize(context);
    }

    public PublishEditText2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public PublishEditText2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    /**
     * An unfocused cursor at 0, the position set on focus loss, is moved to the end so the '#' is
     * appended; the field then takes focus.
     */
    public void insertHashtag() {
        if (getSelectionStart() == 0 && !hasFocus() && getText() != null) {
            setSelection(getText().length());
        }

        final int start = this.getSelectionStart();
        Editable editable = this.getText();
        if (start >= 0 && editable != null) {
            editable.insert(start, "#");
            setSelection(this.getSelectionStart());
            requestFocus();
        }
    }

    /**
     * Writes '#' plus the name and a space at the cursor. When a query is open it replaces the
     * text from the pending tag start up to the cursor. It then takes focus and closes the query.
     */
    public void insertTopic(TopicBean topic) {
        Editable editable = this.getText();
        if (topic == null || editable == null) {
            return;
        }
        String insertText = "#" + topic.getTopicName();
        if (getSelectionStart() == 0 && !hasFocus() && getText() != null) {
            setSelection(getText().length());
        }

        final int start = this.getSelectionStart();
        if (start >= 0) {
            if (this.pendingStart >= 0) {
                editable.replace(this.pendingStart, start, insertText + " ");
            } else {
                editable.insert(start, insertText + " ");
            }

            setSelection(this.getSelectionStart());
            requestFocus();
            this.resetPending();
        }
    }

    /**
     * Pixel bottom of the layout line holding the cursor, or 0 when there is no cursor.
     */
    public int getCursorBottom() {
        int curLine = getCursorLine();
        if (curLine != -1) {
            return getLayout().getLineBottom(curLine);
        }
        return 0;
    }



    /**
     * Layout line holding the selection start, or -1 when there is none.
     */
    public int getCursorLine() {
        int selectionStart = Selection.getSelectionStart(getText());
        if (selectionStart != -1) {
            return getLayout().getLineForOffset(selectionStart);
        }
        return -1;
    }

    private String getCharStringAt(int index) {
        Editable editable = this.getEditableText();
        return (editable != null && index >= 0 && index < editable.length()) ? String.valueOf(this.getEditableText().charAt(index)) : null;
    }

    private void initialize(Context context) {
        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Removes the last pass's spans, restyles the tags and records the new length for
            // isCursorAtTopicEnd.
            @Override
            public void afterTextChanged(Editable s) {
                int nowLength = s.toString().length();

                for (Object span : spans) {
                    getEditableText().removeSpan((CharacterStyle) span);
                }
                spans.clear();
                ClickableTextUtils.markTopicSpans(s, topicMatches, spans, topicTextColor);
                lastTextLength = nowLength;
            }
        });

        this.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus sets the cursor to 0 and closes the query; insertHashtag and
                // insertTopic read that cursor state to append at the end.
                if (!hasFocus) {
                    setSelection(0);
                    resetPending();
                }
            }
        });

    }

    /**
     * True from the '#' to one past the end, and also at two past the end when a space follows the
     * tag. For a tag at 3..5 that is 3 to 6, plus 7 after a space.
     */
    private boolean isWithinTopic(int pos, TopicTag tag) {
        if (tag == null) {
            return false;
        }
        if (pos >= tag.getStart() && pos <= tag.getEnd() + 1) {
            return true;
        } else if (pos == tag.getEnd() + 2) {
            return " ".equals(this.getCharStringAt(pos - 1));
        } else return false;
    }

    /**
     * True from just after the '#' to one past the end, 4 to 6 for a tag at 3..5, which is where
     * the cursor counts as editing the tag.
     */
    private boolean isInsideTopic(int pos, TopicTag tag) {
        if (tag == null) {
            return false;
        }
        return pos > tag.getStart() && pos <= tag.getEnd() + 1;
    }

    /**
     * 光标落在话题文本内部（文本长度未变，且上次光标不在该话题范围内）
     * @param pos 光标位置
     * @param tag 相交主题
     * @return true or false
     */
    private boolean isCursorAtTopicEnd(int pos, TopicTag tag) {
        if (tag == null) {
            return false;
        }
        if (lastTextLength != getEditableText().length()) {
            return false;
        }
        if (isWithinTopic(lastSelectionStart, tag)) {
            return false;
        }
        // For a tag at 3..5 only position 5 qualifies; 4, right after the '#', and 6, right after
        // the tag, stay put and are handled as editing.
        return pos > tag.getStart() + 1 && pos <= tag.getEnd();
    }

    private void resetPending() {
        pendingStart = -1;
        if (this.listener != null) {
            this.listener.onTopicReset();
        }
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        TopicTag modelTopic = ClickableTextUtils.findTopicAt(selStart, topicMatches);

        //光标移入话题内部时，跳到话题末尾
        if (isCursorAtTopicEnd(selEnd, modelTopic)) {
            if (" ".equals(this.getCharStringAt(modelTopic.getEnd() + 1))) {
                // The re-entrant call from setSelection lands past getEnd, so it fails the jump
                // test and does not jump again.
                this.setSelection(modelTopic.getEnd() + 2);
            } else {
                this.setSelection(modelTopic.getEnd() + 1);
            }
        } else if (isInsideTopic(selStart, modelTopic)) {
            // While the cursor is in a tag, that tag is the open query and its text after the '#'
            // up to the cursor is the key: for a tag at 3..5 with the cursor at 6 the key is
            // substring(4, 6).
            pendingStart = modelTopic.getStart();
            if (this.listener != null) {
                this.listener.onTopicQuery(this.getEditableText().toString().substring(pendingStart + 1, selStart), selStart);
            }
        } else {
            // Any other position closes the query, so the listener hears onTopicReset on each such
            // cursor move.
            resetPending();
        }
        // Stored last so that the next call compares against this position.
        lastSelectionStart = selStart;
    }

    public void setTopicEnterListener(PublishEditText.TopicListener listener) {
        this.listener = listener;
    }
}
