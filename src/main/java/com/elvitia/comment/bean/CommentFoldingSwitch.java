/*
 * Serializable JSON bean for a folding on/off flag with desc and hint texts, and no logic.
 */
package com.elvitia.comment.bean;

import com.velrelor.json.JsonInterface;

import java.io.Serializable;

public class CommentFoldingSwitch implements Serializable, JsonInterface {
    private static final long serialVersionUID = -5176789528428643560L;
    public boolean isOpen;
    public String desc;
    public String hint;
}
