/*
 * Reveals a target string one character at a time as a typewriter effect. Each step runs on a
 * main-looper Handler and re-renders the typed prefix as plain text, as markdown, or with a
 * coloured highlight range. setTextAndAnimate sets the target and the already-typed prefix, and
 * starts the step chain unless a step is already queued. pauseTyping, reset and completion stop
 * the chain, and each start, step, finish, cancel or pause is reported to a TypingListener. While
 * the chain runs, the enclosing RecyclerView item has transient state so it is not recycled, and
 * onDraw lays a white fade over the last line.
 */
package com.cyvenor.basecore.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import text.markdown.core.MarkdownRenderer;

import lib.base.core.util.StringUtils;

public class FlowTypeTextView extends AppCompatTextView {

    public interface TypingListener {
        void onTypingStarted(@NonNull FlowTypeTextView view);

        void onTypingProgress(int progress, @NonNull FlowTypeTextView view);

        void onTypingFinished(@NonNull FlowTypeTextView view);

        void onTypingCancelled(@NonNull FlowTypeTextView view);

        void onTypingPaused(@NonNull FlowTypeTextView view);
    }

    /**
     * Marks an unset highlight bound; a start or end below zero turns highlighting off.
     */
    public static final int NO_VALUE = -1;
    /**
     * Has a zero alpha byte, so it is white made fully transparent; the fade gradient starts from
     * it.
     */
    public static final int WHITE_COLOR = 0xFFFFFF;
    private String fullText;
    /**
     * Set while typing is paused, so onDraw keeps the fade over the last line even though no step
     * is queued.
     */
    private boolean hasStop;
    /**
     * Length of the prefix of fullText currently shown; each step adds one.
     */
    private int charIndex;

    private TypingListener listener;
    private boolean markDownStyle;
    private Drawable gradientDrawable;

    private int highlightStart = NO_VALUE;

    private int highlightEnd = NO_VALUE;

    @ColorInt
    private int highlightColor;

