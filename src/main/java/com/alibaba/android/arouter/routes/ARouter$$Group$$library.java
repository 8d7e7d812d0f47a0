/*
 * Puts the one "library" group route, /library/image_browse, into the atlas, targeting
 * ImageBrowseActivity with four declared extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elvitia.mylibrary.ImageBrowseActivity;

import java.util.Map;

public class ARouter$$Group$$library implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // need_down_load and is_show_watermark are the only extras across these groups with code 0;
    // url_list uses 9 and current_url uses 8.
    atlas.put("/library/image_browse", RouteMeta.build(RouteType.ACTIVITY, ImageBrowseActivity.class, "/library/image_browse", "library", new java.util.HashMap<String, Integer>(){{put("current_url", 8); put("url_list", 9); put("need_down_load", 0); put("is_show_watermark", 0); }}, -1, Integer.MIN_VALUE));
  }
}
