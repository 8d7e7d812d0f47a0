/*
 * A RecyclerView that calls its InterceptCallback with true before dispatching each touch event.
 * Without a callback it behaves like a plain RecyclerView.
 */
package com.elvitia.alllibrary.museum.pick.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class MuseumPickNestRecyclerView extends RecyclerView {

    public MuseumPickNestRecyclerView(@NonNull Context context) {
        super(context);
    }

    public MuseumPickNestRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MuseumPickNestRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The argument is always true here; what the request affects depends on the implementation
     * supplied through setCallback.
     */
    public interface InterceptCallback {
        void requestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }

    private InterceptCallback callback;
    public void setCallback(InterceptCallback callback) {
        this.callback = callback;
    }

    /**
     * Runs for every event, including DOWN, MOVE and UP, before normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (callback!=null){
            callback.requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }

}
