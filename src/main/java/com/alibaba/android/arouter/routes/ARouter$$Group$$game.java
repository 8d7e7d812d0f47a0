/*
 * Puts the one "game" group route, /game/main to GameMainActivity, into the atlas, declaring the
 * extras id, page and sid, each with code 8.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.velrelor.shanhai.game.GameMainActivity;

import java.util.Map;

public class ARouter$$Group$$game implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // With one route in the group, each call adds or replaces exactly one game entry in the atlas.
    atlas.put("/game/main", RouteMeta.build(RouteType.ACTIVITY, GameMainActivity.class, "/game/main", "game", new java.util.HashMap<String, Integer>(){{put("id", 8); put("page", 8); put("sid", 8); }}, -1, Integer.MIN_VALUE));
  }
}
