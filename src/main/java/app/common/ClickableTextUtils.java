package app.common;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Patterns;
import android.view.View;

import androidx.annotation.NonNull;

import com.elvitia.basecore.model.TopicTag;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.callback.TextMatcher;

/**
 * Styled and clickable text of the forum: post titles with their "top" and "fine" labels, topics
 * ("#name") and links that can be tapped, and topic highlighting while a post is written.
 * A TopicTag's start and end are the indexes of its first and last character.
 */
public final class ClickableTextUtils {
    /** The colour of topics and links when the caller gives none (-1). */
    public static final int TOPIC_COLOR = 0xFF004B92;
    public static final String LABEL_TOP = "置顶";
    public static final String LABEL_FINE = "精华";
    private static final int LABEL_TOP_COLOR = 0xFFFF5A4E;
    private static final int LABEL_FINE_COLOR = 0xFFD6B07C;
    /** A topic typed in text: "#" and the characters up to the next space or "#". */
    private static final Pattern TOPIC_PATTERN = Pattern.compile("#[^#\\s]+");

    private ClickableTextUtils() {
    }

    /** The title after a "置顶" label when top and a "精华" label when fine; "" for no title. */
    public static CharSequence buildTitle(String title, boolean plusFine, boolean top) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (top) {
            appendLabel(builder, LABEL_TOP, LABEL_TOP_COLOR);
        }
        if (plusFine) {
            appendLabel(builder, LABEL_FINE, LABEL_FINE_COLOR);
        }
        if (!TextUtils.isEmpty(title)) {
            builder.append(title);
        }
        return builder;
    }

    private static void appendLabel(SpannableStringBuilder builder, String label, int color) {
        int start = builder.length();
        builder.append(label);
        builder.setSpan(new BackgroundColorSpan(color), start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.WHITE), start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(' ');
    }

    /** The text with each web link made tappable; a tap hands the link to matcher. */
    public static CharSequence buildClickable(String text, TextMatcher matcher, boolean highlight) {
        return clickableMatches(text, Patterns.WEB_URL, matcher, highlight);
    }

    /** The text with each typed topic ("#name") made tappable; a tap hands the topic to matcher. */
    public static CharSequence buildClickableText(String text, TextMatcher matcher, boolean highlight) {
        return clickableMatches(text, TOPIC_PATTERN, matcher, highlight);
    }

    private static CharSequence clickableMatches(String text, Pattern pattern, TextMatcher matcher, boolean highlight) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        SpannableString span = new SpannableString(text);
        Matcher m = pattern.matcher(text);
        while (m.find()) {
            span.setSpan(new TopicClickSpan(m.group(), matcher, highlight ? TOPIC_COLOR : -1, false),
                    m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /**
     * The content with every occurrence of the tags' texts made tappable, in the topic colour; a
     * tap hands the tag's text to matcher. The spans set are added to spans.
     */
    public static CharSequence buildClickableText(String content, List<TopicTag> tags, List<Object> spans,
                                                  TextMatcher matcher, boolean underline) {
        return buildClickableText(content, tags, spans, -1, underline, true, matcher);
    }

    /**
     * The content with every occurrence of the tags' texts made tappable; color -1 means the
     * topic colour, and highlight false leaves the text's own colour. A tap hands the tag's text
     * to matcher; the spans set are added to spans.
     */
    public static CharSequence buildClickableText(String content, List<TopicTag> tags, List<Object> spans,
                                                  int color, boolean underline, boolean highlight,
                                                  TextMatcher matcher) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        SpannableString span = new SpannableString(content);
        int spanColor = !highlight ? -1 : (color == -1 ? TOPIC_COLOR : color);
        for (int[] range : findAll(content, tags)) {
            String topic = content.substring(range[0], range[1] + 1);
            TopicClickSpan clickSpan = new TopicClickSpan(topic, matcher, spanColor, underline);
            span.setSpan(clickSpan, range[0], range[1] + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (spans != null) {
                spans.add(clickSpan);
            }
        }
        return span;
    }

    /**
     * Colours the tags in text being edited: each tag is placed (start, end) at its occurrence in
     * the text, or reset when it no longer occurs, and a colour span is set over it and added to
     * spans. With a matcher the spans are tappable too; highlight false sets no colour.
     */
    public static void applyTopicSpans(Spannable text, List<TopicTag> tags, List<CharacterStyle> spans, int color,
                                       TextMatcher matcher, boolean highlight, boolean underline) {
        if (text == null || tags == null) {
            return;
        }
        String content = text.toString();
        int spanColor = !highlight ? -1 : (color == -1 ? TOPIC_COLOR : color);
        List<TopicTag> sorted = new ArrayList<>(tags);
        Collections.sort(sorted);
        boolean[] taken = new boolean[content.length()];
        for (TopicTag tag : sorted) {
            tag.reset();
            if (TextUtils.isEmpty(tag.getText())) {
                continue;
            }
            int from = 0;
            int index;
            while ((index = content.indexOf(tag.getText(), from)) >= 0) {
                int end = index + tag.getText().length() - 1;
                from = index + 1;
                if (isTaken(taken, index, end)) {
                    continue;
                }
                markTaken(taken, index, end);
                if (!tag.isPositioned()) {
                    tag.setStart(index);
                    tag.setEnd(end);
                }
                CharacterStyle style = matcher != null
                        ? new TopicClickSpan(tag.getText(), matcher, spanColor, underline)
                        : spanColor != -1 ? new ForegroundColorSpan(spanColor) : null;
                if (style != null) {
                    text.setSpan(style, index, end + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (spans != null) {
                        spans.add(style);
                    }
                }
            }
        }
    }

    /** Colours the tags in text being edited (see applyTopicSpans), without taps. */
    public static void markTopicSpans(Spannable text, List<TopicTag> tags, List<CharacterStyle> spans, int color) {
        applyTopicSpans(text, tags, spans, color, null, true, false);
    }

    /**
     * The placed tag that the cursor position touches: inside it or right after its last
     * character; null when none does.
     */
    public static TopicTag findTopicAt(int position, List<TopicTag> tags) {
        if (tags == null) {
            return null;
        }
        for (TopicTag tag : tags) {
            if (tag != null && tag.isPositioned() && position >= tag.getStart() && position <= tag.getEnd() + 1) {
                return tag;
            }
        }
        return null;
    }

    /** Start and end of every occurrence of the tags' texts, longer tags first, none overlapping. */
    private static List<int[]> findAll(String content, List<TopicTag> tags) {
        List<int[]> ranges = new ArrayList<>();
        if (tags == null) {
            return ranges;
        }
        List<TopicTag> sorted = new ArrayList<>(tags);
        Collections.sort(sorted);
        boolean[] taken = new boolean[content.length()];
        for (TopicTag tag : sorted) {
            if (tag == null || TextUtils.isEmpty(tag.getText())) {
                continue;
            }
            int from = 0;
            int index;
            while ((index = content.indexOf(tag.getText(), from)) >= 0) {
                int end = index + tag.getText().length() - 1;
                from = index + 1;
                if (!isTaken(taken, index, end)) {
                    markTaken(taken, index, end);
                    ranges.add(new int[]{index, end});
                }
            }
        }
        return ranges;
    }

    private static boolean isTaken(boolean[] taken, int start, int end) {
        for (int i = start; i <= end; i++) {
            if (taken[i]) {
                return true;
            }
        }
        return false;
    }

    private static void markTaken(boolean[] taken, int start, int end) {
        for (int i = start; i <= end; i++) {
            taken[i] = true;
        }
    }

    /** A tappable run of text; color -1 keeps the text's own colour. */
    private static final class TopicClickSpan extends ClickableSpan {
        private final String text;
        private final TextMatcher matcher;
        private final int color;
        private final boolean underline;

        TopicClickSpan(String text, TextMatcher matcher, int color, boolean underline) {
            this.text = text;
            this.matcher = matcher;
            this.color = color;
            this.underline = underline;
        }

        @Override
        public void onClick(@NonNull View widget) {
            if (matcher != null) {
                matcher.matches(text);
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            if (color != -1) {
                ds.setColor(color);
            }
            ds.setUnderlineText(underline);
        }
    }
}
