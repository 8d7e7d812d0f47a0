/*
 * Declares a one-method callback that receives a single value of type T.
 */
package com.belnono.money.web.dsbridge;

public interface ResultCallback<T> {
    void accept(T param);
}
