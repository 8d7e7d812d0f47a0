/*
 * Draws the text with a hard two-colour split rather than a blend: the part left of progress ×
 * width uses startColor and the rest uses endColor. Each draw builds a horizontal LinearGradient
 * shader, sets it on the view's own text paint, and then lets the normal TextView drawing paint
 * the glyphs with it. setProgress clamps the value to 0–1 and redraws.
 */
package com.velrelor.shanhai.game.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class GradientTextView extends AppCompatTextView {

    public int startColor = 0xFF281A07;  // 渐变起始颜色
    public int endColor = 0xFFE5DCB3;    // 渐变结束颜色

    /**
     * Assigning this field directly skips the 0–1 clamp and the redraw that setProgress does.
     */
    public float progress = 0.5f;      // 渐变进度（0-1）

    public GradientTextView(Context context) {
        super(context);
    }
 
    public GradientTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
 
    public GradientTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
 
    @Override
    public void onDraw(Canvas canvas) {
        int width = getWidth();
        // Before layout the width is 0, so no shader is built and nothing is drawn.
        if (width <= 0) return;
        // 创建渐变 Shader
        LinearGradient gradient = new LinearGradient(
                0, 0, width, 0,  // 渐变方向（水平从左到右）
                new int[]{
                        startColor, startColor,
                        endColor, endColor  // 渐变颜色数组
                },
                new float[]{0, progress, progress, 1},  // 颜色分布位置（0-1）
                Shader.TileMode.CLAMP  // 超出范围时的处理
        );

        // 设置文本画笔的 Shader
        getPaint().setShader(gradient);

        // The shader must be set before this call because TextView draws with getPaint(). The
        // stops {0, p, p, 1} give two colours and no blend zone: with width 200 and progress 0.5,
        // x 0–100 is startColor and x 100–200 is endColor.
        super.onDraw(canvas);
    }
 
    /**
     * 设置渐变进度
     * @param progress 进度值（0-1）
     */
    public void setProgress(float progress) {
        // 确保进度值在 0-1 范围内
        this.progress = Math.max(0, Math.min(progress, 1));
        // 重绘视图
        invalidate();
    }
}
