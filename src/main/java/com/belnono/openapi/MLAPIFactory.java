/*
 * Sets up the SDK once per process and hands back the shared MlApiImpl instance, or null on any
 * failure. A first call stores the Application in AppContextHolder, AppStateHolder, ModuleManager
 * and a static field, and sets the debug flag, the "InstallChannel" preference and the working
 * directories. Only when the current process name contains applicationId does it go on to start
 * logging, config, crash and event reporting, clear the WebView cache, register the router path
 * classes and send one page-view event. A later call returns the instance at once, but only when
 * AppContextHolder has a context and ConfigGate reports it is initialized.
 */
package com.belnono.openapi;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import app.core2.AppContextHolder;
import com.belnono.base.lib.utils.AppDirectories;
import com.belnono.base.lib.utils.LogEx;
import com.belnono.base.lib.utils.ProcessUtils;
import com.belnono.base.lib.utils.PrefsUtils;
import com.belnono.base.lib.utils.ThreadPoolManager;
import com.belnono.base.lib.utils.WebViewUtils;
import com.belnono.common.config.SchemeManager;
import com.belnono.money.build.type.BuildTypeApi;
import com.belnono.money.pay.api.IPayARouterPath;
import com.belnono.money.web.api.IWebARouterPath;
import com.belnono.report.crashdata.CrashRecorder;
import com.belnono.report.model.PVModel;
import app.config3.ConfigGate;
import bk.AppStateHolder;
import openapi.MlApiImpl;
import module.ModuleManager;
import report.EventTracker;
import app.report7.BaseReporter;

public class MLAPIFactory {
   private static final String TAG = "MLAPIFactory";
   private static Context mContext;

   /**
    * 创建支付相关的api实例
    */
   public static IMLAPI createMLAPI(final Application context, String applicationId) {
      // Keeps whatever debug flag BuildTypeApi already holds, so this overload does not change
      // debug mode.
      return createMLAPI(context, applicationId, BuildTypeApi.getInstance().Debug());
   }


   /**
    * 创建支付相关的api实例
    */
   public static IMLAPI createMLAPI(final Application context, String applicationId, boolean isDebug) {
      // Every exception thrown during setup is caught below and becomes a null return, so callers
      // must null-check the result.
      try {
         // 已初始化则直接返回实例
         if (AppContextHolder.getContext() != null && ConfigGate.isInitialized()) {
            return MlApiImpl.getInstance();
         }
         // Null context or empty applicationId returns null before any global state is touched.
         if (context == null) {
            LogEx.logError(TAG, "MLAPIFactory createMLAPI Failed  context is null !");
            return null;
         }
         if (TextUtils.isEmpty(applicationId)) {
            LogEx.logError(TAG, "MLAPIFactory createMLAPI Failed  applicationId is null !");
            return null;
         }
         /**
          * API  Version
          */
         LogEx.logInfo("createMLAPI", "SDK_Version_Code:210253230");
         LogEx.logInfo("createMLAPI", "SDK_Version_Name:2.5.0");

         // These holders are set before the process check, so they stay set even when that check
         // fails; ConfigGate is then not initialized, so the next call runs the whole setup again.
         AppContextHolder.setContext(context);
         AppStateHolder.init(context);
         ModuleManager.init(context);
         mContext = context;
         BuildTypeApi.getInstance().setDebug(isDebug);


         /**
          * 设置当前渠道ID并写入本地
          */
         PrefsUtils.putString(AppContextHolder.getContext(), "InstallChannel", "xb");
         // 初始化目录
         AppDirectories.getInstance().initDirs(context);
         // The check is a substring match: for applicationId "com.x.app", both "com.x.app" and
         // "com.x.app:remote" pass. An empty or unknown process name fails and returns null.
         String processName = ProcessUtils.getCurrentProcessName(context);
         if (!TextUtils.isEmpty(processName)) {
            if (processName.contains(applicationId)) {
               // Logging is set up on the log thread pool so this method does not wait for it; a
               // failure there is only printed.
               ThreadPoolManager.getOrCreateLogThreadPool().execute(new Runnable() {
                  @Override
                  public void run() {
                     try {
                        LogEx.init(context, "Money-Pay-Sdk", false);
                     } catch (Exception e) {
                        e.printStackTrace();
                     }
                  }
               });
               // 初始化配置
               ConfigGate.init(context);
               ConfigGate.start();

               // 初始化数据上报
               CrashRecorder.install(context, BuildTypeApi.getInstance().getConfigHost() + "/report/crash");
               // EventTracker must be initialized here before reportPv is called further down.
               EventTracker.init(AppContextHolder.getContext(), new BaseReporter() {

                  public boolean isDebugVersion() {
                     return true;
                  }

                  @Override
                  public String getUUID() {
                     // 设备ID
                     return "";
                  }
               });

               try {
                  // A failure while clearing the WebView cache is printed and setup carries on.
                  WebViewUtils.clearWebViewCache();

               } catch (Exception e) {
                  e.printStackTrace();
               }
               SchemeManager.getInstance().addIRouterPath(IPayARouterPath.class);
               SchemeManager.getInstance().addIRouterPath(IWebARouterPath.class);
               try {
                  // The page view uses the same channel value "xb" that was written to the
                  // "InstallChannel" preference.
                  PVModel pvModel = new PVModel();
                  pvModel.setCntp("xb");
                  // 防止传入null
                  pvModel.setLastp("");
                  pvModel.setFpa("");
                  EventTracker
                          .getInstance()
                          .reportPv(pvModel);
               } catch (Exception e) {
                  e.printStackTrace();
               }
               return MlApiImpl.getInstance();
            } else {
               // Both failed checks only log here and then fall through to the final log and null
               // return.
               LogEx.logError(TAG, "鉴权失败！");
            }
         } else {
            LogEx.logError(TAG, "鉴权失败！");
         }
      } catch (Exception e) {
         e.printStackTrace();
         LogEx.logError(TAG, "MLAPIFactory createMLAPI Failed  !");
         return null;
      }
      LogEx.logError(TAG, "MLAPIFactory createMLAPI Failed  !");
      return null;
   }


}
