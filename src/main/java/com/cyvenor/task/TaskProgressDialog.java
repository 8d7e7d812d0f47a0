/*
 * Adapts ProgressDialog to ProgressView. show and the progress methods come from ProgressDialog,
 * setTotal only stores the value that getTotal returns, and hide dismisses the dialog rather than
 * hiding it.
 */
package com.cyvenor.task;

import android.app.ProgressDialog;
import android.content.Context;

public class TaskProgressDialog extends ProgressDialog implements ProgressView {

    public TaskProgressDialog(Context context) {
        super(context);
    }

    public int total;

    @Override
    public int getTotal() {
        return total;
    }

    @Override
    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public void hide() {
        this.dismiss();
    }
}
