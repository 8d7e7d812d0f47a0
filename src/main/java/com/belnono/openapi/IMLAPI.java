package com.belnono.openapi;

/**
 * Returned by MLAPIFactory.createMLAPI, which returns null when setup fails.
 */
public interface IMLAPI {
   /**
    * 注册应用
    */
   void registerApp(String appId, String apiKey, String token);


   /**
    * 发送原生方法执行的响应
    *
    * @param resp 响应结果
    */
   void sendMethodResp(String resp, String method);


   /**
    * 退出登录
    *
    * @param userId 用户id
    */
   void userLogout(String userId);
}
