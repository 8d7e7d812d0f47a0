/*
 * Draws a progress bar as two stacked images: a background image under a foreground image whose
 * visible width follows the SeekBar's progress. The SeekBar in the inflated layout drives the
 * reveal through its change listener. updateProgress pushes outside positions into the SeekBar
 * unless the user is dragging. Images are cut from the current style's drawables to fit the view
 * width and image height, and are rebuilt on the next updateProgress after the width changes or
 * nextStyle marks them dirty. Drag start and stop go to an optional ProgressCallback.
 */
package com.elvitia.detail.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.databinding.LayoutAntiqueAnnouncerSeekbarBinding;

import app.util.BitmapFileUtil;
import app.util.Logger;

/**
 * 自定义SeekBar，带遮盖效果的进度条
 */
public class AntiqueAnnouncerSeekBar extends FrameLayout {
    /**
     * Holds the inflated layout with the SeekBar and the two image views; set once in initViews
     * from the constructor.
     */
    public LayoutAntiqueAnnouncerSeekbarBinding binding;
    // 进度条样式
    public int styleIndex = 0;
    /**
     * While true, updateProgress leaves the SeekBar position alone so outside updates do not move
     * the thumb under the user's finger.
     */
    public boolean tracking; // 当前是否正在拖拽中
    public int imageWidth; // 上一次生效的图片宽度，宽度变化时需要更新图片
    /**
     * Optional; when null, drag start and stop are simply not reported.
     */
    public ProgressCallback callback;
    public boolean imageDirty = true; // 标记是否需要重绘图片（切换进度条主题需要）

    public AntiqueAnnouncerSeekBar(@NonNull Context context) {
        this(context, null);
    }

    public AntiqueAnnouncerSeekBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AntiqueAnnouncerSeekBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * 初始化视图
     */
    public final void initViews() {
        binding = LayoutAntiqueAnnouncerSeekbarBinding.inflate(LayoutInflater.from(getContext()));
        addView(binding.getRoot());
        // Every progress change, whether from the user or from updateProgress, resizes the
        // foreground reveal.
        binding.sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (binding == null) {
                    return;
                }
                // Progress is scaled against 10000 whatever the SeekBar's max is; e.g. progress
                // 2500 on an 800 px wide view reveals the left 200 px of the foreground.
                int newWidth = (int) (progress * 1.0f * getWidth() / 10000.0f);
                binding.ivAbove.setClipWidth(newWidth);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                tracking = true;
                if (callback != null) {
                    callback.onTrackingStart();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                tracking = false;
                if (callback != null) {
                    // Reports the release position as progress and max so the receiver can convert
                    // it to its own units.
                    callback.onTrackingStop(seekBar.getProgress(), seekBar.getMax());
                }
            }
        });
    }

    /**
     * Cycles styleIndex through 0..4 and marks the images dirty; nothing is redrawn until the next
     * updateProgress call.
     */
    public void nextStyle() {
        styleIndex++;
        if (styleIndex == 5) {
            styleIndex = 0;
        }
        imageDirty = true;
    }

    //获取底层图片资源,和宽度有关，在宽度变化后需要更新该资源
    public final void updateImages() {
        try {
            Logger.log("AIImage", "setImage: mWidth=" + imageWidth + ",getWidth=" + getWidth());
            // The dirty flag and width are recorded before decoding, so after a failure below the
            // default drawables stay until the width or style changes again.
            imageDirty = false;
            imageWidth = getWidth();
            Bitmap bmp = ((BitmapDrawable) getContext().getResources().getDrawable(getBgRes())).getBitmap();

            //bmp为进度条背景图，根据进度条高度计算原图高度占比，根据占比计算原图实际宽度，
            // 截取含需要宽度的位图实现展示
            float maxProgress = binding.ivAbove.getHeight() * 1.0f / bmp.getHeight();
            // maxProgress is image height over source height, so dividing the view width by it
            // gives the source pixels that fill the view; e.g. a 40 px tall image view over an 80
            // px source gives 0.5, and a 600 px view needs 1200 source pixels, capped at the
            // bitmap's width.
            float newWidth = Math.min(getWidth() / maxProgress, bmp.getWidth());
            Bitmap img = Bitmap.createBitmap(bmp, 0, 0, (int) newWidth, bmp.getHeight());

            // The cropped strip is stretched to exactly the view width by the image view's height.
            img = BitmapFileUtil.scaleBitmap(img, getWidth(), binding.ivAbove.getHeight());
            binding.ivBelow.setImageBitmap(img);

            bmp = ((BitmapDrawable) getContext().getResources().getDrawable(getFgRes())).getBitmap();
            // The foreground reuses the background's crop width, capped again in case the
            // foreground bitmap is narrower.
            newWidth = Math.min(newWidth, bmp.getWidth());
            img = Bitmap.createBitmap(bmp, 0, 0, (int) newWidth, bmp.getHeight());
            img = BitmapFileUtil.scaleBitmap(img, getWidth(), binding.ivAbove.getHeight());
            binding.ivAbove.setImageBitmap(img);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            // Any failure, including a drawable that is not a BitmapDrawable, shows the default
            // style's drawables unscaled.
            binding.ivBelow.setImageResource(R.drawable.ic_antique_announcer_progress_bg);
            binding.ivAbove.setImageResource(R.drawable.ic_antique_announcer_progress_fg);
        }
    }

    @DrawableRes
    private int getBgRes() {
        switch (styleIndex) {
            case 1:
                return R.drawable.ic_antique_announcer_progress_bg_1;
            case 2:
                return R.drawable.ic_antique_announcer_progress_bg_2;
            case 3:
                return R.drawable.ic_antique_announcer_progress_bg_3;
            case 4:
                return R.drawable.ic_antique_announcer_progress_bg_4;
            default:
                return R.drawable.ic_antique_announcer_progress_bg;
        }
    }

    @DrawableRes
    private int getFgRes() {
        switch (styleIndex) {
            case 1:
                return R.drawable.ic_antique_announcer_progress_fg_1;
            case 2:
                return R.drawable.ic_antique_announcer_progress_fg_2;
            case 3:
                return R.drawable.ic_antique_announcer_progress_fg_3;
            case 4:
                return R.drawable.ic_antique_announcer_progress_fg_4;
            default:
                return R.drawable.ic_antique_announcer_progress_fg;
        }
    }

    public void updateProgress(int current, int total) {
        try {
            // Reads as (width known and changed) or dirty, so a style change forces a rebuild even
            // before layout has given the view a width.
            if (getWidth() != 0 && getWidth() != imageWidth || imageDirty) {
                updateImages();
            }
            if (!tracking) {
                if (total == 0) {
                    binding.sbProgress.setProgress(0);
                } else {
                    // Maps current/total onto the SeekBar range; e.g. 30 of 120 with a max of
                    // 10000 gives 2500. A total of 0 is handled above so there is no division by
                    // zero.
                    int newProgress = (int) (current * 1.0f * binding.sbProgress.getMax() / total);
                    binding.sbProgress.setProgress(newProgress);
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Forwards the state so a disabled view also stops accepting drags.
        binding.sbProgress.setEnabled(enabled);
    }

    public interface ProgressCallback {
        void onTrackingStart();

        /**
         * Receives the SeekBar's progress and max at release.
         */
        void onTrackingStop(int current, int total);
    }

    public void setCallback(ProgressCallback callback) {
        this.callback = callback;
    }
}
