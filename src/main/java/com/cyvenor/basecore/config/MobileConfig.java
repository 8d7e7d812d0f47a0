/*
 * Groups the module switches and splash settings; both fields start null.
 */
package com.cyvenor.basecore.config;

import com.cyvenor.json.JsonInterface;

/**
 * 对应手机客户端开关配置内的"data" 字段,包含switch开关和启动页闪屏数据
 */
public class MobileConfig implements JsonInterface {
    public SwitchConfig switchConf;
    public FlashConf flashConf;
}
