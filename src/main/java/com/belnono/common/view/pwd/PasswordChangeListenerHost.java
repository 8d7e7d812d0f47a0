/*
 * Declares the single method a host exposes to accept a GridPasswordView password-change listener.
 */
package com.belnono.common.view.pwd;

public interface PasswordChangeListenerHost {
    public void setOnPasswordChangedListener(GridPasswordView.OnPasswordChangedListener onPasswordChangedListener);
}
