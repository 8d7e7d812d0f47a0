/*
 * A banner page indicator that draws one rounded segment per page across the view width. Segments
 * up to and including the current page use the brighter color. The page count and current index
 * are read from the base class config on every draw. Nothing is drawn for one page or fewer, or
 * when the segments would have no width. The view's size is fixed in onMeasure.
 */
package com.elvitia.detail.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.elvitia.basecore.ui.banner.indicator.BaseIndicator;
import com.elvitia.mylibrary.R;

import app.util.Logger;
import app.util.ScreenUtil;

public class LineIndicator extends BaseIndicator {

    public Paint mPaint;
    public int pageCount;
    public int currentIndex;
    /**
     * Gap between segments, in pixels, converted from 4 dp in init.
     */
    public int spacing;
    /**
     * Side padding before the first segment and after the last, in pixels, converted from 10 dp.
     */
    public int hPadding;


    public LineIndicator(Context context) {
        super(context);
        init();
    }

    public LineIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LineIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Converts the dp sizes once and creates one paint that every draw reuses, changing only its
     * color.
     */
    public final void init(){
        spacing = ScreenUtil.dipToPx(getContext(), 4);
        hPadding = ScreenUtil.dipToPx(getContext(), 10);
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(ScreenUtil.dipToPx(getContext(), 1));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        pageCount  = config.getCount();
        currentIndex = config.getCurrentIndex();
        Logger.log("testdev", "count:" + pageCount + ",index:" + currentIndex);
        if(pageCount <=1){
            return;
        }

        // Segments share the width left after the gaps and the side padding
        int wid = (getWidth() - spacing*(pageCount-1)-2*hPadding)/pageCount;
        if(wid <= 0){
            return;
        }
        for(int i=0; i<pageCount; i++){
            // Continuing the example, segment 2 starts at 2*194 + 2*12 + 30 = 442.
            int left = i*wid + i*spacing + hPadding;
            // Progress-bar style: a current index of 2 brightens segments 0, 1 and 2.
            if(i <=currentIndex ){
                mPaint.setColor(getResources().getColor(R.color.color_FFFFFF_30));
            }else{
                mPaint.setColor(getResources().getColor(R.color.color_FFFFFF_15));
            }
            // Each segment fills the full view height with 1 dp corner radii.
            canvas.drawRoundRect(left,0,left+wid,getHeight(),ScreenUtil.dipToPx(getContext(),1),ScreenUtil.dipToPx(getContext(),1),mPaint);
        }


    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Overrides whatever super measured: always screen width by 3 dp, whatever the measure
        // specs are.
        setMeasuredDimension(ScreenUtil.getScreenWidth2(getContext()),ScreenUtil.dipToPx(getContext(), 3));
    }
}
