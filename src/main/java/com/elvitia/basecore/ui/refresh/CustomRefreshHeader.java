/*
 * Refresh header for SmartRefreshLayout with a title, a loading image and an optional mask view.
 * Styled attributes supply an inset, the alpha, clip and mask flags, the mask and title colors,
 * and the four state texts. initView inflates the content, shifts it down by the inset and hides
 * it. While the user drags, onMoving sets the content alpha and invalidates, and draw can clip the
 * header to the part pulled into view. State callbacks swap the title and drive the loading
 * animation, and setters change flags, colors and texts later.
 */
package com.elvitia.basecore.ui.refresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvitia.basecore.R;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

import app.common.DensityUtils;
import app.refresh.HeaderLoadingAnimHelper;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class CustomRefreshHeader extends SimpleComponent implements RefreshHeader {
    public static final int DEFAULT_HEIGHT = DensityUtils.dp2px(80.0F);

    public View contentView;
    public HeaderMaskView maskView;
    public TextView titleView;
    public HeaderLoadingAnimHelper loadingHelper;


    public boolean autoAlpha;
    public boolean clipShow;
    public boolean maskEnable;

    public int maskColor;
    public int titleColor;

    public float insetStart;

    public String textPulling;
    public String textRefreshing;
    public String textRelease;
    public String textFinish;


    public CustomRefreshHeader(Context context) {
        this(context, null);
    }

    public CustomRefreshHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray tArr = context.obtainStyledAttributes(attrs, R.styleable.CustomRefreshHeader, defStyleAttr, 0);

        // Defaults to 0. A nonzero inset also turns autoAlpha and maskEnable on by default, though
        // explicit attributes still take precedence.
        insetStart = tArr.getDimension(R.styleable.CustomRefreshHeader_srl_head_insert, 0);

        autoAlpha = tArr.getBoolean(R.styleable.CustomRefreshHeader_srl_head_auto_alpha, insetStart != 0);
        maskEnable = tArr.getBoolean(R.styleable.CustomRefreshHeader_srl_head_mask_enable, insetStart != 0);
        clipShow = tArr.getBoolean(R.styleable.CustomRefreshHeader_srl_head_clip_show, false);

        maskColor = tArr.getColor(R.styleable.CustomRefreshHeader_srl_head_mask_color, Color.WHITE);

        titleColor = tArr.getColor(R.styleable.CustomRefreshHeader_srl_head_text_color, getResources().getColor(R.color.color_000000_30));

        textPulling = tArr.hasValue(R.styleable.CustomRefreshHeader_srlTextPulling) ? tArr.getString(R.styleable.CustomRefreshHeader_srlTextPulling) : context.getString(R.string.pull_refresh);
        textRefreshing = tArr.hasValue(R.styleable.CustomRefreshHeader_srlTextRefreshing) ? tArr.getString(R.styleable.CustomRefreshHeader_srlTextRefreshing) : context.getString(R.string.refreshing);
        textRelease = tArr.hasValue(R.styleable.CustomRefreshHeader_srlTextRelease) ? tArr.getString(R.styleable.CustomRefreshHeader_srlTextRelease) : context.getString(R.string.release_refresh);
        textFinish = tArr.hasValue(R.styleable.CustomRefreshHeader_srlTextFinish) ? tArr.getString(R.styleable.CustomRefreshHeader_srlTextFinish) : context.getString(R.string.refresh_done);

        tArr.recycle();
        initView(context, attrs);
    }


    public final void initView(Context context, AttributeSet attrs) {
        setWillNotDraw(false);

        contentView = LayoutInflater.from(context).inflate(R.layout.srl_custom_refresh_header, this, false);
        ViewGroup.LayoutParams lp;
        // -2 is the raw value of WRAP_CONTENT, in which case the content gets DEFAULT_HEIGHT;
        // otherwise it fills the parent. Without attrs, the empty string falls into the fill case.
        String contentHeightStr = attrs != null ? attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "layout_height") : "";
        if ("-2".equals(contentHeightStr)) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DEFAULT_HEIGHT);
        } else {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        addView(contentView, lp);

        maskView = findViewById(R.id.srl_header_bg);
        titleView = findViewById(R.id.srl_header_title);
        titleView.setTextColor(titleColor);

        loadingHelper = new HeaderLoadingAnimHelper(findViewById(R.id.srl_header_image));

        // Content starts shifted by the inset and transparent; onMoving makes it visible.
        contentView.setTranslationY(insetStart);
        contentView.setAlpha(0);
        loadingHelper.startAnimation();

        // The mask color is still applied while the mask is hidden, so a later setMaskEnable(true)
        // shows the mask with the right color.
        if (!maskEnable) {
            maskView.setVisibility(GONE);
        }

        maskView.setMaskColor(maskColor);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            // None shares the pulling text, so the title is reset once the header returns to rest.
            case None:
            case PullDownToRefresh:
                titleView.setText(textPulling);
                loadingHelper.startAnimation();
                break;
            case Refreshing:
            case RefreshReleased:
                titleView.setText(textRefreshing);
                break;
            case ReleaseToRefresh:
                titleView.setText(textRelease);
                break;
        }
    }


    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        loadingHelper.pauseAnimation();
        titleView.setText(textFinish);
        // The finish delay comes from SimpleComponent unchanged.
        return super.onFinish(refreshLayout, success);
    }


    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        super.onReleased(refreshLayout, height, maxDragHeight);
        loadingHelper.stopAnimation();
    }


    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        super.onMoving(isDragging, percent, offset, height, maxDragHeight);
        if (autoAlpha) {
            // Reaches full opacity at half the drag: percent 0.25 gives alpha 0.5, and percent 0.5
            // gives 1.
            contentView.setAlpha(percent * 2);
        } else {
            // Without autoAlpha, the content is hidden at rest and fully shown at any nonzero
            // drag.
            if (percent == 0) {
                contentView.setAlpha(0);
            } else {
                contentView.setAlpha(1f);
            }
        }
        // Redraws so that draw recomputes the clip for the current translation.
        invalidate();
    }


    @Override
    public void draw(Canvas canvas) {
        if (clipShow) {
            canvas.save();
            // The clip band ends at insetStart plus the height and starts at height minus
            // translationY, never above insetStart. With height 200, insetStart 0 and translationY
            // 50, only rows 150 to 200 are drawn. A translationY of 200 or more shows the whole
            // header.
            canvas.clipRect(0, insetStart + Math.max(0, (float) getHeight() - getTranslationY()), getRight(), insetStart + getHeight());
            super.draw(canvas);
            canvas.restore();
            return;
        }
        super.draw(canvas);
    }


    /**
     * Invalidates at once because the flag only affects draw.
     */
    public void setNeedClipShow(boolean show) {
        clipShow = show;
        invalidate();
    }

    /**
     * Takes effect on the next onMoving call.
     */
    public void setNeedAutoAlpha(boolean alpha) {
        autoAlpha = alpha;
    }

    public void setMaskEnable(boolean enable) {
        maskEnable = enable;
        maskView.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setMaskColor(int color) {
        maskColor = color;
        maskView.setMaskColor(color);
    }

    /**
     * New texts apply at the next state change, and the title currently shown is not updated.
     */
    public void setTextPulling(String pulling) {
        textPulling = pulling;
    }

    public void setTextRelease(String release) {
        textRelease = release;
    }

    /**
     * The next state change overwrites this text.
     */
    public void setTextTitle(String text) {
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    public void setTextColor(@ColorInt int color) {
        if (titleView != null) {
            titleView.setTextColor(color);
        }
    }

    /**
     * Only moves the content. autoAlpha and maskEnable keep the values derived from the inset at
     * construction, and the draw clip uses the new inset on the next redraw.
     */
    public void setInsetStart(float startY) {
        insetStart = startY;
        contentView.setTranslationY(startY);
    }

}
