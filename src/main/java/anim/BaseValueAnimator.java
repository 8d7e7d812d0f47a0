package anim;

import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;

/**
 * Base of the value animations: a subclass builds its animator in animate and marks itself ready.
 */
public abstract class BaseValueAnimator {
    public ObjectAnimator objectAnimator;
    public boolean ready;

    public abstract BaseValueAnimator animate(TypeEvaluator evaluator);
}
