package crossbow;

import androidx.annotation.Nullable;

import com.cyvenor.mgfp.crossbow.CrossbowException;

/**
 * Callbacks for a context's start, cancel, finish, error and event outcomes; the exception and
 * event arguments may be null.
 */
public interface CrossbowListener<TC extends ContextBase> {

    void onStart(TC context);

    void onCancel(TC context);

    void onFinish(TC context);

    void onError(TC context, @Nullable CrossbowException e);

    void onEvent(TC context, @Nullable LifecycleEvent<TC> event);

}
