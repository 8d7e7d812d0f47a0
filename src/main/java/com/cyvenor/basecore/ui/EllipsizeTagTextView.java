/*
 * Text view that, when a tip string is configured, rewrites its own text during measurement so it
 * ends with that tip as a tappable span, with an ellipsis when the text runs past the line limit.
 * setText stores the full text and marks a rewrite as needed. onMeasure then cuts the last allowed
 * line, appends the tip and calls the parent setText directly, so fullText keeps the uncut text.
 * Tapping the tip either expands to all lines or falls through to the span and custom listeners,
 * and a suppress flag stops the same tap from also firing the view's own click.
 */
package com.cyvenor.basecore.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.cyvenor.basecore.R;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lib.app.common.listener.SpanClickListener;
import lib.app.common.util.ClickUtils;
import lib.app.common.util.DensityUtils;
import lib.app.common.util.StringUtils;
import lib.app.common.util.TextSpanUtils;
import lib.app.common.widget.span.TipArrowSpan;
import lib.base.core.util.DisplayUtils;

public class EllipsizeTagTextView extends AppCompatTextView {
    private static final String ELLIPSIS = "…";
    private CharSequence fullText;
    private String tipText;
    private int tipColor, cachedWidth, cachedHeight;
    /**
     * needsLayout gates the rewrite in onMeasure; suppressClick is set by a span tap and consumed
     * by the next view click, so one tap is handled once.
     */
    private boolean tipClickExpand, needsLayout = true, suppressClick, changeForAntique;
    private int collapsedMaxLines;
    private View anchorView;
    private View.OnClickListener customClickListener;
    private SpanClickListener spanClickListener;
    private Context context;

    public EllipsizeTagTextView(Context context) {
        this(context, null);
    }

