/*
 * Edit box for post text that recognises '#' topics. After every edit a TextWatcher restyles the
 * stored topic tags, and when a deletion leaves the cursor just past a tag it selects and
 * highlights that whole tag. onSelectionChanged keeps the cursor out of tag bodies and tracks a
 * pending query that opens after a typed '#'. The listener gets onTopicQuery with the text typed
 * so far and onTopicReset when the query ends, and insertTopic replaces that pending text with the
 * chosen topic. topicMatches, pendingStart and currentSpan are shared by the watcher, the
 * selection callback and the public insert methods.
 */
package com.elvitia.main_forum.image.ui;

import android.content.Context;
import android.text.Editable;
import android.text.ParcelableSpan;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import app.common.ClickableTextUtils;

import com.elvitia.basecore.model.TopicBean;
import com.elvitia.basecore.model.TopicTag;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PublishEditText extends AppCompatEditText {
    /**
     * Text length seen at the end of the last edit; a smaller new length is what marks an edit as
     * a deletion.
     */
    private int previousLength = 0;
    public static final int TOPIC_TEXT_COLOR = 0xFF004B92;
    public static final int TOPIC_BACKGROUND_COLOR = 0xFFFFDEAD;
    private int topicTextColor = TOPIC_TEXT_COLOR;
    private int selectedBackgroundColor = TOPIC_BACKGROUND_COLOR;
    /**
     * Topic tags, sorted again after each insertTopic; the watcher styles from them and the
     * selection callback looks up the tag at the cursor.
     */
    private List<TopicTag> topicMatches = new ArrayList<>();
    /**
     * Spans from the last styling pass, removed from the text before the next pass.
     */
    private List<CharacterStyle> spans = new ArrayList<>();
    /**
     * Background highlight over a tag selected for whole deletion; it is removed the next time the
     * cursor settles outside a tag.
     */
    private ParcelableSpan currentSpan;
    /**
     * -1 when no topic query is open, otherwise the index just after the '#' that opened it.
     */
    private int pendingStart = -1;

    private TopicListener listener;

    public PublishEditText(Context context) {
        super(context);
        addListeners();
    }

    public PublishEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addListeners();
    }

    public PublishEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addListeners();
    }

    /**
     * Re-setting the selection after the insert lets onSelectionChanged see the new '#' before the
     * cursor and open a pending query there.
     */
    public void insertHashtag() {
        final int topicStart = this.getSelectionStart();
        Editable text = this.getText();
        if (topicStart >= 0 && text != null) {
            text.insert(topicStart, "#");
            setSelection(this.getSelectionStart());
        }

    }

    /**
     * Adds a tag for '#' plus the name and writes that text and a space at the cursor. With an
     * open query the typed key is replaced: for '#' at index 3, pendingStart 4 and the cursor at
     * 6, replace(3, 6, ...) drops '#ab' and puts the topic there. Without a query the text is just
     * inserted, and either way the query is closed afterwards.
     */
    public void insertTopic(TopicBean topic) {
        Editable text = this.getText();
        if (topic != null && text != null) {
            String topicText = "#" + topic.getTopicName();
            TopicTag model = new TopicTag();
            model.setText(topicText);
            this.topicMatches.add(model);
            Collections.sort(this.topicMatches);
            final int topicStart = this.getSelectionStart();
            if (topicStart >= 0) {
                if (this.pendingStart >= 0) {
                    text.replace(this.pendingStart - 1, topicStart, topicText + " ");
                } else {
                    text.insert(topicStart, topicText + " ");
                }

                setSelection(this.getSelectionStart());
                this.resetPending();
            }
        }

    }

    /**
     * Returns the single character at index as a string, or null outside the text, so callers can
     * probe the neighbours of a tag without range checks.
     */
    private String getCharStringAt(int index) {
        Editable editable = this.getEditableText();
        return editable != null && index >= 0 && index < editable.length() ? String.valueOf(this.getEditableText().charAt(index)) : null;
    }

    /**
     * Closes the open query and tells the listener.
     */
    private void resetPending() {
        this.pendingStart = -1;
        if (this.listener != null) {
            this.listener.onTopicReset();
        }

    }

    private void addListeners() {
        this.addTextChangedListener(new TextWatcher() {
            // Restyles the tags after every edit, then handles a deletion that ends right after a
            // tag.
            public void afterTextChanged(Editable s) {
                int nowLength = s.toString().length();

                // The previous pass's spans are removed and the list emptied before the helper
                // runs again, so styles from old positions do not stay on the text.
                for (Object span : spans) {
                    getEditableText().removeSpan((CharacterStyle) span);
                }
                spans.clear();
                ClickableTextUtils.applyTopicSpans(s, topicMatches, spans, topicTextColor, null, true, false);

                boolean isInputDeleted = nowLength < previousLength;
                previousLength = nowLength;
                //删除整个话题
                if (isInputDeleted) {
                    int selectEndPos = getSelectionStart();
                    if (topicMatches != null && !topicMatches.isEmpty()) {
                        TopicTag tag = ClickableTextUtils.findTopicAt(selectEndPos, topicMatches);
                        if (tag != null) {
                            String deletedHashTag = tag.getText();
                            // Acts only when the cursor sits one past the tag end, meaning the
                            // deleted character followed the tag. For a tag '#ab' with start 3 and
                            // end 5 the cursor is at 6, so 6 - 3 selects and highlights 3..6, and
                            // the next delete removes the whole tag.
                            if (selectEndPos != 0 && selectEndPos == tag.getEnd() + 1) {

                                // The selection is set before the new span is made because this
                                // change runs onSelectionChanged, whose else branch removes
                                // currentSpan; in the other order the fresh highlight would be
                                // removed at once.
                                setSelection(selectEndPos - deletedHashTag.length(), selectEndPos);
                                currentSpan = new BackgroundColorSpan(selectedBackgroundColor);
                                s.setSpan(currentSpan, selectEndPos - deletedHashTag.length(), selectEndPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                    }

                }

            }

            // A pure deletion (after is 0) that removes a '#' cancels the open query, since its
            // key would no longer follow a '#'.
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //after 为 0 说明是删除动作
                if (after > 0) {
                    return;
                }
                //删除动作触发的回调
                String deletedChar = String.valueOf(s.subSequence(start, start + count));
                if (deletedChar.contains("#")) {
                    resetPending();
                }
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // Losing focus closes any open query.
        this.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    resetPending();
                }
            }
        });
    }


    /**
     * Moves a cursor that lands after a tag's '#' and up to its end to just past the tag, skipping
     * one following space. Otherwise it updates the pending query from the text between
     * pendingStart and the cursor, and drops the deletion highlight.
     */
    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);

        TopicTag modelTopic = ClickableTextUtils.findTopicAt(selStart, topicMatches);

        if (modelTopic != null && selStart > modelTopic.getStart() && selStart <= modelTopic.getEnd()) {
            if (" ".equals(this.getCharStringAt(modelTopic.getEnd() + 1))) {
                // setSelection re-enters this method, but the new position is past the tag end, so
                // the second pass takes the else branch.
                this.setSelection(modelTopic.getEnd() + 2);
            } else {
                this.setSelection(modelTopic.getEnd() + 1);
            }

        } else {
            // A '#' just before the cursor opens a query with a null key and records where the key
            // starts.
            if ("#".equals(this.getCharStringAt(selStart - 1))) {
                if (this.listener != null) {
                    this.listener.onTopicQuery(null, selStart);
                }

                this.pendingStart = selStart;
            }

            // Reports the text typed since the '#' as the key: '#' at 3, pendingStart 4 and the
            // cursor at 6 give substring(4, 6), which is 'ab' for '#ab'.
            if (this.pendingStart >= 0 && selStart > this.pendingStart && this.listener != null) {
                this.listener.onTopicQuery(this.getEditableText().toString().substring(this.pendingStart, selStart), selStart);
            }

            this.getEditableText().removeSpan(this.currentSpan);
        }

    }

    public void setTopicEnterListener(TopicListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for topic entry: onTopicQuery gets the typed key (null right after a '#') and the
     * cursor index, and onTopicReset signals that the query has ended.
     */
    public interface TopicListener {
        void onTopicQuery(String key, int activePosition);

        void onTopicReset();
    }
}
