/*
 * Tip data sent to PermissionRequestActivity in the intent: default tip text plus extra delay.
 */
package com.cyvenor.support.permission.tip;

import java.io.Serializable;

public class PermissionTipModel implements Serializable {
    public String title;
    public String content;
    /** 显示提示前的额外延迟（毫秒） **/
    public int delayTime;

    public PermissionTipModel(String title, String content) {
        this.title = title;
        this.content = content;
    }
}
