/*
 * Image view that loads a picture by URL and sizes itself to the picture's aspect ratio.
 * setImageInfo stores the width, height and URL and starts a Glide load; onMeasure works from
 * those stored numbers rather than from the drawable. Without an ImageInfo that has a positive
 * width and height, it measures like its parent class. When both specs are exact, it takes the
 * given sizes.
 */
package com.cyvenor.basecore.ui.customview;

import android.content.Context;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.cyvenor.basecore.model.ImageInfo;

import lib.common.base.util.ImageLoader;

/**
 * <p>
 * 主要功能:宽或者高固定的imageView,另一个轴向根据图片宽高比自适应
 */

public class FixSizeImageView extends RoundCornerImageView {
    private ImageInfo imageInfo;

    public FixSizeImageView(Context context) {
        super(context);
    }

    public FixSizeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixSizeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * ratio receives the view's max width or height. So it caps the result in AT_MOST and
     * UNSPECIFIED modes, but not in EXACTLY mode.
     */
    private int resolveDimension(int layoutSize, int ratio, int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        int matchSize = layoutSize;
        switch (specMode) {
            case MeasureSpec.EXACTLY:
                matchSize = specSize;
                break;
            case MeasureSpec.AT_MOST:
                matchSize = Math.min(layoutSize, specSize);
                matchSize = Math.min(matchSize, ratio);
                break;
            case MeasureSpec.UNSPECIFIED:
                matchSize = Math.min(layoutSize, ratio);
                break;
            default:
                break;
        }
        return matchSize;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (imageInfo == null || imageInfo.getW() <= 0 || imageInfo.getH() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int imgWidth = imageInfo.getW();
        int imgHeight = imageInfo.getH();
        if (imgWidth <= 0) {
            imgWidth = 1;
        }
        if (imgHeight <= 0) {
            imgHeight = 1;
        }

        // Any non-exact side, AT_MOST included, counts as free to adjust.
        boolean wrapWidth = widthSpecMode != MeasureSpec.EXACTLY;
        boolean wrapHeight = heightSpecMode != MeasureSpec.EXACTLY;

        float srcDimens = (float) imgWidth / (float) imgHeight;

        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        int resWidth;
        int resHeight;

        // Example with no padding and no max limit: image 400x200, width EXACTLY 300, height
        // AT_MOST 1000. Width resolves to 300 and height first to 200. The ratio 1.5 differs from
        // 2 and width is fixed, so height becomes 300 / 2 = 150, and the view measures 300x150.
        if (wrapWidth || wrapHeight) {
            int measureWidth = paddingLeft + paddingRight + imgWidth;
            int measureHeight = paddingTop + paddingBottom + imgHeight;
            measureWidth = resolveDimension(measureWidth, getMaxWidth(), widthMeasureSpec);
            measureHeight = resolveDimension(measureHeight, getMaxHeight(), heightMeasureSpec);

            if (srcDimens != 0) {
                int viewHeight = measureHeight - paddingTop - paddingBottom;
                int viewWidth = measureWidth - paddingLeft - paddingRight;
                float desiredRatio = (float) viewWidth / (float) viewHeight;

                // Width is adjusted first and kept only if the width derived from the height fits.
                // Otherwise the height is derived from the width. If neither fits, the resolved
                // sizes stay even though their ratio differs.
                if (Math.abs(desiredRatio - srcDimens) > 0.0000001) {
                    boolean done = false;
                    if (wrapWidth) {
                        int newWidth = (int) (viewHeight * srcDimens) + paddingLeft + paddingRight;
                        if (!wrapHeight) {
                            measureWidth = resolveDimension(newWidth, getMaxWidth(), widthMeasureSpec);
                        }
                        if (newWidth <= measureWidth) {
                            measureWidth = newWidth;
                            done = true;
                        }
                    }
                    if (!done && wrapHeight) {
                        int newHeight = (int) ((measureWidth - paddingLeft - paddingRight) / srcDimens) + paddingTop + paddingBottom;
                        if (!wrapWidth) {
                            measureHeight = resolveDimension(newHeight, getMaxHeight(), heightMeasureSpec);
                        }
                        if (newHeight <= measureHeight) {
                            measureHeight = newHeight;
                        }
                    }
                }
            }
            resWidth = measureWidth;
            resHeight = measureHeight;
        } else {
            // With both specs EXACTLY, resolveSizeAndState returns the spec sizes, so the image
            // size has no effect here.
            int minWidth = Math.max(imgWidth + paddingLeft + paddingRight, getSuggestedMinimumWidth());
            int minHeight = Math.max(imgHeight + paddingTop + paddingBottom, getSuggestedMinimumHeight());
            resWidth = resolveSizeAndState(minWidth, widthMeasureSpec, 0);
            resHeight = resolveSizeAndState(minHeight, heightMeasureSpec, 0);
        }
        setMeasuredDimension(resWidth, resHeight);
    }

    public void setImageInfo(ImageInfo info) {
        imageInfo = info;
        // Clears the previous picture before the new load. A null info leaves the view empty, and
        // measuring falls back to the parent class.
        setImageDrawable(null);
        if (info != null) {
            // dontTransform stops Glide from cropping or fitting the bitmap, leaving the result to
            // the size computed in onMeasure.
            Glide.with(getContext()).load(imageInfo.getUrl()).apply(ImageLoader.OPTIONS).dontTransform().into(this);
        }
    }
}
