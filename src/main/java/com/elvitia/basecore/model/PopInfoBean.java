/*
 * JSON model of a popup with public string fields. jumpType and popupPosition are also held as
 * strings, not numbers.
 */
package com.elvitia.basecore.model;

import com.velrelor.json.JsonInterface;

public class PopInfoBean implements JsonInterface{
    public String id;
    public String popupTitle;
    public String popupImg;
    // 跳转类型
    public String jumpType;
    public String jumpUrl;
    // 弹窗位置
    public String popupPosition;

}
