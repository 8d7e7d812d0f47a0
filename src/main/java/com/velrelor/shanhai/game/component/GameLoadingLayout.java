/*
 * Full-screen loading page whose progress bar grows from 20dp to 300dp as setLoadingProgress
 * reports progress, and which hides itself once progress reaches about 1. Progress calls only
 * compute a width and post a message; the handler applies the width to the bar or hides the view.
 * The bar width is shared in currentWidth between the caller and the handler. The layout is scaled
 * as a whole so its 364dp design width fills the screen width.
 */
package com.velrelor.shanhai.game.component;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velrelor.shanhai.R;

import app.util.ScreenUtil;

public class GameLoadingLayout extends FrameLayout {
    public ViewGroup rootLayout;

    public int startWidth;
    public int endWidth;
    public int currentWidth;
    // 17: 更新进度条宽度；18: 加载完成，隐藏加载页
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 17: {
                    View progressView = rootLayout.findViewById(R.id.loading_page_progress);
                    ViewGroup.LayoutParams layoutParams = progressView.getLayoutParams();
                    layoutParams.width = currentWidth;
                    progressView.setLayoutParams(layoutParams);
                    break;
                }
                case 18:
                    GameLoadingLayout.this.setVisibility(GONE);
                    break;
            }
            return false;
        }
    });

    public GameLoadingLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public GameLoadingLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GameLoadingLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public GameLoadingLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public final void init() {
        ViewGroup contentView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.fragment_game_loading, null);
        addView(contentView);

        // Screen width divided by 364dp; for example a 1080px screen at density 3 gives 1080 /
        // 1092 ≈ 0.989, shrinking the layout slightly to fit.
        float whiteViewScale = (float) ScreenUtil.getScreenWidth2(getContext()) / ScreenUtil.dipToPx(getContext(), 364.0F);
        rootLayout = contentView.findViewById(R.id.loading_root_layout);
        rootLayout.setScaleX(whiteViewScale);
        rootLayout.setScaleY(whiteViewScale);

        startWidth = ScreenUtil.dipToPx(getContext(), 20.0F);
        endWidth = ScreenUtil.dipToPx(getContext(), 300.0F);
        currentWidth = startWidth;
    }

    public void setLoadingProgress(float progress) {
        // Anything above 0.9999 counts as done, so float rounding just below 1.0 still hides the
        // page.
        if (progress > 0.9999f) {
            handler.sendEmptyMessage(18);
            return;
        }

        // Linear interpolation between the two widths; at density 3 they are 60px and 900px, so
        // progress 0.5 gives 840 × 0.5 + 60 = 480px.
        int i = (int) ((endWidth - startWidth) * progress + startWidth);

        // Smaller or backward changes are ignored. The message carries no width, and the handler
        // reads currentWidth when it runs, which on the handler's own thread comes after the
        // assignment below.
        if (i - currentWidth > 2) { // 宽度增长超过2px时才重绘
            handler.sendEmptyMessage(17);

            currentWidth = i;
        }
    }
}
