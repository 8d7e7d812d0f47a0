/*
 * Paints a white background covered by a grid of filled dots, with dot size and spacing fixed in
 * dp when the view is constructed. onDraw works out how many dots fit in each direction, centers
 * that grid in the view and draws each dot.
 */
package com.elvitia.kaca;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.elvitia.mylibrary.R;

public class GridBgView extends View {

    public Paint dotPaint;
    public float dotSize; // 圆点大小
    public float dotSpacing; // 网格间距

    /**
     * 构造函数，用于初始化一个GridBgView对象。
     *
     * @param context 上下文
     */
    public GridBgView(Context context) {
        super(context);
        init(context);
    }


    /**
     * 构造函数，用于初始化一个GridBgView对象。
     *
     * @param context 上下文
     * @param attrs   视图属性集合
     */
    public GridBgView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    /**
     * 构造函数，用于初始化一个GridBgView对象。
     *
     * @param context  上下文
     * @param attrs    视图属性集合
     * @param defStyle 默认样式
     */
    public GridBgView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    /**
     * 初始化GridBgView对象。
     *
     * @param context 上下文
     */
    public final void init(Context context) {
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setColor(getResources().getColor(R.color.color_000000_10));
        dotPaint.setStyle(Paint.Style.FILL);

        // Diameter of each dot. onDraw draws each dot with radius dotSize / 2.
        dotSize = dpToPx(context, 10); // 圆点大小为 10dp
        dotSpacing = dpToPx(context, 50); // 网格间距为 50dp

        setBackgroundColor(getResources().getColor(R.color.color_ffffff));
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();

        // 计算网格点数量（考虑边距）
        int numColumns = (int) ((width - dotSize) / dotSpacing) + 1;
        int numRows = (int) ((height - dotSize) / dotSpacing) + 1;

        // 计算实际网格范围（去掉边缘留空）
        float gridWidth = dotSpacing * (numColumns - 1);
        float gridHeight = dotSpacing * (numRows - 1);

        // 居中绘制点阵
        float startX = (width - gridWidth) / 2;
        float startY = (height - gridHeight) / 2;

        // 绘制点阵
        for (int row = 0; row < numRows; row++) {
            for (int col = 0; col < numColumns; col++) {
                float x = startX + col * dotSpacing;
                float y = startY + row * dotSpacing;
                canvas.drawCircle(x, y, dotSize / 2, dotPaint);
            }
        }
    }


    /**
     * 将dp转换为px。
     *
     * @param context 上下文
     * @param dp      dp值
     * @return px值
     */
    public final float dpToPx(Context context, float dp) {
        // Multiplies by the display density; for example, 10 dp at density 3 gives 30 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return dp * scale;
    }
}
