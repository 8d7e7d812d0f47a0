/*
 * Puts the two "main_me" group routes, for EditAvatarActivity and EditNameActivity, into the
 * atlas, neither with declared extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elvitia.mylibrary.EditAvatarActivity;
import com.elvitia.mylibrary.EditNameActivity;

import java.util.Map;

public class ARouter$$Group$$main_me implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The atlas key keeps a capital letter (/main_me/editAvatar) while the path stored in the
    // RouteMeta is all lower case, so the key and the path are different strings; an atlas lookup
    // must use the key exactly as written, and the same holds for editName below.
    atlas.put("/main_me/editAvatar", RouteMeta.build(RouteType.ACTIVITY, EditAvatarActivity.class, "/main_me/editavatar", "main_me", null, -1, Integer.MIN_VALUE));
    atlas.put("/main_me/editName", RouteMeta.build(RouteType.ACTIVITY, EditNameActivity.class, "/main_me/editname", "main_me", null, -1, Integer.MIN_VALUE));
  }
}
