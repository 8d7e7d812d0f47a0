/*
 * Draws five vertical bars that jump between random heights as a voice-level animation.
 * onSizeChanged spreads the bars across the width. playAnim starts a runnable that reposts itself,
 * invalidating the view every 220 ms. Each onDraw then picks a fresh random level for each bar,
 * and stopAnim or pauseAnim removes the runnable. onSizeChanged must run before the first draw,
 * because onDraw dereferences every point.
 */
package com.rallerel.nft.effect

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.annotation.Nullable
import kotlin.random.Random

open class VoiceAnimView : View {

    private var isStart: Boolean = false
    private var isRevert: Boolean = false
    private var pointIndex = 0

    // 点对象列表(根据效果需求设置点的数量)
    private var points = arrayOfNulls<VoiceAnimPoint>(5)

    // 动画过程中在view上的创建的随机数对象
    private val random = Random(1000)

    /**
     * Bar thickness in pixels. Round caps extend each line end by half of it, and onDraw and
     * onSizeChanged allow for this.
     */
    private val pointWidth = dpToPx(2)

    /**
     * Lazy, so the shader is built at the first draw, when measuredHeight is known. The gradient
     * spans that height from top to bottom.
     */
    private val paint by lazy {
        val paint = Paint()
        paint.isAntiAlias = true
        paint.color = Color.parseColor("#487EB5")
        paint.style = Paint.Style.FILL
        paint.strokeWidth = pointWidth
        paint.strokeCap = Paint.Cap.ROUND
        paint.shader = LinearGradient(
            0f, 0f, 0f, measuredHeight.toFloat(),
            Color.parseColor("#CC487EB5"), Color.parseColor("#FF6ABD84"),
            Shader.TileMode.CLAMP
        )
        paint
    }
    var factor: Float
        get() = 0f
        set(value) {}

    constructor(context: Context?) : super(context)

    constructor(context: Context?, @Nullable attrs: AttributeSet?) : super(context, attrs)

    // 定时任务
    private val frameRunnable = object : Runnable {
        // Reposting itself keeps one redraw every 220 ms until stopAnim removes it from the view's
        // queue.
        override fun run() {
            this@VoiceAnimView.invalidate()
            // 存入消息队列
            this@VoiceAnimView.postDelayed(this, 220)
        }
    }

    open fun dpToPx(dp: Int): Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Resources.getSystem().displayMetrics
    )

    fun release() {
    }

    fun pauseAnim() {
        stopAnim()
    }

    fun playAnim() {
        // The flag keeps a second call from posting the runnable twice, which would double the
        // redraw rate.
        if (!isStart) {
            isStart = true
            post(frameRunnable)
        }
    }

    fun stopAnim() {
        if (isStart) {
            isStart = false
            removeCallbacks(frameRunnable)
        }
    }

    /**
     * 绘制效果列表
     *
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        points.forEach {
            // nextInt(-2, 10) yields -2..9. After halving, -2..1 give level 0, 2..3 give 1, and so
            // on up to 8..9 giving 4, so level 0 is twice as likely as any other level.
            when (indexChangeFunc(random.nextInt(-2, 10))) {
                // A 0.01 px line with round caps renders as a dot pointWidth wide.
                0 -> canvas.drawLine(
                    it!!.x,
                    it.y,
                    it.x,
                    it.y + 0.01f,
                    paint
                )

                // Trimming each end by pointWidth/2 makes the capped bar exactly heightLevel1 tall
                // and centred on y. Levels 1 to 4 run from tallest to shortest.
                1 -> canvas.drawLine(
                    it!!.x,
                    it.y - it.heightLevel1 / 2F + pointWidth / 2,
                    it.x,
                    it.y + it.heightLevel1 / 2F - pointWidth / 2,
                    paint
                )

                2 -> canvas.drawLine(
                    it!!.x,
                    it.y - it.heightLevel2 / 2F + pointWidth / 2,
                    it.x,
                    it.y + it.heightLevel2 / 2F - pointWidth / 2,
                    paint
                )

                3 -> canvas.drawLine(
                    it!!.x,
                    it.y - it.heightLevel3 / 2F + pointWidth / 2,
                    it.x,
                    it.y + it.heightLevel3 / 2F - pointWidth / 2,
                    paint
                )

                4 -> canvas.drawLine(
                    it!!.x,
                    it.y - it.heightLevel4 / 2F + pointWidth / 2,
                    it.x,
                    it.y + it.heightLevel4 / 2F - pointWidth / 2,
                    paint
                )
            }
        }
        pointIndex = random.nextInt(0, 4)
    }

    /**
     * 绘制尺寸改变初始化点的位置
     *
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The bars sit at x = pointWidth/2, cx/2, cx, 1.5·cx and 2·cx − pointWidth/2, so the
        // stroke of each outer bar stays inside the view.
        val cx = width / 2F
        val cy = height / 2F
        // Heights are in pixels: the factor times 4. For example, the centre bar's level 1 is 38 ×
        // 4 = 152 px.
        var pointArg = 4F
        // 设置点的尺寸
        points[0] = VoiceAnimPoint(
            cx - cx + pointWidth / 2, cy, pointArg * 16F,
            pointArg * 14.7F, pointArg * 11F, pointArg * 7.3F
        )

        points[1] = VoiceAnimPoint(
            cx - cx / 2F, cy,
            pointArg * 24F, pointArg * 21.7F,
            pointArg * 15F, pointArg * 8.3F
        )

        // The centre bar gets the largest heights and the outer bars the smallest, which gives a
        // symmetric peak.
        points[2] = VoiceAnimPoint(
            cx, cy,
            pointArg * 38F, pointArg * 33.9F,
            pointArg * 22F, pointArg * 10.1F
        )

        points[3] = VoiceAnimPoint(
            cx + cx / 2F, cy,
            pointArg * 24F, pointArg * 21.7F,
            pointArg * 15F, pointArg * 8.3F
        )

        points[4] = VoiceAnimPoint(
            cx + cx - pointWidth / 2, cy, pointArg * 16F,
            pointArg * 14.7F, pointArg * 11F, pointArg * 7.3F
        )
    }

    // Halves the value and clamps it to the level range 0..4
    private fun indexChangeFunc(index: Int): Int {
        // Halving truncates toward zero: -1 × 0.5 = -0.5 becomes 0, and 9 × 0.5 = 4.5 becomes 4.
        // With onDraw's range, only -2 reaches the lower clamp, as -1.
        var level = (index * 0.5).toInt()
        if (level < 0) {
            level = 0
        } else if (level > 4) {
            level = 4
        }
        return level
    }

}
