/*
 * Text view that, when its text runs past the collapsed line limit, rewrites the last visible line
 * during measurement so it ends in an ellipsis plus a colored, clickable tip. The setText override
 * keeps the full text in originalText, and needsTruncate tells onMeasure whether the shown text
 * still needs cutting; once cut, the measured size stays at the values measured before the cut.
 * Tapping the tip can expand to all lines, and collapse restores the limit. Clicks from the tip,
 * link spans and the view itself pass through handleExpandClick or dispatchClick.
 */
package com.elvitia.basecore.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.callback.TextMatcher;
import app.clicks.DoubleClickUtil;
import app.common.ClickableTextUtils;
import app.util2.StringUtils;

import com.elvitia.basecore.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EllipsizeTipsTextView extends AppCompatTextView {
    public CharSequence originalText;
    public static final String ELLIPSIS = "…";
    public boolean needsTruncate = true;
    public String tipText;
    public int tipColor;
    public boolean clickExpand; //是否开启点tip 展开全文
    public int collapsedMaxLines;

    public View.OnClickListener customClickListener;
    public TextMatcher spanClickListener;
    /**
     * Set by handleExpandClick; the next dispatchClick clears it and drops that view click, so a
     * tap already handled by a span does not also reach customClickListener.
     */
    public boolean ignoreNextClick;
    public boolean changeForAntique;
    /**
     * Size measured while needsTruncate was true; reused on later passes so the cut text does not
     * change the view's size.
     */
    public int cachedWidth;
    public int cachedHeight;

    public EllipsizeTipsTextView(Context context) {
        this(context, null);
    }

    public EllipsizeTipsTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EllipsizeTipsTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EllipsizeTipsTextView, defStyleAttr, 0);
        tipText = typedArray.getString(R.styleable.EllipsizeTipsTextView_tip_text);
        tipColor = typedArray.getColor(R.styleable.EllipsizeTipsTextView_tip_color, 0);
        clickExpand = typedArray.getBoolean(R.styleable.EllipsizeTipsTextView_tip_click_expand, false);
        changeForAntique = typedArray.getBoolean(R.styleable.EllipsizeTipsTextView_change_for_antique, false);
        typedArray.recycle();
        // Read after super has applied the XML attributes, so it holds the maxLines given there;
        // collapse returns to this value.
        collapsedMaxLines = getMaxLines();
        //使内容中的链接可点击
        setMovementMethod(LinkMovementMethod.getInstance());

        // With changeForAntique the view click listener is only installed in onMeasure, after the
        // tip has been added.
        if (!changeForAntique) {
            setOnClickListener(EllipsizeTipsTextView.this::onViewClick);
        }
    }

    public void collapse() {
        // Setting needsTruncate makes the next measure cut the text again to collapsedMaxLines.
        needsTruncate = true;
        setMaxLines(collapsedMaxLines);
        spanClickListener = null;
    }

    public final void handleExpandClick(boolean isClickMore, String spanText) {
        ignoreNextClick = true;
        // Tip clicks expand only when clickExpand is on; otherwise they, like span clicks, fall
        // through to the span matcher and then customClickListener.
        if (isClickMore && clickExpand) {
            needsTruncate = true;
            // With the limit at Integer.MAX_VALUE the next measure finds no overflow, so the full
            // originalText stays uncut.
            setMaxLines(Integer.MAX_VALUE);
            setText(originalText);
        } else {
            // 先判断是否是span里的链接，非span文本再抛出事件
            if (spanClickListener == null || !spanClickListener.matches(spanText)) {
                if (customClickListener != null) {
                    customClickListener.onClick(this);
                }
            }
        }
    }

    private void onViewClick(View view) {
        dispatchClick(view);
    }

    private void onTipClick(View view) {
        dispatchClick(view);
    }

    public final void dispatchClick(View view) {
        if (ignoreNextClick) {
            ignoreNextClick = false;
        } else {
            if (customClickListener != null) {
                customClickListener.onClick(view);
            }
        }
    }

    public void setCustomClickListener(View.OnClickListener customClickListener) {
        this.customClickListener = customClickListener;
    }

    public void setSpanClickListener(TextMatcher spanClickListener) {
        this.spanClickListener = spanClickListener;
    }

    public void setClickableText(String text, TextMatcher spanClickLis) {
        setText(ClickableTextUtils.buildClickableText(text, new TextMatcher() {
            @Override
            public boolean matches(String spanText) {
                handleExpandClick(false, spanText);
                return true;
            }
        }, true));
        setSpanClickListener(spanClickLis);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (needsTruncate) {
            cachedWidth = getMeasuredWidth();
            cachedHeight = getMeasuredHeight();
        }
        setMeasuredDimension(cachedWidth, cachedHeight);
        int totalLine = getLayout().getLineCount();
        if (StringUtils.isEmpty(tipText)) return;
        // No cut happens when a tip is missing or the text fits.
        if (needsTruncate && totalLine > getMaxLines()) {
            float tipWidth = getPaint().measureText(ELLIPSIS + tipText);
            int start = getLayout().getLineStart(getMaxLines() - 1);
            int end = getLayout().getLineEnd(getMaxLines() - 1);
            // Room left on that line after reserving space for the ellipsis and tip.
            float width = getLayout().getWidth() - tipWidth;
            CharSequence lastLineText = originalText.subSequence(start, end);
            String ellipsize = TextUtils.ellipsize(
                    lastLineText,
                    getPaint(),
                    width,
                    TextUtils.TruncateAt.END
            ).toString();
            // Strips trailing newlines and any ellipsis TextUtils.ellipsize added, since ELLIPSIS
            // is appended once below.
            Pattern pattern = Pattern.compile("(\\n+$)|(…$)");
            Matcher matcher = pattern.matcher(ellipsize);
            ellipsize = matcher.replaceAll("");
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(originalText.subSequence(0, start + ellipsize.length()));
            spannableStringBuilder.append(ELLIPSIS).append(tipText);
            // The +1 skips the one-character ELLIPSIS so the span covers only tipText; e.g. start
            // 40 and a kept part of 6 chars put the ellipsis at 46 and the tip from 47.
            int startSpan = start + ellipsize.length() + 1;
            int startTip = startSpan;
            if (changeForAntique) {
                spannableStringBuilder.setSpan(new AbsoluteSizeSpan(12, true), startSpan, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(tipColor);
                    ds.setFakeBoldText(true);
                }

                @Override
                public void onClick(@NonNull View widget) {
                    if (DoubleClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    handleExpandClick(true, tipText);
                }
            }, startTip, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Cleared before the cut text is set so the measure it triggers neither cuts again nor
            // replaces the cached size.
            needsTruncate = false;
            if (changeForAntique) {
                setOnClickListener(EllipsizeTipsTextView.this::onTipClick);
            }
            // Calls the superclass directly so the override below neither replaces originalText
            // with the cut text nor sets needsTruncate again.
            super.setText(spannableStringBuilder, BufferType.NORMAL);
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Every outside set, including the expand path, stores the full text and requests a fresh
        // cut.
        originalText = text;
        needsTruncate = true;
        super.setText(text, type);
    }
}
