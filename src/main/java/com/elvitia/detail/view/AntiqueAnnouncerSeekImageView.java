/*
 * Image view that draws only its left clipWidth pixels, used as the foreground layer that reveals
 * progress.
 */
package com.elvitia.detail.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * 带剪裁框的ImageView，用于绘制遮盖进度条
 */
public class AntiqueAnnouncerSeekImageView extends AppCompatImageView {
    /**
     * Starts at 0, so nothing is drawn until a width is set.
     */
    public float clipWidth;

    public AntiqueAnnouncerSeekImageView(@NonNull Context context) {
        this(context, null);
    }

    public AntiqueAnnouncerSeekImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AntiqueAnnouncerSeekImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置裁剪宽度
     */
    public void setClipWidth(int clipWidth) {
        this.clipWidth = clipWidth;
        // Requests onDraw so the new clip shows on the next frame.
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Clipping before super.onDraw limits the image to the revealed strip.
        canvas.clipRect(0, 0, clipWidth, getBottom());
        super.onDraw(canvas);
    }
}
