package com.elvitia.mylibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.elvitia.mainme.R;

import app.account.UserSession;

/**
 * Runs a ViewPager whose swiping can be turned off through the need_scroll attribute, which
 * defaults to false. While swiping is off, the pager neither intercepts nor consumes touches, so
 * they pass on to other views and pages change only when code calls setCurrentItem. Both
 * setCurrentItem overloads check the login state first unless other is true: when
 * UserSession.requireLogin("1") returns true, the page change is dropped. onMeasure records the
 * measured size in two fields.
 */
public class RoundViewpager extends ViewPager {

    /**
     * 是否需要手势滑动 false 无滑动效果 外界控制滚动
     */
    public boolean needScroll;
    public int measuredHeight;
    public int measuredWidth;
    public boolean other;

    public RoundViewpager(@NonNull Context context) {
        this(context, null);
    }

    public RoundViewpager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public final void initAttrs(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.RoundViewpager);
        // When the attribute is not set in XML, swiping stays off.
        needScroll = typedArray.getBoolean(R.styleable.RoundViewpager_need_scroll, false);
        typedArray.recycle();
    }

    /*刺透事件*/
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (needScroll) {
            return super.onInterceptTouchEvent(ev);
        }
        // Returning false leaves the touch stream to the child views.
        return false;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
        // This passes the same size the parent measured back to setMeasuredDimension, so it only
        // records the values in the two fields.
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /*消耗事件*/
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (needScroll) {
            return super.onTouchEvent(event);
        }
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        // Setting other to true skips the login check entirely.
        if (!other) {
            // When requireLogin returns true, the page stays where it is and the super call is
            // never reached.
            if (UserSession.getInstance().requireLogin("1")){
                return;
            }
        }
        super.setCurrentItem(item);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (!other) {
            if (UserSession.getInstance().requireLogin("1") ){
                return;
            }
        }
        super.setCurrentItem(item, smoothScroll);
    }

    public boolean isOther() {
        return other;
    }

    public void setOther(boolean other) {
        this.other = other;
    }
}
