/*
 * Maps the "collection" and "library" groups to their route classes, so a path starting with
 * either segment loads that group's table on first navigation.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$maincollection implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("collection", ARouter$$Group$$collection.class);
    routes.put("library", ARouter$$Group$$library.class);
  }
}
