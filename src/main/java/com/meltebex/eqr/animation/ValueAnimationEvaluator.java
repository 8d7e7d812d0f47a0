/*
 * Maps animation progress onto a float range with one of three curves: SIN eases out, COS eases
 * in, and LINER uses progress as is.
 */
package com.meltebex.eqr.animation;

import android.animation.TypeEvaluator;

public class ValueAnimationEvaluator implements TypeEvaluator<Float> {
    public Type type;

    public ValueAnimationEvaluator(Type type){
        this.type = type;
    }

    public enum Type{
        SIN,
        COS,
        LINER
    }


    @Override
    public Float evaluate(float fraction, Float startValue, Float endValue) {
        float f = fraction;
        switch (type){
            case SIN:
                f = (float) Math.sin(fraction*Math.PI/2);
                break;
            case COS:
                f = 1-(float)Math.cos(fraction*Math.PI/2);
                break;
            default:
                break;
        }
        // For 0 to 100 at fraction 0.5, SIN gives 70.7, COS 29.3 and LINER 50.
        return startValue + f * (endValue - startValue);
    }
}
