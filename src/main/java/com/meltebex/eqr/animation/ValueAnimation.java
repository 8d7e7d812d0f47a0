/*
 * Wraps an ObjectAnimator that animates a float from startValue to endValue and passes each value
 * to an OnValueChangedListener. animate builds the animator once, and it drives the "current"
 * property so that every frame calls setCurrent. cancelAnimation drops the animator so the next
 * animate call rebuilds it. animate itself does not start the animator.
 */
package com.meltebex.eqr.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;

import androidx.annotation.Keep;

import anim.BaseValueAnimator;

/**
 * 用于处理动态变值的动画封装，通过监听当前值的变化，允许用户监听值的变化以实现不同的需求
 */
public class ValueAnimation extends BaseValueAnimator {
    public float startValue;
    public float endValue;

    public float currentValue;
    public OnValueChangedListener listener;

    @Override
    public ValueAnimation animate(TypeEvaluator evaluator){
        if(objectAnimator==null){
            // The property name "current" makes the animator call setCurrent with each evaluated
            // value.
            objectAnimator = ObjectAnimator.ofObject(this,"current",evaluator,startValue,endValue);
            objectAnimator.setStartDelay(0);
            objectAnimator.setRepeatMode(ObjectAnimator.RESTART);
            objectAnimator.setRepeatCount(0);
            objectAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    if(listener!=null){
                        listener.onValueChanged(getStartValue(ValueAnimation.this), true);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    if(listener!=null){
                        listener.onValueChanged(getEndValue(ValueAnimation.this), false);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    // A cancelled run still reports endValue, with started false.
                    if(listener!=null){
                        listener.onValueChanged(getEndValue(ValueAnimation.this), false);
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        }
        ready = true;
        return this;
    }

    public void cancelAnimation(){
        if(objectAnimator==null)
            return;
        // Dropping the reference after cancelling forces the next animate call to build a new
        // animator from the current range.
        objectAnimator.cancel();
        objectAnimator = null;
    }

    public void setRange(float start,float end){
        this.startValue = start;
        this.endValue = end;

        if(objectAnimator==null)
            return;

        // Keeps an already built animator in step with the new bounds; otherwise they are used
        // when animate builds one.
        objectAnimator.setFloatValues(start,end);
    }

    /**
     * Must keep its name, since the animator finds it through the "current" property; every frame
     * reports started as true.
     */
    @Keep
    public void setCurrent(float value){
        this.currentValue = value;
        if(listener!=null){
            listener.onValueChanged(currentValue, true);
        }
    }



    public static float getStartValue(ValueAnimation animation) {
        return animation.startValue;
    }

    public static float getEndValue(ValueAnimation animation) {
        return animation.endValue;
    }

    public void setListener(OnValueChangedListener listener) {
        this.listener = listener;
    }

    public interface OnValueChangedListener{
        /**
         * 当前值
         * @param value
         * @param started {@code true} 启动状态
         */
        void onValueChanged(float value, boolean started);
    }

}
