/*
 * Maps six group names, each the first segment of a path, to the class that fills that group's
 * routes, so a group loads only on first use. For example, "/nfc/list" selects "nfc" and loads
 * ARouter$$Group$$nfc.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("app", ARouter$$Group$$app.class);
    routes.put("flutter", ARouter$$Group$$flutter.class);
    routes.put("game", ARouter$$Group$$game.class);
    routes.put("interact", ARouter$$Group$$interact.class);
    routes.put("nfc", ARouter$$Group$$nfc.class);
    routes.put("other", ARouter$$Group$$other.class);
  }
}
