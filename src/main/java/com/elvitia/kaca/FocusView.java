/*
 * Draws a focus marker centered on a point: four white corner brackets with a black shadow layer.
 * show stores the point, sets visible and runs a 150 ms animator that shrinks the square's side
 * from 200 to 150 px, redrawing on each step. A delayed hide clears visible 800 ms later. onDraw
 * draws nothing while visible is false.
 */
package com.elvitia.kaca;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class FocusView extends View {
    public Paint paint;
    public float targetX, targetY;
    /**
     * Side of the square in pixels. The animator in show moves it from 200 down to 150.
     */
    public float size = 200f;
    public boolean visible = false;
    public RectF rect;

    /**
     * 构造函数，用于在代码中创建FocusView实例。
     *
     * @param context 上下文对象，用于访问应用程序环境和资源
     */
    public FocusView(Context context) {
        super(context);
        initPaint();
    }


    /**
     * 构造函数，用于在XML布局中创建FocusView实例。
     *
     * @param context 上下文对象，用于访问应用程序环境和资源
     * @param attrs   属性集合，包含从XML布局中定义的属性
     */
    public FocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }


    /**
     * 初始化Paint和RectF对象。
     */
    public final void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG); // 创建一个Paint对象用于绘制
        paint.setColor(0xFFFFFFFF); // 设置绘制颜色为白色
        paint.setStyle(Paint.Style.STROKE); // 设置绘制样式为描边
        paint.setStrokeWidth(4); // 设置描边宽度
        paint.setShadowLayer(5, 0, 0, 0xFF000000); // 设置描边的阴影效果

        rect = new RectF(); // 创建一个RectF对象
    }


    /**
     * 显示FocusView在指定的坐标位置。
     *
     * @param x 目标X坐标
     * @param y 目标Y坐标
     */
    public void show(float x, float y) {
        // 设置目标坐标
        targetX = x;
        targetY = y;
        // 显示FocusView
        visible = true;
        // 初始化大小
        size = 200;

        // 创建动画来改变size的值
        ValueAnimator anim = ValueAnimator.ofFloat(200, 150);
        anim.setDuration(150);
        anim.setInterpolator(new DecelerateInterpolator());
        // 添加动画更新监听器，以便在动画执行时更新size值
        anim.addUpdateListener(this::onSizeUpdate);
        // 启动动画
        anim.start();

        // 在一定延迟后隐藏FocusView
        postDelayed(this::hide, 800);

    }


    /**
     * 动画更新回调方法，用于更新FocusView的大小。
     *
     * @param animation 动画实例
     */
    private void onSizeUpdate(ValueAnimator animation) {
        size = (float) animation.getAnimatedValue();
        // 通知FocusView重新绘制
        invalidate();
    }


    /**
     * 隐藏FocusView。
     */
    private void hide() {
        visible = false;
        // 通知FocusView重新绘制
        invalidate();
    }


    @Override
    public void onDraw(Canvas canvas) {
        if (!visible) return;

        // 计算矩形的边界
        rect.set(targetX - size / 2, targetY - size / 2,
                targetX + size / 2, targetY + size / 2);

        // 绘制四个角的对焦框线
        float gap = size / 5f;
        // Each corner gets one horizontal and one vertical arm, both pointing into the square.
        canvas.drawLine(rect.left, rect.top, rect.left + gap, rect.top, paint);
        canvas.drawLine(rect.left, rect.top, rect.left, rect.top + gap, paint);

        canvas.drawLine(rect.right, rect.top, rect.right - gap, rect.top, paint);
        canvas.drawLine(rect.right, rect.top, rect.right, rect.top + gap, paint);

        canvas.drawLine(rect.left, rect.bottom, rect.left + gap, rect.bottom, paint);
        canvas.drawLine(rect.left, rect.bottom, rect.left, rect.bottom - gap, paint);

        canvas.drawLine(rect.right, rect.bottom, rect.right - gap, rect.bottom, paint);
        canvas.drawLine(rect.right, rect.bottom, rect.right, rect.bottom - gap, paint);
    }
}
