/*
 * A TextView that, when collapsed, shows at most maxLinesCollapsed lines (3 by default) ending in
 * "..." and a clickable expand label. When expanded it shows the full text plus a clickable
 * collapse label, either on the last line or on a new one. Each non-empty setText stores the plain
 * string and renders it for the current state. Rendering first sets plain text, then posts the
 * span work so a Layout exists to measure. Label clicks flip expanded and re-render, and label
 * setters take effect only on the next render.
 */
package com.elvitia.alllibrary.museum.pick.view;

import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.elvitia.mylibrary.R;

import app.clicks.DoubleClickUtil;

public class MuseumPickExpandableTextView extends AppCompatTextView {

    private static final int DEFAULT_MAX_LINES = 3;
    private boolean expanded = false;
    private String fullText;
    private String expandText = "展开";
    private String collapseText = "收起";
    private int maxLinesCollapsed = DEFAULT_MAX_LINES;

    public MuseumPickExpandableTextView(Context context) {
        super(context);
        init();
    }

    public MuseumPickExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MuseumPickExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        maxLinesCollapsed = DEFAULT_MAX_LINES;
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Empty or null text goes straight to super and leaves fullText and expanded unchanged.
        if (TextUtils.isEmpty(text)) {
            super.setText(text, type);
            return;
        }
        // toString drops any spans on the incoming text; only the plain characters are kept.
        this.fullText = text.toString();
        if (expanded) {
            showExpandedText();
        } else {
            showCollapsedText();
        }
    }

    private void showExpandedText() {
        // 全部显示文字 + 换行 + 收起
        super.setText(fullText, BufferType.NORMAL);
        // 使用post来确保在TextView完成布局后再执行后续操作
        post(() -> appendCollapseLabel());
    }

    /**
     * Fits the collapse label on the last line if there is room. Room is the layout width minus
     * the last line's right edge minus the width of " " plus the label. Example: width 300, line
     * ends at 200, label 50 leaves 50, so the label stays on the same line; ending at 280 leaves
     * −30, so it starts a new line.
     */
    private void appendCollapseLabel() {
        Layout layout = getLayout();
        // Without a layout, the plain full text stays, with no collapse label.
        if (layout == null) return;

        int lineCount = layout.getLineCount();
        int lastLine = lineCount - 1;
        float lastLineWidth = layout.getLineRight(lastLine);
        float availableWidth = layout.getWidth() - lastLineWidth - getPaint().measureText(" " + collapseText);

        CharSequence newText;

        if (availableWidth >= 0) {
            // 有空间，放同一行
            newText = fullText + " " + collapseText;
        } else {
            // 没有空间，新起一行
            newText = fullText + "\n" + collapseText;
        }
        SpannableString spannable = new SpannableString(newText);
        int start = newText.length() - collapseText.length();
        spannable.setSpan(new CollapseSpan(this), start, newText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // super.setText is used so the override is not re-entered, which would replace fullText
        // with the labelled text.
        super.setText(spannable, BufferType.SPANNABLE);
        // 恢复展开状态时，确保最大行数为MAX_VALUE
        setMaxLines(Integer.MAX_VALUE);
    }

    private void showCollapsedText() {
        super.setText(fullText, BufferType.NORMAL);
        post(() -> applyCollapsedText());
    }

    private void applyCollapsedText() {
        int lineCount = getLineCount();
        if (lineCount <= maxLinesCollapsed) {
            super.setText(fullText, BufferType.NORMAL);
            return;
        }
        int endIndex = getLayout().getLineEnd(maxLinesCollapsed - 1);
        String collapsed = fullText.substring(0, endIndex - expandText.length() - 1) + "...";
        SpannableString spannable = new SpannableString(collapsed + expandText);
        spannable.setSpan(new ExpandSpan(this), collapsed.length(), spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        super.setText(spannable, BufferType.SPANNABLE);
    }

    public void setExpandText(String text) {
        this.expandText = text;
    }

    public void setCollapseText(String text) {
        this.collapseText = text;
    }

    public void setMaxLinesCollapsed(int maxLines) {
        this.maxLinesCollapsed = maxLines;
    }

    /**
     * Holds a strong reference to its owner and sets the owner's private expanded flag directly
     * before re-rendering. It is drawn bold, with no underline, in color_000000.
     */
    private static class ExpandSpan extends ClickableSpan {
        private final MuseumPickExpandableTextView owner;
        public ExpandSpan(MuseumPickExpandableTextView owner) {
            this.owner = owner;
        }
        @Override
        public void onClick(@NonNull View widget) {
            if (DoubleClickUtil.isFastDoubleClick()) { // 防止重复点击
                return;
            }
            owner.expanded = true;
            owner.showExpandedText();
        }
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(owner.getContext().getColor(R.color.color_000000)); // 设置文字颜色
            ds.setFakeBoldText(true); // 设置文字为粗体
        }
    }

    /**
     * Mirror of ExpandSpan: it clears expanded and re-renders the collapsed form with the same
     * label styling.
     */
    private static class CollapseSpan extends ClickableSpan {
        private final MuseumPickExpandableTextView owner;

        public CollapseSpan(MuseumPickExpandableTextView owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(@NonNull View widget) {
            if (DoubleClickUtil.isFastDoubleClick()) { // 防止重复点击
                return;
            }
            owner.expanded = false;
            owner.showCollapsedText();
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(owner.getContext().getColor(R.color.color_000000)); // 设置文字颜色
            ds.setFakeBoldText(true); // 设置文字为粗体
        }
    }
}
