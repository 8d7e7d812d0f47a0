/*
 * Rounded image view that sizes itself from the pixel width and height in imageInfo, keeping that
 * aspect ratio for any dimension the parent does not fix exactly. setImageInfo stores the info,
 * clears the current drawable and has Glide load the URL into this view without a transform, while
 * onMeasure uses the stored size. Without info, or with a non-positive width or height, it
 * measures like its parent class.
 */
package com.elvitia.basecore.ui.customview;

import android.content.Context;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.elvitia.basecore.model.ImageInfo;

import app.common.ImageLoader2;

public class FixSizeImageView extends RoundCornerImageView {
  public ImageInfo imageInfo;

  public FixSizeImageView(Context context) {
    super(context);
  }

  public FixSizeImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public FixSizeImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * Resolves one dimension: EXACTLY takes the spec size, AT_MOST the smallest of desired, spec and
   * max, UNSPECIFIED the smaller of desired and max; e.g. desired 800, AT_MOST 600, max 1000 gives
   * 600.
   */
  public final int measureDimension(int desiredSize, int maxSize, int measureSpec) {
    int result;
    int mode = MeasureSpec.getMode(measureSpec);
    int size = MeasureSpec.getSize(measureSpec);
    switch (mode) {
      case MeasureSpec.EXACTLY:
        result = size;
        break;
      case MeasureSpec.AT_MOST:
        result = Math.min(Math.min(desiredSize, size), maxSize);
        break;
      case MeasureSpec.UNSPECIFIED:
      default:
        result = Math.min(desiredSize, maxSize);
        break;
    }
    return result;
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    if (imageInfo == null || imageInfo.getW() <= 0 || imageInfo.getH() <= 0) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      return;
    }

    int sizeSpecWidth = MeasureSpec.getMode(widthMeasureSpec);
    int sizeSpecHeight = MeasureSpec.getMode(heightMeasureSpec);

    int desiredWidth = imageInfo.getW();
    int desiredHeight = imageInfo.getH();

    if (desiredWidth <= 0) {
      desiredWidth = 1;
    }
    if (desiredHeight <= 0) {
      desiredHeight = 1;
    }

    // Only a dimension that is not EXACTLY may be changed to match the ratio.
    boolean fixWidth = sizeSpecWidth != MeasureSpec.EXACTLY;
    boolean fixHeight = sizeSpecHeight != MeasureSpec.EXACTLY;

    // e.g. a 400x300 image gives 1.333.
    float desiredAspect = (float) desiredWidth / (float) desiredHeight;

    final int pLeft = getPaddingLeft();
    final int pRight = getPaddingRight();
    final int pTop = getPaddingTop();
    final int pBottom = getPaddingBottom();

    int resultWidth, resultHeight;

    if (fixWidth || fixHeight) {
      resultWidth = measureDimension(desiredWidth + pLeft + pRight, getMaxWidth(), widthMeasureSpec);
      resultHeight = measureDimension(desiredHeight + pTop + pBottom, getMaxHeight(), heightMeasureSpec);

      if (desiredAspect != 0.0f) {
        // Content height without padding, the base for deriving a width.
        int extraHeight = resultHeight - pTop - pBottom;
        float actualAspect = (float) (resultWidth - pLeft - pRight) / (float) (extraHeight);
        // e.g. 400x300 image, no padding, width EXACTLY 200, height AT_MOST 1000: first pass gives
        // 200x300 (ratio 0.667), the height branch computes 200 / 1.333 = 150, which fits, so the
        // result is 200x150.
        if (Math.abs(actualAspect - desiredAspect) > 0.0000001) {
          boolean done = false;
          // Width is tried first; a derived width is kept only if it fits the resolved width,
          // otherwise the height branch below adjusts height instead.
          if (fixWidth) {
            int newWidth = (int) (desiredAspect * extraHeight) + pLeft + pRight;
            if (!fixHeight) {
              resultWidth = measureDimension(newWidth, getMaxWidth(), widthMeasureSpec);
            }
            if (newWidth <= resultWidth) {
              resultWidth = newWidth;
              done = true;
            }
          }
          if (!done && fixHeight) {
            int newHeight = (int) ((float) (resultWidth - pLeft - pRight) / desiredAspect) + pTop + pBottom;
            if (!fixWidth) {
              resultHeight = measureDimension(newHeight, getMaxHeight(), heightMeasureSpec);
            }
            // A derived height that does not fit leaves the measured height, so the ratio is then
            // not met.
            if (newHeight <= resultHeight) {
              resultHeight = newHeight;
            }
          }
        }
      }
    } else {
      // Both dimensions are EXACTLY here, so resolveSizeAndState returns the spec sizes; the
      // padding and minimums only matter for the computed desired values.
      desiredWidth += pLeft + pRight;
      desiredHeight += pTop + pBottom;

      desiredWidth = Math.max(desiredWidth, getSuggestedMinimumWidth());
      desiredHeight = Math.max(desiredHeight, getSuggestedMinimumHeight());

      resultWidth = resolveSizeAndState(desiredWidth, widthMeasureSpec, 0);
      resultHeight = resolveSizeAndState(desiredHeight, heightMeasureSpec, 0);
    }

    setMeasuredDimension(resultWidth, resultHeight);
  }

  public void setImageInfo(ImageInfo imageInfo) {
    this.imageInfo = imageInfo;
    // Clearing first keeps the previous image from showing while the new one loads; with null info
    // nothing is loaded.
    setImageDrawable(null);
    if (imageInfo != null) {
      Glide.with(getContext()).load(imageInfo.getUrl()).apply(ImageLoader2.DEFAULT_OPTIONS).dontTransform().into(this);
    }
  }
}
