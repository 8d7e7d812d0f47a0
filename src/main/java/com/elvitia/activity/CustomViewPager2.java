/*
 * A ViewPager that can be switched off as a whole and that leaves alone any touch landing inside a
 * registered FloatRangeCheck area. Both the intercept and the touch handler check pagingEnabled
 * first. They then ask each registered area, through checkTouchAreas, whether the event's raw
 * screen coordinates fall inside it. The ViewPager's own handling runs only when no area claims
 * the point.
 */
package com.elvitia.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import report2.FloatRangeCheck;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 自定义ViewPager，触摸点落在已注册的区域内时不拦截、不处理触摸事件
 */
public class CustomViewPager2 extends ViewPager {


    /**
     * A touch inside any registered area returns false, so the pager never takes the gesture from
     * the child under it. A null list restores plain ViewPager behavior while paging is enabled.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) { return pagingEnabled && (touchAreaListeners == null ? super.onInterceptTouchEvent(ev) : !checkTouchAreas(ev) && super.onInterceptTouchEvent(ev));}
      /**
       * Uses the same gate as interception. A disabled pager, or a touch inside a registered area,
       * consumes nothing, so the event is not handled by the pager.
       */
      @Override
        public boolean onTouchEvent (MotionEvent ev){
          return pagingEnabled && (touchAreaListeners == null ? super.onTouchEvent(ev) : !checkTouchAreas(ev) && super.onTouchEvent(ev));
      }

    /**
     * Public and read on every event, so writing it directly takes effect on the next touch, just
     * as setPagingEnabled does.
     */
    public boolean pagingEnabled = true;
    public List<FloatRangeCheck> touchAreaListeners = new ArrayList<>();

    public CustomViewPager2(@NonNull Context context) {
        super(context);
    }

    // 任一监听判断触摸点在其区域内即返回true
    private boolean checkTouchAreas(MotionEvent event) {
        // Raw coordinates are screen-relative, so registered areas must be in screen coordinates,
        // not view-local ones. The first match ends the scan, and an empty list yields false.
        Iterator<FloatRangeCheck> iterator = touchAreaListeners.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().isWithin(event.getRawX(), event.getRawY())) {
                return true;
            }
        }
        return false;
    }

    public CustomViewPager2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Appends without checking for duplicates. If touchAreaListeners has been set to null, this
     * call throws a NullPointerException.
     */
    public void addTouchAreaListener(FloatRangeCheck onCheckTouchAreaListener) {
        touchAreaListeners.add(onCheckTouchAreaListener);
    }


    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }


}
