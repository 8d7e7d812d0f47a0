/*
 * Text view that shortens text running past its max line count: it cuts the last allowed line and
 * appends an ellipsis plus a clickable tip from tip_text and tip_color. setText keeps the full
 * text and arms remeasure; onMeasure then builds the shortened text and disarms the flag. Tapping
 * the tip either expands the view to every line or is passed to the span listener and then the
 * custom click listener. suppressClick stops the view's own click, which follows a span tap, from
 * reaching the custom listener a second time.
 */
package com.cyvenor.basecore.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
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

import com.cyvenor.basecore.R;

import java.util.regex.Pattern;

import lib.common.base.util.ClickUtils;
import lib.common.base.util.StringUtils;
import lib.common.base.util.TextLinkUtils;
import lib.common.base.listener.TipClickListener;

public class EllipsizeTipsTextView extends AppCompatTextView {

    private static final String ELLIPSIS = "…";

    /**
     * Size recorded while remeasure is true. Later passes reuse it, so swapping in the shortened
     * text does not resize the view.
     */
    private int measuredWidth;
    private int measuredHeight;
    /**
     * maxLines read at construction; reset() restores it after an expand.
     */
    private int collapsedMaxLines;
    private boolean remeasure = true;
    private String tipText;
    private int tipColor;
    private boolean tipClickExpand;
    private TipClickListener spanClickListener;
    private View.OnClickListener customClickListener;
    /**
     * Set by a span tap and consumed by the next notifyClick, so one tap is handled once.
     */
    private boolean suppressClick;
    private CharSequence originalText;
    /**
     * With change_for_antique, the tip is drawn at 12dp and the view's click listener is installed
     * only once truncation happens, not in the constructor.
     */
    private boolean changeForAntique;

    public EllipsizeTipsTextView(Context context) {
        this(context, null);
    }


    public EllipsizeTipsTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EllipsizeTipsTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EllipsizeTipsTextView, defStyleAttr, 0);
        tipText = ta.getString(R.styleable.EllipsizeTipsTextView_tip_text);
        tipColor = ta.getColor(R.styleable.EllipsizeTipsTextView_tip_color, 0);
        tipClickExpand = ta.getBoolean(R.styleable.EllipsizeTipsTextView_tip_click_expand, false);
        changeForAntique = ta.getBoolean(R.styleable.EllipsizeTipsTextView_change_for_antique, false);
        ta.recycle();
        collapsedMaxLines = getMaxLines();
        setMovementMethod(LinkMovementMethod.getInstance());
        if (!changeForAntique) {
            setOnClickListener(EllipsizeTipsTextView.this::onDefaultClick);
        }
    }

    private void onDefaultClick(View v) {
        notifyClick(v);
    }

    private void onAntiqueClick(View v) {
        notifyClick(v);
    }


    /**
     * isDefaultClick is true for the tip built in onMeasure and false for links from
     * setSpannableText. Expanding goes through the overridden setText, which re-arms remeasure;
     * with unlimited lines, onMeasure finds no overflow and leaves the full text.
     */
    private void dispatchTipClick(boolean isDefaultClick, String data) {
        //自行处理折叠展开
        suppressClick = true;
        if (isDefaultClick && tipClickExpand) {
            remeasure = true;
            setMaxLines(Integer.MAX_VALUE);
            setText(originalText);
            //透传给外面,如果透传了就不再分发了
        } else if (spanClickListener == null || !spanClickListener.onTipClick(data)) {
            //是否分发给外面
            if (customClickListener != null) {
                customClickListener.onClick(EllipsizeTipsTextView.this);
            }
        }
    }

    //普通click折叠状态下点击会触发，处理点击span后再次触发click
    private void notifyClick(View v) {
        // Swallows the click that arrives right after a span tap and clears the flag for the next
        // one.
        if (suppressClick) {
            suppressClick = false;
        } else {
            if (customClickListener != null) {
                customClickListener.onClick(v);
            }
        }
    }

    /**
     * The text is not touched here. Because remeasure is re-armed, the next measure pass truncates
     * the current text against the restored line limit.
     */
    public void reset() {
        remeasure = true;
        setMaxLines(collapsedMaxLines);
        spanClickListener = null;
    }

    public void setSpannableText(String text, TipClickListener listener) {
        // Every link tap is routed through dispatchTipClick as a non-default click. Returning true
        // marks it as handled here.
        setText(TextLinkUtils.createClickableText(text, new TipClickListener() {
            @Override
            public boolean onTipClick(String param) {
                dispatchTipClick(false, param);
                return true;
            }
        }, true));
        setSpanClickListener(listener);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the first pass after new text records the measured size, but the stored size is
        // applied on every pass.
        if (remeasure) {
            measuredWidth = getMeasuredWidth();
            measuredHeight = getMeasuredHeight();
        }
        setMeasuredDimension(measuredWidth, measuredHeight);
        int lineCount = getLayout().getLineCount();
        // Truncation needs a tip, an armed flag and more laid-out lines than allowed. For example,
        // with maxLines 2 and text wrapping to 4 lines, it uses the character range of line index
        // 1, the last line kept.
        if (!StringUtils.isEmpty(tipText) && remeasure && lineCount > getMaxLines()) {
            float width = getPaint().measureText(tipText);
            int start = getLayout().getLineStart(getMaxLines() - 1);
            int end = getLayout().getLineEnd(getMaxLines() - 1);
            // Room left on that line for its own characters once the tip's width is reserved.
            float w = getLayout().getWidth() - width;
            CharSequence charSequence = TextUtils.ellipsize(originalText.subSequence(start, end), getPaint(), w, TextUtils.TruncateAt.END);
            //去掉尾部换行和省略号
            charSequence = Pattern.compile("(\\n+$)|(…$)").matcher(charSequence).replaceAll("");
            SpannableStringBuilder builder = new SpannableStringBuilder(originalText.subSequence(0, start + charSequence.length()));
            builder.append(ELLIPSIS).append(tipText);
            // The +1 skips the single ellipsis character, so the span covers only the tip.
            int tipStartIndex = start + charSequence.length() + 1;
            if (changeForAntique) {
                builder.setSpan(new AbsoluteSizeSpan(12, true), tipStartIndex, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    dispatchTipClick(true, tipText);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(tipColor);
                }
            }, tipStartIndex, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The super.setText below bypasses this class's setText. So originalText keeps the
            // full text and remeasure stays false, which stops the next pass from truncating
            // again.
            remeasure = false;
            if (changeForAntique) {
                EllipsizeTipsTextView.this.setOnClickListener(EllipsizeTipsTextView.this::onAntiqueClick);
            }
            super.setText(builder, BufferType.NORMAL);
        }
    }

    public void setCustomClickListener(View.OnClickListener customClickListener) {
        this.customClickListener = customClickListener;
    }

    public void setSpanClickListener(TipClickListener spanClickListener) {
        this.spanClickListener = spanClickListener;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Each text set from outside is kept in full for onMeasure to cut from, and truncation is
        // re-armed.
        originalText = text;
        remeasure = true;
        super.setText(text, type);
    }
}
