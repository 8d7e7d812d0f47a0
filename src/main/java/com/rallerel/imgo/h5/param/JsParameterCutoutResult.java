package com.rallerel.imgo.h5.param;

import com.velrelor.json.JsonInterface;

/**
 * Screen cutout info reported to JS. The flag fields use 0 for no and 1 for yes.
 */
public class JsParameterCutoutResult implements JsonInterface {
    public int isHideNavBar;  //"0"不隐藏 "1"隐藏
    public int hasNotch; //0:没有刘海屏 1:有刘海屏
    public int statusBarHeight; //刘海屏高度（dp ）
    public int fullScreenRuler;  //fullScreen属性(number，大于等于-1，小于等于9+ )
    public int safeTop; //安全距离（dp ）
    public int safeBottom; //安全距离（dp ）
    public int safeLeft; //安全距离（dp ）
    public int safeRight; //安全距离（dp ）
}
