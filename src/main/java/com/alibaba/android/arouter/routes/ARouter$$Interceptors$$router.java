/*
 * Registers PassThroughInterceptor at priority 7, so it runs after the app interceptors at 1 to 4;
 * priorities must stay unique across modules.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;

import java.util.Map;

import app.route.PassThroughInterceptor;

public class ARouter$$Interceptors$$router implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    interceptors.put(7, PassThroughInterceptor.class);
  }
}
