/*
 * Carries a folding switch read from JSON: isOpen is the on/off flag, and hint and desc hold the
 * accompanying text.
 */
package com.cyvenor.comment.bean;

import com.cyvenor.json.JsonInterface;

import java.io.Serializable;

public class CommentFoldingSwitch implements Serializable,JsonInterface {

    private static final long serialVersionUID = -5176789528428643560L;
    /**
     * 提示
     */
    public String hint;
    /**
     * 开关
     */
    public boolean isOpen;
    /**
     * 描述
     */
    public String desc;


}
