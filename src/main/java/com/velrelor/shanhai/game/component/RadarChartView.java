/*
 * Draws a five-sided data polygon in which each entry of values scales the distance from the
 * centre to one vertex. onSizeChanged sets the centre and radius that both drawing passes read;
 * until it runs they are 0. onDraw fills the polygon with a top-to-bottom fade and then strokes
 * its outline with a glow on top. setData swaps in new values and requests a redraw.
 */
package com.velrelor.shanhai.game.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class RadarChartView extends View {

	public Paint gridPaint;
	public Paint labelPaint;
	public Paint highlightPaint;
	public Paint fillPaint;     // 绘制填充区域的画笔
	public Paint outlinePaint;     // 绘制外框的画笔

	public int viewWidth;   // 视图宽
	public int viewHeight;  // 视图高
	public int centerX, centerY;  // 中心点坐标
	/**
	 * The loops read values[0..SIDES-1], and setData accepts only length 5, so this count and the
	 * array length must change together.
	 */
	public static final int SIDES = 5;  // 五边形
	public float radius;  // 半径
	/**
	 * 1 puts a vertex on the outer radius and 0 puts it at the centre.
	 */
	public float[] values = {1, 1, 1, 1, 1};  // 数据值（值域 0-1）

	public RadarChartView(Context context) {
		super(context);
		initPaints();
	}

	public RadarChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	public final void initPaints() {
		// 网格线画笔
		gridPaint = new Paint();
		gridPaint.setColor(Color.GRAY);
		gridPaint.setStyle(Paint.Style.STROKE);
		gridPaint.setStrokeWidth(2);

		outlinePaint = new Paint();
		outlinePaint.setColor(Color.parseColor("#00FBFB"));
		outlinePaint.setStyle(Paint.Style.STROKE);
		outlinePaint.setStrokeWidth(3);
		outlinePaint.setAntiAlias(true);
		outlinePaint.setShadowLayer(20, 0, 0, Color.parseColor("#00FBFB"));

		labelPaint = new Paint();
		labelPaint.setColor(Color.WHITE);
		labelPaint.setTextSize(30);
		labelPaint.setTextAlign(Paint.Align.CENTER);

		highlightPaint = new Paint();
		highlightPaint.setColor(Color.parseColor("#00FFCC"));
		highlightPaint.setStyle(Paint.Style.FILL);

		// 填充区域的画笔
		fillPaint = new Paint();
		fillPaint.setColor(Color.parseColor("#FF00FBFB"));
		fillPaint.setStyle(Paint.Style.FILL);  // 设置为填充模式
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 绘制数据区域
        drawFill(canvas);  // 填充区域
		drawOutline(canvas);
	}

	/**
	 * 绘制填充颜色区域（带渐变）
	 */
	public final void drawFill(Canvas canvas) {
		// 创建线性渐变（纵向方向）
		int startColor = Color.parseColor("#BF00FBFB");  // 顶部颜色（半透明）
		int endColor = Color.parseColor("#0000FBFB");    // 底部颜色（全透明）
		// The fade spans the whole radius circle, from centerY - radius to centerY + radius, not
		// the polygon's own bounds. For example, centerY 150 and radius 100 give 50 to 250, so a
		// small polygon shows only the middle of the fade.
		LinearGradient gradient = new LinearGradient(
				centerX, centerY - radius,  // 渐变起点（顶部顶点）
						centerX, centerY + radius,  // 渐变终点（底部顶点）
				startColor, endColor,
				Shader.TileMode.CLAMP
		);

		// 应用渐变到画笔
		fillPaint.setShader(gradient);

		Path fillPath = new Path();

		// 生成每个顶点坐标
		for (int i = 0; i < SIDES; i++) {
			float value = values[i];
			// Vertex 0 is at -π/2, which is straight up because screen y grows downward. Each
			// later vertex is 72° further clockwise. With centre (200,200), radius 100 and value
			// 0.5, vertex 0 is at (200,150).
			double angle = (float) (-Math.PI / 2 + i * 2 * Math.PI / SIDES);
			float x = (float) (centerX + value * radius * Math.cos(angle));
			float y = (float) (centerY + value * radius * Math.sin(angle));

			if (i == 0) {
				fillPath.moveTo(x, y);
			} else {
				fillPath.lineTo(x, y);
			}
		}
		fillPath.close();  // 闭合路径形成填充区域
		// The gradient is rebuilt and set on the shared fillPaint on every draw, so it follows the
		// current centre and radius.
		canvas.drawPath(fillPath, fillPaint);  // 绘制填充
	}

	/**
	 * 绘制外线
	 */
	public final void drawOutline(Canvas canvas) {
		Path outlinePath = new Path();

		// 生成每个顶点坐标
		for (int i = 0; i < SIDES; i++) {
			float value = values[i];
			// This vertex maths repeats drawFill's, and the outline only matches the fill while
			// the two stay identical.
			double angle = (float) (-Math.PI / 2 + i * 2 * Math.PI / SIDES);
			float x = (float) (centerX + value * radius * Math.cos(angle));
			float y = (float) (centerY + value * radius * Math.sin(angle));

			if (i == 0) {
				outlinePath.moveTo(x, y);
			} else {
				outlinePath.lineTo(x, y);
			}
		}
		outlinePath.close();  // 闭合路径
		canvas.drawPath(outlinePath, outlinePaint);  // 绘制外框
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		this.viewWidth = w;
		this.viewHeight = h;
		this.centerX = w / 2;
		this.centerY = h / 2;

		// 计算半径（取宽度和高度中的较小值）
		int minDimension = Math.min(w, h);
		// minDimension / 2 is integer division before the 0.8 factor. For w=301 and h=400 it gives
		// 150 × 0.8 = 120.
		this.radius = minDimension / 2 * 0.8f; // 取 80%
	}

	public void setData(float[] newValues) {
		// Any other length is ignored silently with no redraw, and a null array throws
		// NullPointerException.
		if (newValues.length == 5) {  // 确保数据长度正确
			// The caller's array is kept, not copied, so later writes to it show up on the next
			// redraw.
			this.values = newValues;
			invalidate();  // 触发重绘
		}
	}
}
