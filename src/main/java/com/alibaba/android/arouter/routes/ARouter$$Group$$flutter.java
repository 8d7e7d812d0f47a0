/*
 * Puts the single "flutter" group route, /flutter/kaca, into the atlas, targeting
 * DMFlutterActivity with one declared extra, entryPoint, of code 8.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.velrelor.shanhai.flutter.DMFlutterActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$flutter implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // HashMap is imported in this file, so the unqualified name resolves to java.util.HashMap, the
    // class the other groups write out in full.
    atlas.put("/flutter/kaca", RouteMeta.build(RouteType.ACTIVITY, DMFlutterActivity.class, "/flutter/kaca", "flutter", new HashMap<String, Integer>(){{put("entryPoint", 8); }}, -1, Integer.MIN_VALUE));
  }
}
