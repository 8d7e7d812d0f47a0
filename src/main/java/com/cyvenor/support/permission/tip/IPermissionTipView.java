/*
 * Supplies the custom view PermissionRequestActivity adds as its permission tip.
 */
package com.cyvenor.support.permission.tip;

import android.view.View;

import java.io.Serializable;

public interface IPermissionTipView extends Serializable {
    View getView();
}
