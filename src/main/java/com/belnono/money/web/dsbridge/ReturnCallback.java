/*
 * Declares a one-method callback that receives one value of type T, shaped exactly like
 * ResultCallback.
 */
package com.belnono.money.web.dsbridge;

public interface ReturnCallback<T> {
    void accept(T param);
}
