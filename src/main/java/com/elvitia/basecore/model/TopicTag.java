/*
 * Holds a topic tag's text and start and end offsets, sorts tags longest first, and counts tags
 * with equal text as equal.
 */
package com.elvitia.basecore.model;

import androidx.annotation.Nullable;

import app.util2.StringUtils;

/**
 * 话题标签，记录文字及其起止位置
 */
public class TopicTag implements Comparable<TopicTag> {

    public static final String SEPARATOR = " ";

    public static final String TOPIC_PREFIX = "#";

    public int end = -1;

    public int start = -1;

    public String text;

    /**
     * 移除话题中的第一个 #
     */
    public static String stripPrefix(String topic) {
        if (StringUtils.isEmpty(topic)) {
            return topic;
        }
        // replaceFirst treats # as a regex, where it is literal, so the first # anywhere is
        // removed; e.g. a#b#c becomes ab#c.
        return topic.replaceFirst(TOPIC_PREFIX, "");
    }

    /**
     * 按文字长度由长到短排序
     */
    @Override
    public int compareTo(TopicTag other) {
        if (other == null) {
            return 0;
        } else if (other.text == null) {
            return -1;
        } else if (this.text == null) {
            return 1;
        }
        // Sorts by descending length: for this text #ab and other #abcd, 5 - 3 is positive, so #ab
        // sorts after. A null text sorts last.
        return other.text.length() - this.text.length();
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null || obj.getClass() != this.getClass()) {
            return false;
        }
        TopicTag item = (TopicTag) obj;
        // Only text is compared, not start or end; a tag with null text equals only itself.
        return text != null && text.equals(item.text);
    }

    public void reset() {
        this.start = this.end = -1;
    }

    public int getEnd() {
        return end;
    }

    public int getStart() {
        return start;
    }

    public String getText() {
        return text;
    }

    public boolean isPositioned() {
        return start >= 0 && end >= 0;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setText(String text) {
        this.text = text;
    }

}
