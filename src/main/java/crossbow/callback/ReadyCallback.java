/*
 * Single-method callback that receives the typed context once it becomes ready.
 */
package crossbow.callback;

import crossbow.ContextBase;

/**
 * 就绪回调
 */
public interface ReadyCallback<TC extends ContextBase> {

    void onReady(TC context);
}
