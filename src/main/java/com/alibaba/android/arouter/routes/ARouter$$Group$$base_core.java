/*
 * Puts the two "base_core" group activity routes, login and phone binding, into the atlas map
 * given to loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elvitia.basecore.login.LoginActivity;
import com.elvitia.basecore.login.PhoneBindActivity;

import java.util.Map;

public class ARouter$$Group$$base_core implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Login declares no extras, hence the null parameter map; phone_bind below declares only
    // tempToken, with code 8.
    atlas.put("/base_core/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/base_core/login", "base_core", null, -1, Integer.MIN_VALUE));
    atlas.put("/base_core/phone_bind", RouteMeta.build(RouteType.ACTIVITY, PhoneBindActivity.class, "/base_core/phone_bind", "base_core", new java.util.HashMap<String, Integer>(){{put("tempToken", 8); }}, -1, Integer.MIN_VALUE));
  }
}
