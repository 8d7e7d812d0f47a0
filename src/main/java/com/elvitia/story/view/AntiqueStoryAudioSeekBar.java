/*
 * Audio progress bar drawn as two stacked images over a SeekBar. The below image holds the
 * background bitmap and the above image holds the foreground, clipped to the width that matches
 * the progress. Callers drive it through updateProgress, which rebuilds both bitmaps when the
 * width changed or a refresh is pending, then moves the bar unless the user is dragging. Drag
 * start and stop go to an optional ProgressCallback.
 */
package com.elvitia.story.view;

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
import com.elvitia.mylibrary.databinding.LayoutAntiqueCoAudioSeekbarBinding;

import app.util.BitmapFileUtil;
import app.util.Logger;

public class AntiqueStoryAudioSeekBar extends FrameLayout {

    public LayoutAntiqueCoAudioSeekbarBinding binding;
    public ProgressCallback callback;
    /**
     * Cycles 0 to 4 through advanceFrame, which also makes the next updateProgress rebuild the
     * images.
     */
    public int frameIndex = 0;
    /**
     * True while the user drags, so updateProgress leaves the thumb where the finger put it.
     */
    public boolean tracking;
    /**
     * Width the bitmaps were last built for, compared with getWidth to detect a resize.
     */
    public int cachedWidth;
    public boolean needsRefresh = true;

    public AntiqueStoryAudioSeekBar(@NonNull Context context) {
        this(context, null);
    }

    public AntiqueStoryAudioSeekBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AntiqueStoryAudioSeekBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        binding = LayoutAntiqueCoAudioSeekbarBinding.inflate(LayoutInflater.from(getContext()));
        addView(binding.getRoot());
        binding.sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (binding == null) return;
                // progress is on a 0..10000 scale
                int clipWidth = (int) (progress * 1.0f * getWidth() / 10000.0f);
                binding.ivAbove.setClipWidth(clipWidth);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                tracking = true;
                if (callback != null) callback.onStartDrag();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                tracking = false;
                // Passes the final progress together with the bar's max, so the caller gets the
                // position as a fraction of max.
                if (callback != null) callback.onStopDrag(seekBar.getProgress(), seekBar.getMax());
            }
        });
    }

    public void setCallback(ProgressCallback callback) {
        this.callback = callback;
    }

    public void advanceFrame() {
        frameIndex++;
        if (frameIndex == 5) frameIndex = 0;
        needsRefresh = true;
    }

    public final void updateImages() {
        try {
            Logger.log("AIImage", "setImage: mWidth=" + cachedWidth + ",getWidth=" + getWidth());
            // The flag and width are recorded before building, so a failure does not cause a
            // rebuild on every update; any throwable, including a drawable that is not a
            // BitmapDrawable, falls back to the plain resources.
            needsRefresh = false;
            cachedWidth = getWidth();
            Bitmap bitmap1 = ((BitmapDrawable) getContext().getResources().getDrawable(getBgRes()))
                    .getBitmap();
            // For a 40 px tall bitmap in an 80 px tall view, scale is 2, so a 600 px wide view
            // takes at most 300 source pixels from the left, which then go to BitmapFileUtil.scale
            // with the view's size.
            float scale = binding.ivAbove.getHeight() * 1.0f / bitmap1.getHeight();
            float sourceWidth = Math.min(getWidth() / scale, bitmap1.getWidth());
            bitmap1 = Bitmap.createBitmap(bitmap1, 0, 0, (int) (sourceWidth), bitmap1.getHeight());
            bitmap1 = BitmapFileUtil.scale(bitmap1, getWidth(), binding.ivAbove.getHeight());
            binding.ivBelow.setImageBitmap(bitmap1);

            Bitmap bitmap2 = ((BitmapDrawable) getContext().getResources().getDrawable(getFgRes()))
                    .getBitmap();
            // The foreground crop reuses the background's source width, capped by its own width,
            // so both layers start from the same left span.
            sourceWidth = Math.min(sourceWidth, bitmap2.getWidth());
            bitmap2 = Bitmap.createBitmap(bitmap2, 0, 0, (int)(sourceWidth), bitmap2.getHeight());
            bitmap2 = BitmapFileUtil.scale(bitmap2, getWidth(), binding.ivAbove.getHeight());
            binding.ivAbove.setImageBitmap(bitmap2);
        } catch (Throwable e) {
            e.printStackTrace();
            binding.ivBelow.setImageResource(getBgRes());
            binding.ivAbove.setImageResource(getFgRes());
        }
    }

    public void updateProgress(int current, int total) {
        try {
            if (getVisibility() != VISIBLE) return;
            // Precedence groups this as (width non-zero and changed) or refresh pending, so a
            // pending refresh rebuilds even at width zero.
            if (getWidth() != 0 && getWidth() != cachedWidth || needsRefresh) {
                updateImages();
            }
            if (!tracking) {
                if (total == 0) {
                    binding.sbProgress.setProgress(0);
                } else {
                    // Current 30 of total 120 with a max of 10000 gives 2500; the float math keeps
                    // current times max from overflowing an int.
                    int progress = (int) (current * 1.0f * binding.sbProgress.getMax() / total);
                    binding.sbProgress.setProgress(progress);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Forwarded to the SeekBar so a disabled view cannot be dragged.
        binding.sbProgress.setEnabled(enabled);
    }

    @DrawableRes
    private int getBgRes() {
        return R.drawable.ic_antique_story_audio_progress_bg;
    }

    @DrawableRes
    private int getFgRes() {
        return R.drawable.ic_antique_story_audio_progress_fg;
    }

    /**
     * Told when the user grabs and releases the thumb.
     */
    public interface ProgressCallback {
        void onStartDrag();
        void onStopDrag(int progress, int max);
    }

}
