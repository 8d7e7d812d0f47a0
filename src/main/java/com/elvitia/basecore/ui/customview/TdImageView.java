/*
 * Image view that draws its content tilted in 3D about its own centre and shifted by a pixel
 * offset. onMeasure records the centre, and the four setters store rotation and offset and then
 * invalidate. onDraw composes a Camera rotation into the canvas before the image draws. The Camera
 * comes only from setCamera; this view never creates one.
 */
package com.elvitia.basecore.ui.customview;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * 文本和贴纸的3D效果
 */
public class TdImageView extends AppCompatImageView
{


    public Camera camera;//必须在使用之前调用setCamera，否则camera为null，会抛空指针啊

    public int centerX, centerY;//文本、贴纸 中心点坐标，旋转的时候是绕着中心进行的

    public float rotateX = 0, rotateY = 0;//分别绕x轴，y轴旋转角度

    public float translateX = 0, translateY = 0;//分别沿x,y轴偏移像素值

    public TdImageView(@NonNull Context context)
    {
        this(context, null);
    }

    public TdImageView(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public TdImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    public void setCamera(Camera camera)
    {
        this.camera = camera;
    }


    /**
     * The canvas matrix becomes: translate to centre, camera rotation, translate back, then the
     * offset. So the content is shifted first, and the shifted content is then rotated about the
     * view centre.
     */
    @Override
    public void onDraw(Canvas canvas)
    {
        //第一步保存当前状态
        canvas.save();

        //第二步旋转变换，直接使用camera的api，只是简单的封装
        camera.save();//保存状态，为变换做准备啊
        //重置canvas坐标 这儿可不能直接使用canvas.rotateX(rotate),而要用camera来变换
        canvas.translate(centerX, centerY);

        //变换，注意变换参数是角度值
        camera.rotateY(rotateY);
        camera.rotateX(rotateX);

        //这个语句，是将camera中的matrix复合进canvas的matrix中
        camera.applyToCanvas(canvas);//真正的变换在这里啊

        //上面的变换完成后，要将canvas移动回来,不要忘了上面的变换是对canvas操作，而camera不要再操作
        canvas.translate(-centerX, -centerY);
        camera.restore();//啊，这个结束的时候，必须把camera和canvas复位了，否则可不能达到预想的目的。

        //偏移
        canvas.translate(translateX, translateY);
        try
        {
            // Any exception from drawing the image is dropped, so canvas.restore below still runs
            // and the save count stays balanced.
            super.onDraw(canvas);
        } catch (Exception e)
        {
        }

        //恢复变换
        canvas.restore();
    }

    /**
     * 获取view的中心点
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Integer halves: a 101 px wide view gets centerX 50.
        centerX = getMeasuredWidth() / 2;
        centerY = getMeasuredHeight() / 2;
    }

    public void setRotateX(float rotateX)
    {
        this.rotateX = rotateX;
        // Each setter only stores its value and redraws; the next onDraw reads all four values
        // together.
        invalidate();
    }

    public void setRotateY(float rotateY)
    {
        this.rotateY = rotateY;
        invalidate();
    }

    public void setTranslateX(float translateX)
    {
        this.translateX = translateX;
        invalidate();

    }

    public void setTranslateY(float translateY)
    {
        this.translateY = translateY;
        invalidate();
    }
}
