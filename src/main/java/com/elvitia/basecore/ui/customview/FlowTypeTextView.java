/*
 * Text view that reveals a string one character at a time on the main thread, like typing.
 * typeText or setFullText store the target text and show a starting prefix, and startTyping posts
 * MSG_TYPE_CHAR. Each handling adds one to charIndex, renders that prefix and reposts itself after
 * TYPE_DELAY_MS until the whole text is shown, then reports onFinish. setTextWithLight renders
 * either a highlight span over a fixed range or markdown, never both. pauseTyping and cancelTyping
 * drop the pending step. While typing is queued or paused, onDraw paints a fade over the last line
 * and the enclosing RecyclerView item is marked as having transient state.
 */
package com.elvitia.basecore.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.StringUtils;

import markdown.MarkdownRenderer;

public class FlowTypeTextView extends AppCompatTextView {

    public static final int TYPE_DELAY_MS = 10;

    public static final int MSG_TYPE_CHAR = 1;

    public String fullText;

    public boolean hasStop;

    public int charIndex;

    /**
     * One queued MSG_TYPE_CHAR is one pending step; other methods test hasMessages to tell whether
     * typing is running.
     */
    public Handler typeHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void dispatchMessage(@NonNull Message msg) {
            super.dispatchMessage(msg);
            if (MSG_TYPE_CHAR == msg.what) {
                // An empty target ends the chain without onFinish and without releasing the
                // transient state.
                if (StringUtils.isEmpty(fullText)) {
                    return;
                }

                // One extra step after the last character is what releases the item and reports
                // onFinish; invalidate redraws now that no step is pending.
                if (charIndex >= fullText.length()) {
                    setItemViewHasTransientState(false);
                    if (stateListener != null) {
                        stateListener.onFinish(FlowTypeTextView.this);
                    }

                    invalidate();

                    return;
                }

                charIndex++;
                // The whole prefix is rendered again each step, including markdown; e.g. fullText
                // "abc" with charIndex 1 becomes 2 and "ab" is shown.
                setTextWithLight(fullText.substring(0, charIndex));

                if (stateListener != null) {
                    stateListener.onProgress(charIndex, FlowTypeTextView.this);
                }

                typeHandler.sendEmptyMessageDelayed(MSG_TYPE_CHAR, TYPE_DELAY_MS);
            }
        }
    };

    /**
     * Either end at UNSET turns the highlight off.
     */
    public static final int UNSET = -1;

    public int lightStart = UNSET;

    public int lightEnd = UNSET;

    /**
     * A color of 0 also turns the highlight off, see isLightEnabled.
     */
    public int lightColor;

    public TypingStateListener stateListener;

    public boolean markDownStyle;

    public MarkdownRenderer markdownRenderer;

    public FlowTypeTextView(Context context) {
        this(context, null);
    }

    public FlowTypeTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowTypeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface TypingStateListener {
        void onReset(@NonNull FlowTypeTextView view);

        void onPause(@NonNull FlowTypeTextView view);

        void onStart(@NonNull FlowTypeTextView view);

        void onFinish(@NonNull FlowTypeTextView view);

        void onProgress(int charIndex, @NonNull FlowTypeTextView view);
    }

    /**
     * Clamping the end to the current text makes the span grow with the typed prefix; with range 5
     * to 20 and 8 characters typed, positions 5 up to 8 are colored.
     */
    public final CharSequence buildLightSpan(@NonNull String text) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        int end = Math.min(lightEnd, spannableStringBuilder.length());
        // 文本尚未到达高亮起点时不设置高亮
        if (lightStart <= end) {
            spannableStringBuilder.setSpan(new ForegroundColorSpan(lightColor), lightStart,
                                           end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableStringBuilder;
    }

    public Drawable gradientMask;

    public static final int COLOR_WHITE = 0x00FFFFFF;

    /**
     * cancelTyping runs first while a step may still be queued, so onReset can fire; the fields
     * are then cleared, leaving highlight and markdown off and the text empty.
     */
    public void reset() {
        cancelTyping();
        fullText = null;
        hasStop = false;
        markDownStyle = false;
        charIndex = 0;
        setLightRange(UNSET, UNSET, 0);
        setText("");
    }

    public final void createMaskDrawable() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        // Colors are spread evenly, so the left half of the line stays clear and the right half
        // fades into opaque white.
        gradientDrawable.setColors(new int[] {COLOR_WHITE, COLOR_WHITE, 0xFFFFFFFF});
        gradientMask = gradientDrawable;
    }

    /**
     * With no step queued it returns early and onReset is not called.
     */
    public final void cancelTyping() {
        if (!typeHandler.hasMessages(MSG_TYPE_CHAR)) {
            return;
        }
        setItemViewHasTransientState(false);

        if (stateListener != null) {
            stateListener.onReset(this);
        }

        // Clears every message and callback on this handler, not only typing steps.
        typeHandler.removeCallbacksAndMessages(null);
    }

    public void setLightRange(int lightStart, int lightEnd, int lightColor) {
        this.lightStart = lightStart;
        this.lightEnd = lightEnd;
        this.lightColor = lightColor;
    }

    /**
     * 使用更新的fullText和更老的fromText更新
     */
    public void typeText(String fullText, String fromText) {
        //markDown模式下将单个换行替换为硬换行
        if (markDownStyle && !isLightEnabled()) {
            if (!StringUtils.isEmpty(fromText)) {
                // A trailing newline is judged by the character that follows it in fullText.
                String next = fromText.endsWith("\n") && fullText != null && fullText.length() > fromText.length()
                        ? fullText.substring(fromText.length(), fromText.length() + 1) : "";
                fromText = (fromText + next).replaceAll("(?<!\\n)\\n(?!\\n)", "  \n");
                // Borrowing one character of fullText lets the lookahead judge a trailing newline,
                // then it is cut off again; e.g. fromText "a\n" with fullText "a\nb" becomes "a
                // \n", a prefix of the converted "a  \nb", which keeps charIndex valid.
                fromText = fromText.substring(0, fromText.length() - next.length());
            }
            if (!StringUtils.isEmpty(fullText)) {
                fullText = fullText.replaceAll("(?<!\\n)\\n(?!\\n)", "  \n");
            }
        }

        // hasStop is cleared so a view paused before draws the mask only while typing again.
        this.fullText = fullText;
        this.hasStop = false;
        setTextWithLight(fromText == null ? "" : fromText);
        // Nothing to animate when the target is empty or already shown in full; fullText is still
        // stored.
        if (StringUtils.isEmpty(fullText) || fullText.equals(fromText)) {
            return;
        }

        // Assumes fromText is a prefix of fullText; typing continues from its end.
        charIndex = fromText == null ? 0 : fromText.length();
        // A pending step keeps the running chain going with the new text.
        if (typeHandler.hasMessages(MSG_TYPE_CHAR)) {
            return;
        }
        startTyping();
    }

    public final void startTyping() {
        setItemViewHasTransientState(true);
        if (stateListener != null) {
            stateListener.onStart(this);
        }
        // The first step runs without delay; later ones follow at TYPE_DELAY_MS.
        typeHandler.sendEmptyMessage(MSG_TYPE_CHAR);
    }

    public String getFullText() {
        return fullText;
    }

    public void pauseTyping() {
        //没有typing,没必要暂停
        if (!typeHandler.hasMessages(MSG_TYPE_CHAR)) {
            return;
        }
        // Unlike cancelTyping, hasStop is set so the mask stays drawn, and charIndex and fullText
        // are kept for a later typeText call.
        setItemViewHasTransientState(false);

        hasStop = true;

        if (stateListener != null) {
            stateListener.onPause(this);
        }

        typeHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Walks up to the direct child of a RecyclerView, which is the item view, and flags it so
     * RecyclerView does not recycle it mid-animation; with no RecyclerView ancestor, the topmost
     * view found is flagged.
     */
    private void setItemViewHasTransientState(boolean hasTransientState) {
        ViewParent viewParent = getParent();
        View realView = this;

        while (viewParent != null && !(viewParent instanceof RecyclerView)) {
            realView = (View)viewParent;
            viewParent = viewParent.getParent();
        }

        realView.setHasTransientState(hasTransientState);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The mask is drawn only while the shown text differs from fullText and a step is queued
        // or typing is paused.
        if (getText() != null && !getText().equals(fullText) && (typeHandler.hasMessages(MSG_TYPE_CHAR) || hasStop)) {
            if (gradientMask == null) {
                createMaskDrawable();
            }
            Layout layout = getLayout();
            int lastLineIndex = layout.getLineCount() - 1;
            // Covers the last line from the left padding to that line's width, so the fade sits
            // over the newest characters.
            gradientMask.setBounds(getPaddingLeft(), layout.getLineTop(lastLineIndex),
                                   (int)(layout.getLineWidth(lastLineIndex)), layout.getLineBottom(lastLineIndex));
            gradientMask.draw(canvas);
        }
    }

    /**
     * 设置全量文本，展示动画
     */
    public void setFullText(String fullText) {
        typeText(fullText, "");
    }

    /**
     * 展示进度文本，不展示动画
     */
    public void setTextWithLight(String requiredText) {
        if (requiredText == null){
            requiredText = "";
        }
        if (!isLightEnabled()) {
            if (markDownStyle) {
                if (markdownRenderer == null) {
                    // Created once on first markdown use and reused afterwards.
                    markdownRenderer = MarkdownRenderer.create(getContext());
                }
                setText(markdownRenderer.render(requiredText));
                return;
            }
            setText(requiredText);
        } else {
            setText(buildLightSpan(requiredText));
        }
    }

    public final boolean isLightEnabled() {
        // Both ends must be non-negative and the color non-zero.
        return lightStart >= 0 && lightEnd >= 0 && lightColor != 0;
    }

    public void setHasStop(boolean hasStop) {
        this.hasStop = hasStop;
    }

    public void setMarkDownStyle(boolean markDownStyle) {
        this.markDownStyle = markDownStyle;
    }

    public void setStateListener(TypingStateListener typingStateListener) {
        this.stateListener = typingStateListener;
    }
}
