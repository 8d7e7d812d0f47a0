/*
 * Maps the "forum" group to ARouter$$Group$$forum, which fills the route table when a "/forum/"
 * path is first used.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$mainforum implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("forum", ARouter$$Group$$forum.class);
  }
}
