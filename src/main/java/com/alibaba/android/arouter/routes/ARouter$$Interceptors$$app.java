/*
 * Registers four navigation interceptors, keyed by priority. The router runs interceptors in
 * ascending priority, so a navigation passes LoginInterceptor at 1 first, then UserInterceptor,
 * AntiqueInterceptor and MiniProgramInterceptor at 4, and any of them can stop it.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.velrelor.shanhai.interceptor.LoginInterceptor;

import java.util.Map;

import app.interceptor.AntiqueInterceptor;
import app.interceptor.MiniProgramInterceptor;
import app.interceptor.UserInterceptor;

public class ARouter$$Interceptors$$app implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    interceptors.put(1, LoginInterceptor.class);
    interceptors.put(2, UserInterceptor.class);
    interceptors.put(3, AntiqueInterceptor.class);
    interceptors.put(4, MiniProgramInterceptor.class);
  }
}
