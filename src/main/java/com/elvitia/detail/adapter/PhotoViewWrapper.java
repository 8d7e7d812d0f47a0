/*
 * A frame that never intercepts touches itself but keeps telling its parent not to intercept while
 * a child has asked it to or while more than one finger is down, so pinch gestures reach the photo
 * view inside.
 */
package com.elvitia.detail.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PhotoViewWrapper extends FrameLayout {
  public boolean disallowIntercept = false;

  public PhotoViewWrapper(@NonNull Context context) {
    super(context);
  }

  public PhotoViewWrapper(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public PhotoViewWrapper(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    boolean multiTouch = ev.getPointerCount() > 1;

    // Re-sent on every event, so the parent is released again as soon as a second pointer lands.
    getParent().requestDisallowInterceptTouchEvent(disallowIntercept || multiTouch);

    return false;
  }

  @Override
  public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    // The flag is stored, and only a true request is passed upward. super is not called, so this
    // frame keeps running onInterceptTouchEvent, which re-sends the combined flag on each event.
    this.disallowIntercept = disallowIntercept;

    if (disallowIntercept) {
      // 当子类想要requestDisallowInterceptTouchEvent调用该方法直接交由父类放行
      getParent().requestDisallowInterceptTouchEvent(disallowIntercept);
    }
  }

}
