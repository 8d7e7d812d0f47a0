/*
 * Single-method callback that receives the typed context once an operation completes.
 */
package crossbow.callback;

import crossbow.ContextBase;

/**
 * 完成结果回调
 */
public interface CompleteCallback<TC extends ContextBase> {

    void onComplete(TC context);
}
