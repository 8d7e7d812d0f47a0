/*
 * Shows feed text in at most maxLines lines, replacing the overflow with "... " plus a clickable
 * expand label whose taps go to FoldCallback.onExpandClick. Every line count comes from a
 * StaticLayout measured at the callback's width, so setCallback must run before setText or
 * setContentText. setContentText also records the input's spans and reapplies those that still fit
 * onto the folded text, while setText(String) handles a plain String. Both clear earlier fold
 * state first.
 */
package com.elvitia.main_forum.video.ui;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.elvitia.mainforum.R;

import app.clicks.DoubleClickUtil;
import app.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class FeedVideoExpandTextView extends AppCompatTextView {

    public int maxLines = 2; // 最大显示行数
    public String expandText = getResources().getString(R.string.forum_text_converge_full); // 展开/收起文本
    public int expandColor = getResources().getColor(R.color.color_FFFFFF);
    public String fullText; // 完整文本
    public String foldedText; // 收起/展开的文本

    public SpannableStringBuilder spannedText; // 可点击的文本

    public FoldCallback callback;

    public List<SpanEntry> spanEntries; // 保存的Span

    public FeedVideoExpandTextView(@NonNull Context context) {
        this(context, null);
    }

    public FeedVideoExpandTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedVideoExpandTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 获取文本行数
     *
     * @param text 要计算行数的文本
     * @return 文本的行数
     */
    public final int countLines(String text) {
        return buildLayout(text).getLineCount();
    }

    /**
     * Measures text with the view's paint and line spacing at the callback's width. countLines and
     * the folding loop both depend on it.
     */
    @NonNull
    public final StaticLayout buildLayout(String text) {
        // 构建文本布局
        return new StaticLayout(text, getPaint(), (int) getLineWidth(), Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(), true);
    }

    /**
     * 设置最大宽度回调
     *
     * @param callback 回调函数
     */
    public void setCallback(FoldCallback callback) {
        this.callback = callback;
    }

    /**
     * 获取最大宽度
     *
     * @return 最大宽度
     */
    private float getLineWidth() {
        return callback != null ? callback.getMaxWidth() : 0;
    }

    /**
     * Precondition: fullText lays out in more than maxLines lines. Both callers check this first,
     * so line maxLines - 1 exists.
     */
    private String getFoldDisPlayText() {
        StaticLayout layout = buildLayout(fullText);
        // 获取文本的指定行结束位置
        int lineEnd = layout.getLineEnd(maxLines - 1);
        String newDisPlayText = fullText.substring(0, lineEnd - 1).trim(); // 去掉最后一个字符，为展开/收起按钮留出空间
        String foldedText = "... " + expandText;
        String newFullText = newDisPlayText + foldedText;
        layout = buildLayout(newFullText);
        // 继续删除文本，直到行数不超过最大行数
        while (layout.getLineCount() > maxLines) {
            // Each pass takes a prefix of fullText two characters shorter than the current trimmed
            // display text, so 40 characters become the first 38. The loop stops once the display
            // text is one character or empty, even if it still overflows.
            int end = newDisPlayText.length() - 1;
            if (end <= 0) {
                break;
            }
            end--;
            newDisPlayText = fullText.substring(0, end).trim();
            newFullText = newDisPlayText + foldedText;
            layout = buildLayout(newFullText);
        }
        this.foldedText = newDisPlayText + foldedText;
        // The stored foldedText keeps the untrimmed suffix while the returned string is trimmed,
        // and applyExpandSpan indexes its span from the stored one.
        return this.foldedText.trim();
    }

    /**
     * 应用展开/收起的span
     */
    public final void applyExpandSpan() {
        String newText = getFoldDisPlayText();
        spannedText = new SpannableStringBuilder(newText);
        // 创建一个ClickableSpan对象，用于处理点击事件
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Returns early when DoubleClickUtil reports a fast double click, so onExpandClick
                // is skipped for that tap.
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (callback != null) {
                    callback.onExpandClick();
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // 设置文本颜色/背景色
                ds.setColor(expandColor);
                ds.setUnderlineText(false); // 去掉下划线
            }
        };

        // 设置展开按钮的颜色/下划线
        int expandIndex = foldedText.length() - expandText.length();
        // The label occupies the last expandText.length() characters. A 60-character foldedText
        // with a 4-character label gets a span over 56 to 60.
        spannedText.setSpan(clickableSpan, expandIndex, expandIndex + expandText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置可点击的文本
        setMovementMethod(LinkMovementMethod.getInstance());
        // LinkMovementMethod is needed for the ClickableSpan to receive taps. Spans saved by
        // setContentText are layered onto the folded text when any were recorded.
        if (!CollectionUtils.isEmpty(spanEntries)) {
            super.setText(applySpans(spannedText));
        } else {
            super.setText(spannedText);
        }
    }

    /**
     * 清除状态
     */
    public final void clearState() {
        // Resets cached fold state so a new text starts clean. spanEntries becomes null, so
        // setText(String) runs without saved spans.
        if (spannedText != null) {
            spannedText = null;
        }
        if (foldedText != null) {
            foldedText = null;
        }
        if (spanEntries != null) {
            spanEntries.clear();
            spanEntries = null;
        }
    }

    @NonNull
    public final CharSequence applySpans(@NonNull CharSequence modifiedString) {
        SpannableString result = new SpannableString(modifiedString);
        for (SpanEntry entry : spanEntries) {
            // Spans are copied only when they start inside and end within the shorter text. With a
            // 50-character result, a span at 10 to 20 is kept and one at 45 to 55 is dropped.
            if (entry.start < result.length() && entry.end <= result.length()) {
                result.setSpan(entry.span, entry.start, entry.end, entry.flags);
            }
        }
        return result;
    }

    public final void saveSpans(CharSequence originalCharSequence) {
        spanEntries = new ArrayList<>();
        // 纯文本没有可保存的Span
        if (!(originalCharSequence instanceof Spanned)) {
            return;
        }
        Spanned spanned = (Spanned) originalCharSequence;
        int length = spanned.length();
        Object[] spans = spanned.getSpans(0, length, Object.class);
        for (Object span : spans) {
            int start = spanned.getSpanStart(span);
            int end = spanned.getSpanEnd(span);
            int flags = spanned.getSpanFlags(span);
            SpanEntry entry = new SpanEntry(span, start, end, flags);
            spanEntries.add(entry);
        }

    }

    public final void refreshText() {
        // 计算文本的行数
        // 根据文本的行数决定是否显示展开/收起的span
        if (countLines(fullText) > maxLines) {
            applyExpandSpan();
        } else {
            super.setText(fullText);
        }
    }


    /**
     * Unlike setText(String), this keeps the input's spans: short text is set as the original
     * CharSequence, and long text is folded with the fitting spans reapplied. Any exception is
     * printed and swallowed.
     */
    public void setContentText(CharSequence charSequence) {
        try {
            clearState();
            if (TextUtils.isEmpty(charSequence)) {
                charSequence = "";
            }
            saveSpans(charSequence);
            fullText = charSequence.toString();
            if (countLines(fullText) > maxLines) {
                applyExpandSpan();
            } else {
                super.setText(charSequence);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This is an overload taking String, not an override of TextView.setText(CharSequence), so it
     * runs only when the argument's static type is String. Null or empty text becomes an empty
     * string.
     */
    public void setText(String text) {
        try {
            clearState();
            fullText = TextUtils.isEmpty(text) ? "" : text;
            refreshText();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class SpanEntry {
        public Object span;
        public int start;
        public int end;
        public int flags;

        public SpanEntry(Object span, int start, int end, int flags) {
            this.span = span;
            this.start = start;
            this.end = end;
            this.flags = flags;
        }
    }

    public interface FoldCallback {
        void onExpandClick();

        int getMaxWidth();
    }
}
