/*
 * Draws centered text of at most two lines in three stacked passes: a blurred shadow stroke
 * shifted 1dp down, a wide white stroke, then the coloured fill on top. onMeasure sizes the view
 * from a StaticLayout over the width minus horizontal padding. onDraw rebuilds one layout per
 * paint through buildLayout, using the laid-out width. Both cut the text after the end of the last
 * allowed line. The public paints, text, size and colour are shared by these methods, and the
 * setters request a new layout and redraw when they change.
 */
package com.elvitia.kaca;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import app.common.DensityUtils;

public class MultiStrokeTextView extends View {
    public TextPaint fillPaint;
    public TextPaint strokePaint;
    public TextPaint shadowPaint;
    public StaticLayout textLayout;
    public String text = "";
    /**
     * Size in pixels, not sp; setTextSizeSp converts before storing.
     */
    public float textSize = 48f;
    public int textColor = Color.BLACK;
    /**
     * Both onMeasure and buildLayout keep only the text up to the end of line index MAX_LINES - 1.
     */
    public static final int MAX_LINES = 2;

    public MultiStrokeTextView(Context context) {
        super(context);
        initPaints();
    }
    public MultiStrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }
    public MultiStrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }
    public final void initPaints() {
        float strokeWidth = DensityUtils.dp2px(12);

        fillPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setTextAlign(Paint.Align.LEFT);
        fillPaint.setFakeBoldText(true);

        strokePaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setTextAlign(Paint.Align.LEFT);

        shadowPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        shadowPaint.setStyle(Paint.Style.STROKE);
        shadowPaint.setColor(Color.parseColor("#20000000"));
        shadowPaint.setStrokeWidth(strokeWidth+ DensityUtils.dp2px(8));
        shadowPaint.setMaskFilter(new BlurMaskFilter(DensityUtils.dp2px(2), BlurMaskFilter.Blur.NORMAL));
        shadowPaint.setTextAlign(Paint.Align.LEFT);

        // Round joins and caps keep the thick strokes from forming sharp spikes at glyph corners.
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        shadowPaint.setStrokeJoin(Paint.Join.ROUND);
        shadowPaint.setStrokeCap(Paint.Cap.ROUND);

        // BlurMaskFilter is ignored under hardware acceleration on older Android versions, so the
        // view renders in a software layer for the shadow blur.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }
    @Override public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Empty text skips building three layouts; setText turns null into an empty string so this
        // check can run.
        if (text.isEmpty()) return;
        // Sizes are pushed into all three paints on each draw so a size change reaches every pass;
        // only the fill takes textColor, while the stroke stays white.
        fillPaint.setTextSize(textSize);
        fillPaint.setColor(textColor);
        strokePaint.setTextSize(textSize);
        shadowPaint.setTextSize(textSize);
        // 创建布局时应用最大行数限制
        textLayout = buildLayout(fillPaint);
        // Each pass needs its own layout because a StaticLayout draws with the paint it was built
        // with.
        StaticLayout strokeLayout = buildLayout(strokePaint);
        StaticLayout shadowLayout = buildLayout(shadowPaint);
        int x = getPaddingLeft();
        int y = getPaddingTop();
        canvas.save();
        canvas.translate(x, y);
        // The inner save/restore confines the 1dp downward shift to the shadow, leaving stroke and
        // fill aligned with each other.
        canvas.save();
        canvas.translate(0, DensityUtils.dp2px(1));
        shadowLayout.draw(canvas);
        canvas.restore();
        // Order matters: the fill is drawn last so the white stroke only shows around the glyphs,
        // not over them.
        strokeLayout.draw(canvas);
        textLayout.draw(canvas);
        canvas.restore();
    }
    /**
     * Takes the spec size as width whatever the mode, and sets height to the layout height plus
     * vertical padding.
     */
    @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        fillPaint.setTextSize(textSize);
        // 创建临时布局来测量
        StaticLayout tempLayout = StaticLayout.Builder
                .obtain(text, 0, text.length(), fillPaint, width - getPaddingLeft() - getPaddingRight())
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .setLineSpacing(0, 1)
                .setIncludePad(false)
                .build();
        // 如果行数超过限制，重新构建布局
        if (tempLayout.getLineCount() > MAX_LINES) {
            // 计算第二行的结束位置
            int endOfSecondLine = tempLayout.getLineEnd(MAX_LINES - 1);
            // getLineEnd gives the offset just past the second line. For example, 30 characters
            // broken at 0–12, 12–24 and 24–30 give 24, so the first 24 characters are kept and the
            // height is that of two lines.
            String truncatedText = text.substring(0, Math.min(endOfSecondLine, text.length()));
            // 使用截断后的文本测量高度
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                tempLayout = StaticLayout.Builder
                        .obtain(truncatedText, 0, truncatedText.length(), fillPaint,
                                width - getPaddingLeft() - getPaddingRight())
                        .setAlignment(Layout.Alignment.ALIGN_CENTER)
                        .setLineSpacing(0, 1f)
                        .setIncludePad(false)
                        .build();
                setMeasuredDimension(width,tempLayout.getHeight() + getPaddingTop() + getPaddingBottom());
            }
        } else {
            setMeasuredDimension(width,tempLayout.getHeight() + getPaddingTop() + getPaddingBottom());
        }
    }
    /**
     * Uses getWidth, so the wrap matches the measured one only after the view has been laid out.
     * The cut mirrors onMeasure so drawn and measured line counts agree.
     */
    public final StaticLayout buildLayout(TextPaint paint) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // 创建原始布局
        StaticLayout layout = StaticLayout.Builder
                .obtain(text, 0, text.length(), paint, width)
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .setLineSpacing(0, 1f)
                .setIncludePad(false)
                .build();
        // 如果行数超过最大限制，使用截断到前两行的文本重建布局
        if (layout.getLineCount() > MAX_LINES) {
            // 获取第二行结束位置
            int endOfSecondLine = layout.getLineEnd(MAX_LINES - 1);

            // 截断文本到第二行结束
            String truncatedText = text.substring(0,Math.min(endOfSecondLine, text.length()));
            // 使用截断后的文本重新构建布局
            layout = StaticLayout.Builder
                    .obtain(truncatedText, 0, truncatedText.length(), paint, width)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER)
                    .setLineSpacing(0, 1f)
                    .setIncludePad(false)
                    .build();
        }
        return layout;
    }
    /**
     * requestLayout is needed because the line count, and so the height, may change; invalidate
     * redraws.
     */
    public void setText(String newText) {
        this.text = newText != null ? newText : "";
        requestLayout();
        invalidate();
    }
    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }
    public void setTextSizeSp(float sp) {
        // Converted with the display's font scaling; for example, with a scale of 2.0, 16 sp
        // becomes 32 px.
        this.textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
        requestLayout();
        invalidate();
    }
    // 获取当前文本
    public String getText() {
        return text;
    }
}
