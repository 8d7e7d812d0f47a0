/*
 * Text view that, while measuring, cuts its text to the maximum line count and appends a clickable
 * tip string, adding an ellipsis when lines were dropped. setText stores the uncut text and raises
 * needsEllipsize. onMeasure then builds the shortened span once, clears the flag and shows the
 * result through the superclass setter, so the stored text survives. Tapping the tip either lifts
 * the line limit or falls through to the custom listener, and skipNextClick swallows the next view
 * click after any span click. Helper methods prepend colored badge labels or a styled title before
 * the content.
 */
package com.elvitia.basecore.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import app.callback.TextMatcher;

import com.elvitia.basecore.R;
import com.elvitia.basecore.ui.feed.TagMap;

import java.util.List;
import java.util.regex.Pattern;

import app.clicks.DoubleClickUtil;
import app.common.ClickableTextUtils;
import app.common.DensityUtils;
import app.util2.StringUtils;
import app.ui2.BadgeSpan;
import app.widget2.RoundedBackgroundSpan;

public class EllipsizeTagTextView extends AppCompatTextView {

    /**
     * Max lines read from layout attributes at construction; reset restores it after an expand has
     * set the limit to Integer.MAX_VALUE.
     */
    public int defaultMaxLines;
    public String tipText;
    public int tipColor;
    public boolean clickExpand; //  点击是否直接展开全文
    public Context context;
    /**
     * Size measured for the uncut text. It is reused while the shortened text is shown, so
     * swapping in the summary does not change the view's size.
     */
    public int cachedWidth;
    public int cachedHeight;

    public static final String ELLIPSIS = "…";
    /**
     * Uncut text as last passed to setText; onMeasure always cuts from this, never from the
     * summary being shown.
     */
    public CharSequence text;
    public boolean needsEllipsize = true;
    public View contentView;
    public OnClickListener customClickListener;
    public TextMatcher spanClickListener;
    /**
     * Set by every span click and cleared by the next view click, which it suppresses.
     */
    public boolean skipNextClick;

    public boolean changeForAntique; // 兼容古玩城点击逻辑

    public EllipsizeTagTextView(Context context) {
        this(context, null);
    }

    public EllipsizeTagTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EllipsizeTagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TextPaint paint = getPaint();
        paint.setFakeBoldText(true);
        this.context = context;

        // Reads the tip text, tip color, expand-on-click and antique mode; the color defaults to
        // transparent and both flags default to false.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.EllipsizeTipsTextView, defStyleAttr, 0);
        tipText = array.getString(R.styleable.EllipsizeTipsTextView_tip_text);
        tipColor = array.getColor(R.styleable.EllipsizeTipsTextView_tip_color, Color.TRANSPARENT);
        clickExpand = array.getBoolean(R.styleable.EllipsizeTipsTextView_tip_click_expand, false);
        changeForAntique = array.getBoolean(R.styleable.EllipsizeTipsTextView_change_for_antique, false);

        array.recycle();

        defaultMaxLines = getMaxLines();
        // Needed so the tip and link ClickableSpans receive taps.
        setMovementMethod(LinkMovementMethod.getInstance());

