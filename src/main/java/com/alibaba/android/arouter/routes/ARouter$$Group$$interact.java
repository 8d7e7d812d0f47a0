/*
 * Puts the one "interact" group route, /interact/follow, into the atlas; it targets
 * InteractFallowActivity and declares no extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.velrelor.shanhai.interact.InteractFallowActivity;

import java.util.Map;

public class ARouter$$Group$$interact implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // null stands for no declared extras here, as on the other routes without parameters.
    atlas.put("/interact/follow", RouteMeta.build(RouteType.ACTIVITY, InteractFallowActivity.class, "/interact/follow", "interact", null, -1, Integer.MIN_VALUE));
  }
}
