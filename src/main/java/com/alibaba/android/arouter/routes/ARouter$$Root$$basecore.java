/*
 * Maps the "base_core" group to its route class, so a path beginning "/base_core/" loads
 * ARouter$$Group$$base_core on first use.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$basecore implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("base_core", ARouter$$Group$$base_core.class);
  }
}
