/*
 * Adds a system event's action, semantic type and value, error code, value type and position to
 * the base report map. It keeps its own error code in place of the base class's build-based
 * default.
 */
package com.belnono.report.model;

import android.content.Context;

import java.util.Map;

public class SysEventModel extends ReportBaseModel {
    /** 事件类型 */
    private String act;
    /** 语义类型 */
    private String type;
    /** 语义数值 */
    private String value;
    /** 错误码 */
    private String ec;
    /** 数值类型 */
    private String vtype;
    /** 位置 */
    private String pos;

    @Override
    public Map<String, String> changeObject2Map(Context context) {
        Map<String, String> maps = super.changeObject2Map(context);

        // Drops these four keys from the inherited map before adding its own fields.
        maps.remove("fpn");
        maps.remove("fpid");
        maps.remove("cpn");
        maps.remove("cpid");
        maps.put("act", act);
        maps.put("type", type);
        maps.put("value", value);
        // The base map already took "ec" from the overridden getEc, so this puts the same value
        // again.
        maps.put("ec", ec);
        maps.put("vtype", vtype);
        maps.put("pos", pos);

        return maps;
    }

    public String getAct() {
        return act;
    }

    @Override
    public String getEc() {
        return ec;
    }

    public String getPos() {
        return pos;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getVtype() {
        return vtype;
    }

    public void setAct(String act) {
        this.act = act;
    }

    @Override
    public void setEc(String ec) {
        this.ec = ec;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setVtype(String vtype) {
        this.vtype = vtype;
    }
}
