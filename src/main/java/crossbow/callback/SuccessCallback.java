/*
 * Single-method callback that receives the typed context when the operation succeeds.
 */
package crossbow.callback;

import crossbow.ContextBase;

/**
 * 成功回调
 */
public interface SuccessCallback<TC extends ContextBase> {

    void onSuccess(TC context);
}