        // In antique mode the view click listener is installed only after onMeasure has built the
        // summary.
        if (!changeForAntique) {
            setOnClickListener(view -> onSelfClick(view));
        }

    }

    /**
     * Measures the view at its unconstrained natural size, lays it out at that size from the
     * origin, and returns its drawing cache bitmap.
     */
    public static Bitmap snapshot(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /**
     * Returns to the collapsed state: ellipsizing is re-armed, the original max lines come back
     * and the span listener is dropped. The text itself is not reset.
     */
    public void reset() {
        needsEllipsize = true;
        setMaxLines(defaultMaxLines);
        this.spanClickListener = null;
    }

    /**
     * An expand request only expands when the view's own clickExpand is also true. In that case it
     * lifts the line limit and re-sets the stored text, so the next measure appends the tip after
     * the full text. Otherwise spanClickListener sees the clicked text first, and
     * customClickListener runs only if there is no such listener or it returns false.
     */
    public final void handleSpanClick(boolean clickExpand, String text) {
        skipNextClick = true;
        if (clickExpand && this.clickExpand) {
            needsEllipsize = true;
            setMaxLines(Integer.MAX_VALUE);
            EllipsizeTagTextView.this.setText(this.text);
        } else if (spanClickListener == null || !spanClickListener.matches(text)) {
            if (customClickListener != null) {
                customClickListener.onClick(this);
            }
        }
    }

    /**
     * Routes a view click to customClickListener unless a span click has just set skipNextClick;
     * in that case it only clears the flag.
     */
    public final void handleViewClick(View target) {
        if (!skipNextClick) {
            if (customClickListener != null) {
                customClickListener.onClick(target);
            }
        } else {
            skipNextClick = false;
        }
    }

    /**
     * Prepends one badge per label, colored by the label's style id, then appends the content. Any
     * Throwable, such as one from a null list, is printed and swallowed, so the view may keep its
     * old text.
     */
    public void setTagLabels(CharSequence content, List<TagMap.OperationLabel> list) {
        try {
            SpannableStringBuilder span = new SpannableStringBuilder();
            for (TagMap.OperationLabel label : list) {
                int start = span.length();
                span.append(label.getTagName());
                span.setSpan(new BadgeSpan(Color.parseColor(TagTextView.getTagColor(label.getStyleId()))), start, span.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            span.append(content);
            setText(span);
            setGravity(Gravity.CENTER_VERTICAL);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public void setTagLabelsAndDesc(CharSequence content, String title, List<TagMap.OperationLabel> list) {
        try {
            SpannableStringBuilder span = new SpannableStringBuilder();
            for (TagMap.OperationLabel label : list) {
                int start = span.length();
                span.append(label.getTagName());
                span.setSpan(new BadgeSpan(Color.parseColor(TagTextView.getTagColor(label.getStyleId()))), start, span.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            // The title starts right after the badges, and its bold and translucent white spans
            // cover only its own length. A null title throws at length() and lands in the catch.
            int len = span.length();
            span.append(title);
            span.setSpan(new StyleSpan(Typeface.BOLD), len, len + title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#B3FFFFFF")), len, len + title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.append(content);
            setText(span);
            setGravity(Gravity.CENTER_VERTICAL);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Every link span built from the text routes to handleSpanClick without an expand request, and
     * handleSpanClick then consults the listener stored below. setText does not clear that
     * listener.
     */
    public void setLinkText(String text, TextMatcher listener) {
        CharSequence span = ClickableTextUtils.buildClickable(text, new TextMatcher() {
            @Override
            public boolean matches(String text) {
                handleSpanClick(false, text);
                return true;
            }
        }, true);
        setText(span);
        setSpanClickListener(listener);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Size is captured only on the pass for the uncut text; later passes reuse it.
        if (needsEllipsize) {
            cachedWidth = getMeasuredWidth();
            cachedHeight = getMeasuredHeight();
        }
        setMeasuredDimension(cachedWidth, cachedHeight);
        int lineCount = getLayout().getLineCount();
        // Nothing to do without a tip, with a summary already built, or with empty text.
        if (StringUtils.isEmpty(tipText) || !needsEllipsize || TextUtils.isEmpty(text)) {
            return;
        }

        float tipTextWidth = getPaint().measureText(tipText);
        float allowTextWidth;
        // Antique mode reserves an extra 22dp for the rounded background drawn around the tip.
        if (changeForAntique) {
            int dp22 = DensityUtils.dp2px(22.0F);
            allowTextWidth = getLayout().getWidth() - tipTextWidth - dp22;
        } else {
            allowTextWidth = getLayout().getWidth() - tipTextWidth;
        }
        CharSequence targetText;
        int lineStart, lineEnd;
        // If all lines fit, the last line is kept whole; otherwise the last allowed line is
        // shortened to leave room for the tip. Example: with maxLines 2 and 4 layout lines, line
        // index 1 is taken and ellipsized to allowTextWidth.
        if (lineCount <= getMaxLines()) {
            lineStart = Math.max(0, getLayout().getLineStart(lineCount - 1));
            lineEnd = Math.min(getLayout().getLineEnd(lineCount - 1), text.length());
            targetText = text.subSequence(lineStart, lineEnd);
        } else {
            lineStart = Math.max(0, getLayout().getLineStart(getMaxLines() - 1));
            lineEnd = Math.min(getLayout().getLineEnd(getMaxLines() - 1), text.length() - 1);
            targetText = text.subSequence(lineStart, lineEnd);
            targetText = TextUtils.ellipsize(targetText, getPaint(), allowTextWidth, TextUtils.TruncateAt.END);
        }
        // Strips trailing newlines so the tip stays on that line, and strips an ellipsis added by
        // TextUtils.ellipsize so the appended one is not doubled.
        targetText = Pattern.compile("(\\n+$)|(…$)").matcher(targetText).replaceAll("");
        // The summary is the uncut text up to the end of the kept part of the last line.
        SpannableStringBuilder summaryBuilder = new SpannableStringBuilder(text.subSequence(0, lineStart + targetText.length()));

        // The tip offset skips the two spaces, plus the ellipsis when the text was cut. Example:
        // lineStart 40 and a 10-character kept part give 52 when all lines fit and 53 when cut.
        int tipStartPos;
        if (lineCount <= getMaxLines()) {
            summaryBuilder.append("  ").append(tipText);
            tipStartPos = (lineStart + targetText.length()) + 2;
        } else {
            summaryBuilder.append(ELLIPSIS).append("  ").append(tipText);
            tipStartPos = (lineStart + targetText.length() + 1) + 2;
        }

        if (changeForAntique) {
            // Antique mode draws the tip at 11dp on a rounded background with an arrow icon.
            summaryBuilder.setSpan(new AbsoluteSizeSpan(11,true), tipStartPos, summaryBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            RoundedBackgroundSpan span = new RoundedBackgroundSpan(getResources().getColor(R.color.color_ff3da985), tipColor,
                    DensityUtils.dp2px(9.0F),DensityUtils.dp2px(2.0F),
                    BitmapFactory.decodeResource(getResources(), R.drawable.ic_antique_detail_arrow));
            summaryBuilder.setSpan(span, tipStartPos, summaryBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        summaryBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View v) {
                // Rapid repeated taps are ignored.
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Asks to expand; the clickExpand field decides whether that happens.
                handleSpanClick(true, tipText);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // The tip is drawn in tipColor without the link underline.
                ds.setUnderlineText(false);
                ds.setColor(tipColor);
            }
        }, tipStartPos, summaryBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Cleared before the summary is set, so the re-measure that setting it triggers does not
        // cut again.
        needsEllipsize = false;
        if (changeForAntique) {
            setOnClickListener(view -> onEllipsisClick(view));
        }
        // super.setText bypasses this class's override, so the stored uncut text and the cleared
        // flag stay as they are.
        super.setText(summaryBuilder, BufferType.NORMAL);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Any new text, including the re-set on the expand path, re-arms ellipsizing for the next
        // measure.
        this.text = text;
        needsEllipsize = true;
        super.setText(text, type);
    }

    private void onSelfClick(View view) {
        handleViewClick(view);
    }

    private void onEllipsisClick(View view) {
        handleViewClick(view);
    }

    /**
     * Sums the lengths of the first endIndex strings. endIndex 0 gives 0, and a value above the
     * list size throws. Example: ["ab", "cde"] with 2 gives 5.
     */
    public final int sumLength(List<String> list, int endIndex) {
        int length = 0;
        for (int index = 0; index < endIndex; index++) {
            length += list.get(index).length();
        }
        return length;
    }

    public void setCustomClickListener(OnClickListener mCustomClickListener) {
        this.customClickListener = mCustomClickListener;
    }

    public void setSpanClickListener(TextMatcher listener) {
        this.spanClickListener = listener;
    }

}