    private static final int TYPING_DELAY_MS = 10;
    private static final int MSG_TYPE_CHAR = 1;
    /**
     * Each MSG_TYPE_CHAR shows one more character and queues the next step TYPING_DELAY_MS later,
     * so the chain runs until the prefix reaches fullText. For fullText "abc" with charIndex 0,
     * three steps show "a", "ab" and "abc", and a fourth step finds charIndex 3 and finishes. The
     * whole prefix is re-rendered at each step, so markdown and highlight spans are rebuilt every
     * time.
     */
    private Handler typingHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void dispatchMessage(@NonNull Message msg) {
            super.dispatchMessage(msg);
            if (MSG_TYPE_CHAR == msg.what) {
                // With no text the chain ends quietly, without a finished callback.
                if (StringUtils.isEmpty(fullText)) {
                    return;
                }
                if (charIndex >= fullText.length()) {
                    // Finishing releases the item view and redraws, so onDraw sees no queued step
                    // and leaves the fade out.
                    setItemViewHasTransientState(false);
                    if (listener != null) {
                        listener.onTypingFinished(FlowTypeTextView.this);
                    }
                    invalidate();
                    return;
                }
                charIndex++;
                setTextWithLight(fullText.substring(0, charIndex));
                if (listener != null) {
                    listener.onTypingProgress(charIndex, FlowTypeTextView.this);
                }
                typingHandler.sendEmptyMessageDelayed(MSG_TYPE_CHAR, TYPING_DELAY_MS);
            }
        }
    };
    private MarkdownRenderer markdownRenderer;

    public FlowTypeTextView(Context context) {
        this(context, null);
    }

    public FlowTypeTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowTypeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    private CharSequence highlightText(@NonNull String text) {
        SpannableStringBuilder sb = new SpannableStringBuilder(text);
        // Only the end is clamped to the typed prefix, so a highlight can cover text that is still
        // being typed. Nothing is highlighted until the typed prefix reaches past highlightStart.
        int end = Math.min(highlightEnd, sb.length());
        if (highlightStart < end) {
            sb.setSpan(new ForegroundColorSpan(highlightColor), highlightStart, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sb;
    }

    /**
     * Runs from transparent white through transparent white to opaque white, left to right, so
     * only the right end of the covered area turns white.
     */
    private void createGradientDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        drawable.setColors(new int[]{WHITE_COLOR, WHITE_COLOR, Color.WHITE});
        this.gradientDrawable = drawable;
    }

    private boolean hasHighlightRange() {
        // A color of 0 counts as no highlight, and reset passes exactly that.
        return highlightStart >= 0 && highlightEnd >= 0 && highlightColor != 0;
    }

    private void cancelTyping() {
        // Only a queued step counts as running, so after typing finishes or is paused no cancel
        // callback fires.
        if (!typingHandler.hasMessages(MSG_TYPE_CHAR)) {
            return;
        }
        setItemViewHasTransientState(false);
        if (listener != null) {
            listener.onTypingCancelled(this);
        }
        typingHandler.removeCallbacksAndMessages(null);
    }

    private void startTyping() {
        setItemViewHasTransientState(true);
        if (listener != null) {
            listener.onTypingStarted(this);
        }
        typingHandler.sendEmptyMessage(MSG_TYPE_CHAR);
    }

    /**
     * Sets the transient state on the ancestor that is a direct child of the enclosing RecyclerView,
     * or on the topmost ancestor when there is none.
     */
    private void setItemViewHasTransientState(boolean hasTransientState) {
        ViewParent parent = getParent();
        View view = FlowTypeTextView.this;
        while (!(parent instanceof RecyclerView)) {
            if (parent == null) {
                break;
            }
            view = (View) parent;
            parent = parent.getParent();
        }
        view.setHasTransientState(hasTransientState);
    }

    public String getFullText() {
        return fullText;
    }

    /**
     * Reset all content.
     */
    public void reset() {
        // Cancelling first reports onTypingCancelled and releases the item view while a step is
        // still queued. The flags are cleared afterwards, so the empty text is set plainly.
        cancelTyping();
        fullText = null;
        hasStop = false;
        markDownStyle = false;
        charIndex = 0;
        setHighlightRange(NO_VALUE, NO_VALUE, 0);
        setText("");
    }

    @UiThread
    public void setHighlightRange(int start, int end, @ColorInt int color) {
        // Only stores the range. It takes effect at the next setTextWithLight call, which is the
        // next typed step or setTextAndAnimate, and it applies only to the typed prefix.
        highlightStart = start;
        highlightEnd = end;
        highlightColor = color;
    }

    /**
     * @param fullText    全文章
     * @param currentText 当前已生成文章
     */
    public void setTextAndAnimate(String fullText, String currentText) {

        // Hard breaks are added only when no highlight range is set, because a highlight renders
        // the text without markdown.
        if (markDownStyle && !hasHighlightRange()) {
            // single line breaks become markdown hard breaks
            if (!StringUtils.isEmpty(currentText)) {
                // A trailing newline is judged by the character that follows it in fullText.
                String next = currentText.endsWith("\n") && fullText != null && fullText.length() > currentText.length()
                        ? fullText.substring(currentText.length(), currentText.length() + 1) : "";
                // Worked case: currentText "a\n" with fullText "a\n\nb" gives next "\n", so
                // "a\n\n" keeps its double break and stripping next gives back "a\n". Without
                // next, the lone trailing newline would become "  \n" and stop matching fullText.
                // Each converted single break grows by two characters in both strings, so
                // currentText stays a prefix.
                currentText = (currentText + next).replaceAll("(?<!\\n)\\n(?!\\n)", "  \n");
                currentText = currentText.substring(0, currentText.length() - next.length());
            }
            if (!StringUtils.isEmpty(fullText)) {
                fullText = fullText.replaceAll("(?<!\\n)\\n(?!\\n)", "  \n");
            }
        }

        // currentText has to be a prefix of fullText, since typing resumes at its length inside
        // fullText.
        this.fullText = fullText;
        hasStop = false;
        setTextWithLight(currentText != null ? currentText : "");
        // When the prefix already equals the full text, it is shown whole and no typing starts.
        if (StringUtils.isEmpty(fullText) || fullText.equals(currentText)) {
            return;
        }
        charIndex = currentText != null ? currentText.length() : 0;
        // A pending step keeps the running chain going with the new text.
        if (typingHandler.hasMessages(MSG_TYPE_CHAR)) {
            return;
        }
        startTyping();
    }

    public void pauseTyping() {
        if (!typingHandler.hasMessages(MSG_TYPE_CHAR)) {
            return;
        }

        // hasStop keeps the fade drawn while paused. A later setTextAndAnimate clears it and types
        // on from the prefix it is given.
        setItemViewHasTransientState(false);
        hasStop = true;
        if (listener != null) {
            listener.onTypingPaused(this);
        }
        typingHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The fade shows only while the text differs from fullText and a step is queued or typing
        // is paused.
        if (getText() == null || getText().equals(fullText)) {
            return;
        }
        if (!typingHandler.hasMessages(MSG_TYPE_CHAR) && !hasStop) {
            return;
        }
        if (gradientDrawable == null) {
            createGradientDrawable();
        }

        Layout layout = getLayout();
        final int lineCount = layout.getLineCount();
        final int endLine = lineCount - 1;
        // Covers only the last layout line, from the left padding to that line's text width.
        gradientDrawable.setBounds(
                getPaddingLeft(),
                layout.getLineTop(endLine),
                (int) layout.getLineWidth(endLine),
                layout.getLineBottom(endLine));

        gradientDrawable.draw(canvas);

    }

    public void setFullText(String text) {
        setTextAndAnimate(text, "");
    }

    public void setHasStop(boolean hasStop) {
        // Lets a caller keep or drop the fade when no step is queued; it takes effect at the next
        // draw.
        this.hasStop = hasStop;
    }

    public void setMarkDownStyle(boolean markDownStyle) {
        this.markDownStyle = markDownStyle;
    }

    public void setStateListener(TypingListener listener) {
        this.listener = listener;
    }

    public void setTextWithLight(String text) {
        if (text == null) {
            text = "";
        }
        // A highlight range wins over markdown, and the text then goes through highlightText as
        // plain characters.
        if (!hasHighlightRange()) {
            if (markDownStyle) {
                // Built once and reused for every later step.
                if (markdownRenderer == null) {
                    markdownRenderer = MarkdownRenderer.create(getContext());
                }
                setText(markdownRenderer.render(text));
            } else {
                setText(text);
            }
        } else {
            setText(highlightText(text));
        }
    }

}