    public EllipsizeTagTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EllipsizeTagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getPaint().setFakeBoldText(true);
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EllipsizeTipsTextView, defStyleAttr, 0);
        tipText = a.getString(R.styleable.EllipsizeTipsTextView_tip_text);
        tipColor = a.getColor(R.styleable.EllipsizeTipsTextView_tip_color, 0);
        tipClickExpand = a.getBoolean(R.styleable.EllipsizeTipsTextView_tip_click_expand, false);

        changeForAntique = a.getBoolean(R.styleable.EllipsizeTipsTextView_change_for_antique, false);
        a.recycle();
        // Captured from XML or style before any expansion raises the limit to Integer.MAX_VALUE;
        // collapse() restores it.
        collapsedMaxLines = getMaxLines();
        setMovementMethod(LinkMovementMethod.getInstance());
        // In antique mode the view click listener is installed only by onMeasure, after the tip
        // has been appended.
        if (!changeForAntique)
            this.setOnClickListener(v -> onTextClick(v));
    }

    /**
     * Measures the view unconstrained and lays it out at that size, so the drawing cache matches
     * its natural size.
     */
    private static Bitmap captureViewBitmap(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }


    private int sumLengthsBefore(List<String> lines, int count) {
        int sum = 0;
        for (int s = 0; s < count; s++) {
            sum += lines.get(s).length();
        }
        return sum;
    }

    private void onTextClick(View v) {
        dispatchClick(v);
    }

    private void onTipSpanClick(View v) {
        dispatchClick(v);
    }

    /**
     * Setting suppressClick first makes dispatchClick swallow the view click from the same tap.
     * Expanding lifts the line limit and re-sets fullText, which re-arms needsLayout. Otherwise
     * the span listener gets the tag first, and customClickListener runs only when there is no
     * span listener or it returns false.
     */
    private void expandOrClick(boolean isExpand, String tag) {
        suppressClick = true;
        if (isExpand && tipClickExpand) {
            needsLayout = true;
            setMaxLines(Integer.MAX_VALUE);
            setText(fullText);
        } else {
            if (spanClickListener == null || !spanClickListener.onSpanClick(tag)) {
                if (customClickListener != null) {
                    customClickListener.onClick(this);
                }
            }
        }
    }

    /**
     * Consumes the flag left by a span tap; with none pending, forwards to customClickListener.
     */
    private void dispatchClick(View v) {
        if (suppressClick) {
            suppressClick = false;
        } else if (customClickListener != null) {
            customClickListener.onClick(v);
        }
    }

    /**
     * Dropping spanClickListener means later non-expanding span taps go straight to
     * customClickListener until setClickableText sets one again.
     */
    public void collapse() {
        needsLayout = true;
        setMaxLines(collapsedMaxLines);
        spanClickListener = null;
    }

    /**
     * Builds two spaces, the tag, one space, then the content. The bold and colour spans cover
     * exactly the tag, and the star image replaces the first space. Example: tag "AB" puts both
     * spans over indices 2 to 4.
     */
    public void setTagText(CharSequence oldContent, String tag) {
        try {
            StringBuffer sb = new StringBuffer();
            sb.append("  ");
            sb.append(tag);
            sb.append(" ");
            sb.append(oldContent);
            SpannableString spannableString = new SpannableString(sb);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 2, tag.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//粗体
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#B3FFFFFF")), 2,
                    tag.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            Drawable drawable = this.getResources().getDrawable(R.drawable.icon_antique_star_tag);
            drawable.setBounds(0, 0, DisplayUtils.dp2px(getContext(), 48), DisplayUtils.dp2px(getContext(), 18));

            spannableString.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_CENTER), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            setText(spannableString);
            setGravity(Gravity.CENTER_VERTICAL);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void setClickableText(String content, SpanClickListener clickListener) {
        // Every span tap goes to expandOrClick with isExpand false, so it never expands the text.
        setText(TextSpanUtils.createClickableText(content, new SpanClickListener() {
            @Override
            public boolean onSpanClick(String tag) {
                expandOrClick(false, tag);
                return true;
            }
        }, true));
        setSpanClickListener(clickListener);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // After the first rewrite the size stays at the cached values until needsLayout is set
        // again, so swapping in the tipped text does not change the measured size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (needsLayout) {
            cachedWidth = getMeasuredWidth();
            cachedHeight = getMeasuredHeight();
        }
        setMeasuredDimension(cachedWidth, cachedHeight);
        int line = getLayout().getLineCount();
        // The tipped text set below triggers another measure, which stops here because needsLayout
        // is then false.
        if (StringUtils.isEmpty(tipText) || !needsLayout || TextUtils.isEmpty(fullText)) {
            return;
        }
        // Antique mode reserves both the tip's text width and a fixed 22dp; otherwise only the
        // text width is reserved. Example: 600px line, 80px tip, 66px for 22dp leaves 454px
        // instead of 520px.
        float tipWidth = getPaint().measureText(tipText), measureWidth;
        if (changeForAntique) {
            measureWidth = getLayout().getWidth() - tipWidth;
            tipWidth = DensityUtils.dp(22);
        } else {
            measureWidth = getLayout().getWidth();
        }

        measureWidth -= tipWidth;
        CharSequence visibleReplace;
        int startOffset = 0;
        // If the text fits, the whole last line is kept. If it is too long, the last allowed line
        // is taken, ending at least one character before the text's end, and ellipsized into the
        // width left for the tip.
        if (line <= getMaxLines()) {

            int leftOffset = Math.max(0, getLayout().getLineStart(line - 1));
            startOffset = leftOffset;
            int endOffset = Math.min(getLayout().getLineEnd(line - 1), fullText.length());
            visibleReplace = fullText.subSequence(leftOffset, endOffset);
        } else {
            int leftOffset = Math.max(0, getLayout().getLineStart(getMaxLines() - 1));
            startOffset = leftOffset;
            int endOffset = Math.min(getLayout().getLineEnd(getMaxLines() - 1), fullText.length() - 1);
            visibleReplace = TextUtils.ellipsize(fullText.subSequence(leftOffset, endOffset),
                    getPaint(), measureWidth, TextUtils.TruncateAt.END);
        }
        // Strips trailing newlines or an ellipsis, so the code appends exactly one ellipsis of its
        // own.
        Matcher ellipsisMatcher = Pattern.compile("(\\n+$)|(" + ELLIPSIS + "$)").matcher(visibleReplace);
        visibleReplace = ellipsisMatcher.replaceAll("");
        // Keeps fullText up to the trimmed end of the last line, so earlier lines are unchanged
        // and spans on that prefix are copied.
        SpannableStringBuilder append = new SpannableStringBuilder(fullText.subSequence(0, startOffset + visibleReplace.length()));
        if (line <= getMaxLines()) {
            append.append("  ").append(tipText);
            // startOffset becomes the index where the tip begins, after two spaces and, when
            // truncated, the one-character ellipsis. Example: line start 40 and 12 kept chars,
            // truncated, gives 40+12+1+2 = 55.
            startOffset = startOffset + visibleReplace.length() + 2;
        } else {
            append.append(ELLIPSIS).append("  ").append(tipText);
            startOffset = startOffset + visibleReplace.length() + 1 + 2;
        }

        if (changeForAntique) {
            append.setSpan(new AbsoluteSizeSpan(11, true), startOffset, append.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            final TipArrowSpan tipArrowSpan = new TipArrowSpan(getResources().getColor(R.color.color_ff3da985), tipColor, DensityUtils.dp(9), DensityUtils.dp(2),
                    BitmapFactory.decodeResource(getResources(), R.drawable.ic_antique_detail_arrow)
            );
            append.setSpan(tipArrowSpan, startOffset, append.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The clickable span covers only the tip; a fast repeat tap is ignored.
        append.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (ClickUtils.isFastClick()) return;
                expandOrClick(true, tipText);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(tipColor);
            }
        }, startOffset, append.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Cleared before super.setText so the measure that call triggers returns early.
        needsLayout = false;
        if (changeForAntique) setOnClickListener(v -> onTipSpanClick(v));
        super.setText(append, BufferType.NORMAL);
    }

    public void setContent(CharSequence oldContent) {
        try {
            StringBuffer sb = new StringBuffer();
            sb.append("  ");
            sb.append(oldContent);
            SpannableString spannableString = new SpannableString(sb);
            Drawable drawable = this.getResources().getDrawable(R.drawable.icon_antique_star_tag);
            drawable.setBounds(0, 0, DisplayUtils.dp2px(getContext(), 48), DisplayUtils.dp2px(getContext(), 18));
            spannableString.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_CENTER), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            setText(spannableString);
            setGravity(Gravity.CENTER_VERTICAL);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void setCustomClickListener(View.OnClickListener customClickListener) {
        this.customClickListener = customClickListener;
    }

    public void setSpanClickListener(SpanClickListener spanClickListener) {
        this.spanClickListener = spanClickListener;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Every external text change replaces fullText and re-arms the rewrite; onMeasure bypasses
        // this by calling the parent method directly.
        fullText = text;
        needsLayout = true;
        super.setText(text, type);
    }
}
