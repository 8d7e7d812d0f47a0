package com.elvitia.basecore.ui.banner.indicator;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import banner.BannerConfig;
import indicator.IndicatorCallback;

/**
 * Base of the banner's page indicators: keeps the page count, the current page and the scroll
 * offset in config and redraws when they change. Subclasses draw.
 */
public class BaseIndicator extends View implements IndicatorCallback {

    public BannerConfig config;
    public Paint mPaint;
    public float offset;

    public BaseIndicator(Context context) {
        this(context, null);
    }

    public BaseIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        config = new BannerConfig();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(config.getNormalColor());
    }

    @NonNull
    @Override
    public View getIndicatorView() {
        return this;
    }

    @Override
    public BannerConfig getIndicatorConfig() {
        return config;
    }

    /**
     * @param index     the number of pages
     * @param realIndex the current page
     */
    @Override
    public void onIndexChanged(int index, int realIndex) {
        config.setCount(index);
        config.setCurrentIndex(realIndex);
        requestLayout();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int index) {
        config.setCurrentIndex(index);
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
