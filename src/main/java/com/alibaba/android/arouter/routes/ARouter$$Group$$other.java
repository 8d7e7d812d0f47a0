/*
 * Registers the single route of the "other" group, sending "/other/back_door" to BackDoorActivity
 * with no declared parameters; ARouter$$Root$$app maps "other" here.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.velrelor.shanhai.other.BackDoorActivity;

import java.util.Map;

public class ARouter$$Group$$other implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/other/back_door", RouteMeta.build(RouteType.ACTIVITY, BackDoorActivity.class, "/other/back_door", "other", null, -1, Integer.MIN_VALUE));
  }
}
