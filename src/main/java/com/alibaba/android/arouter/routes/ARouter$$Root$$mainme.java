/*
 * Maps "main_me" and "me" to their route classes; "me" points at ARouter$$Group$$me, so
 * "/me/setting" resolves to MeSettingActivity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$mainme implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("main_me", ARouter$$Group$$main_me.class);
    routes.put("me", ARouter$$Group$$me.class);
  }
}
