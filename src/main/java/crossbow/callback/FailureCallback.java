package crossbow.callback;

import androidx.annotation.Nullable;

import com.cyvenor.mgfp.crossbow.CrossbowException;

import crossbow.ContextBase;

/**
 * 请求失败回调
 */
public interface FailureCallback<TC extends ContextBase> {

    /**
     * 请求失败回调
     *
     * @param context   参数包装类
     * @param exception 异常
     */
    void onFailure(TC context, @Nullable CrossbowException exception);
}
