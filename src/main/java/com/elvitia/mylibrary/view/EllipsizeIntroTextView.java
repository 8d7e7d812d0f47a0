/*
 * Text view that folds long text. When the laid-out text has more lines than the maximum,
 * onMeasure replaces the last visible line with a truncated copy ending in an ellipsis and a
 * clickable tip; after expansion it appends a clickable collapse label instead. fullText keeps the
 * caller's text while super.setText shows the built variants, and needMeasure and canCollapse
 * limit each rebuild to one per setText. Clicks on the tip, the label or the view itself reach
 * customClickListener unless an interceptor claims them.
 */
package com.elvitia.mylibrary.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

import app.util2.StringUtils;

import com.elvitia.mainme.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 描述: 定制textview,当文本过长时显示为省略格式，并且配有标签（展开及收起）。
 * <ul>实现基本特性
 * <li>展开与收起需要重新进行测量，所以在{@link #onMeasure(int, int)} 方法完成展开与收起时的测量值</li>
 * <li>展开与收起两个不同测量的触发依赖于一个{@code needMeasure}的标志位</li>
 * <li>{@link #resetState()} 方法将状态复位</li>
 * </ul>
 * <p>
 * <p><br/>
 * 参数：
 * <ul>
 * <li>{@code tip_text} 点击展开的标签</li>
 * <li>{@code tip_color} 标签文字颜色</li>
 * <li>{@code maxLine} 最大行数，按原生TextView就可以直接设置</li>
 * </ul>
 */

public class EllipsizeIntroTextView extends AppCompatTextView {
    public static final String ELLIPSIS = "\u2026";
    /**
     * True after setText or an expand until onMeasure builds the truncated text; while it is true,
     * each measure pass records a fresh size.
     */
    public boolean needMeasure = true;
    /**
     * Cleared once the collapse label is appended so later measure passes don't append it again;
     * setText sets it back.
     */
    public boolean canCollapse = true;
    /**
     * The text as last passed through the overridden setText; built variants go through
     * super.setText, so this keeps the untruncated source.
     */
    public CharSequence fullText;
    public String tips;
    public float tipWidth;
    public int tipColor;
    public boolean tipClickExpand;
    /**
     * Size recorded by the last measure pass made with needMeasure set; every pass reports this
     * size.
     */
    public int collapsedHeight;
    public int collapsedWidth;
    /**
     * Max lines from XML or style at construction; the collapse branch runs only while the current
     * limit exceeds it.
     */
    public int collapsedMaxLines;
    public View.OnClickListener customClickListener;
    /**
     * When it matches the tips text, a non-expanding tip click is swallowed instead of reaching
     * customClickListener.
     */
    public TextMatcher clickInterceptor;

    public EllipsizeIntroTextView(Context context) {
        this(context, null);
    }

    public EllipsizeIntroTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EllipsizeIntroTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // tip_color defaults to 0 and tip_click_expand to true when not set.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.elvitia.basecore.R.styleable.EllipsizeTipsTextView, defStyleAttr, 0);
        tips = typedArray.getString(com.elvitia.basecore.R.styleable.EllipsizeTipsTextView_tip_text);
        tipColor = typedArray.getColor(com.elvitia.basecore.R.styleable.EllipsizeTipsTextView_tip_color, 0);
        tipClickExpand = typedArray.getBoolean(com.elvitia.basecore.R.styleable.EllipsizeTipsTextView_tip_click_expand, true);
        typedArray.recycle();
        // Read after the super constructor applied the attributes, so it holds the XML maxLines.
        collapsedMaxLines = getMaxLines();
        // Lets the ClickableSpan tip and label receive touches.
        setMovementMethod(LinkMovementMethod.getInstance());
        setOnClickListener(this::onInitClick);
    }

    private void onInitClick(View view) {
        dispatchClick(view);
    }

    private void onCollapseLinkClick(View view) {
        dispatchClick(view);
    }

    private void onExpandLinkClick(View view) {
        dispatchClick(view);
    }

    public void setCustomClickListener(View.OnClickListener listener) {
        customClickListener = listener;
    }

    /**
     * The spans read tipColor in updateDrawState on each draw, so invalidate repaints a tip or
     * label already shown in the new color without rebuilding the text.
     */
    public void applyCaptainStyle(boolean isCaptain) {
        Resources res = getContext().getResources();

        if (isCaptain) {
            setTextColor(res.getColor(R.color.color_FFFFFF_50));
            tipColor = res.getColor(R.color.color_FFFFFF);
        } else {
            setTextColor(res.getColor(R.color.color_000000_50));
            tipColor = res.getColor(R.color.color_000000);
        }
        invalidate();
        requestLayout();
    }

    /**
     * Set the new tips.
     *
     * @param tips new content tips.
     */
    public void setTips(String tips) {
        this.tips = tips;
    }

    /**
     * TextView's setText overloads route here, storing the source and rearming both rebuild flags;
     * the built variants call super.setText to skip this and keep fullText.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        fullText = text;
        needMeasure = true;
        canCollapse = true;
        super.setText(text, type);
    }

    /**
     * Reset the measure flag, the max lines and the click interceptor.
     */
    public void resetState() {
        needMeasure = true;

        setMaxLines(collapsedMaxLines);
        clickInterceptor = null;
    }


    /**
     * With a link trigger and tipClickExpand set, it folds the view to one line and re-sets
     * fullText, which rearms needMeasure so the next measure truncates again. Otherwise the click
     * goes to customClickListener unless clickInterceptor matches tips.
     */
    public final void handleCollapseClick(boolean isExpandLinkTrigger, String tips) {
        if (isExpandLinkTrigger && tipClickExpand) {
            setMaxLines(1);
            setText(fullText, BufferType.NORMAL);
        } else if (clickInterceptor == null || !clickInterceptor.matches(tips)) {
            dispatchClick(this);
        }
    }

    /**
     * Lifts the line limit and re-sets fullText, so the next measure records the full height and,
     * since the limit now exceeds collapsedMaxLines, takes the collapse branch.
     */
    public final void handleExpandClick(boolean isExpandLinkTrigger, String tips) {
        if (isExpandLinkTrigger && tipClickExpand) {
            needMeasure = true;
            setMaxLines(Integer.MAX_VALUE);
            setText(fullText, BufferType.NORMAL);
        } else if (clickInterceptor == null || !clickInterceptor.matches(tips)) {
            dispatchClick(this);
        }
    }

    public final void dispatchClick(View view) {
        if (customClickListener != null) {
            customClickListener.onClick(view);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call lays out whatever text is shown now, and the recorded size is then
        // forced, so passes after a rebuild keep the size of the pass that decided it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (needMeasure) {
            collapsedWidth = getMeasuredWidth();
            collapsedHeight = getMeasuredHeight();
        }
        setMeasuredDimension(collapsedWidth, collapsedHeight);
        int lineCount = getLayout().getLineCount();
        if (!StringUtils.isEmpty(tips) && needMeasure && lineCount > getMaxLines()) {
            // handle expand action when ellipsize
            tipWidth = getPaint().measureText(tips);
            // Offsets of the last line the limit allows; with maxLines 3 they come from line index
            // 2.
            int textStart = getLayout().getLineStart(getMaxLines() - 1);
            int textEndIndex = getLayout().getLineEnd(getMaxLines() - 1);

            float maxWidth = getLayout().getWidth() - tipWidth;
            // Leaves room for the tip on that line; TextUtils.ellipsize may itself end the result
            // with an ellipsis.
            CharSequence txt = TextUtils.ellipsize(fullText.subSequence(textStart, textEndIndex), getPaint(), maxWidth, TextUtils.TruncateAt.END);

            // Strips trailing newlines and a trailing ellipsis from the fitted piece, since one
            // ellipsis is appended below and a newline would push the tip onto another line.
            Pattern p = Pattern.compile("(\\n+$)|(…$)");
            Matcher m = p.matcher(txt);
            CharSequence replaceStr = m.replaceAll("");

            SpannableStringBuilder builder = new SpannableStringBuilder();
            // Everything before the last allowed line, plus the part of that line that fits.
            builder.append(fullText.subSequence(0, textStart + replaceStr.length()));

            builder.append(ELLIPSIS).append(tips);
            // Skips the one-character ellipsis so the size and click spans cover only the tips.
            // Example: textStart 40 and a fitted part of 18 characters put the ellipsis at 58 and
            // the tips from 59.
            final int indexOfIntro = textStart + replaceStr.length() + 1;
            // 13 with dip set to true means 13 dp.
            builder.setSpan(new AbsoluteSizeSpan(13, true), indexOfIntro, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    if (DoubleClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    handleExpandClick(true, tips);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(tipColor);
                    ds.setFakeBoldText(true);
                }
            }, indexOfIntro, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Cleared before super.setText so the layout pass that follows keeps the recorded size
            // and doesn't rebuild.
            needMeasure = false;
            setOnClickListener(this::onExpandLinkClick);

            super.setText(builder, BufferType.NORMAL);
        } else if (getMaxLines() > 1 && getMaxLines() > collapsedMaxLines && canCollapse) {
            // handle collapse action when expand
            final String collapseTip = "收起";
            // Reached when expanded, with a limit above both 1 and collapsedMaxLines, and the
            // label not yet appended.
            float collapseTipWidth = getPaint().measureText(collapseTip);

            Layout layout = getLayout();
            int lineCount1 = layout.getLineCount();
            int textStart = layout.getLineStart(lineCount1 - 1);
            int textEndIndex = getLayout().getLineEnd(lineCount1 - 1);
            // The last line is measured as plain text.
            float lastLineWidth = getPaint().measureText(fullText.subSequence(textStart, textEndIndex).toString());
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(fullText.subSequence(0, fullText.length()));
            // Starts the label on its own line when it wouldn't fit after the last line's text.
            if (collapseTipWidth + lastLineWidth > getLayout().getWidth()) {
                builder.append("\n");
            }
            int length = builder.length();
            builder.append(collapseTip);
            // Set before super.setText so the relayout it triggers doesn't append the label again.
            canCollapse = false;

            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    if (DoubleClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    handleCollapseClick(true, tips);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(tipColor);
                    ds.setFakeBoldText(true);
                }
            }, length, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            setOnClickListener(this::onCollapseLinkClick);
            super.setText(builder, BufferType.NORMAL);
        }
    }
}
