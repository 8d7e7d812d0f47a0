package com.rallerel.imgo.h5.param;

import com.velrelor.json.JsonInterface;

/**
 * JS调活体识别扫一扫需要的参数
 */
public class JsParameterFaceScan implements JsonInterface {
    /**
     * On a new instance every field is 0 or false, which means blink-only detection and screenshot
     * mode.
     */
    public int detectionType; //0 则只检测眨眼动作  1 则只检测张嘴 和 摇头动作 2 则检测眨眼动作 和张嘴动作 和摇头动作
    public int  type;      //识别方式 0 直接截图返回  1/2/3 代表不同厂商
    public int  actionTimeOut; //超时时间 秒
    public int actionCount; //动作数量
    public boolean randomAction; //是否随机动作
    public  int IDCardSide; //身份证正反面  0:正面  1:反面
}
