/*
 * Puts six activity routes for the "app" group into the atlas map given to loadInto, one RouteMeta
 * per path string. Each entry pairs the path with its target activity class and the group name. It
 * also carries an optional map from extra key to a numeric type code, followed by the fixed values
 * -1 and Integer.MIN_VALUE, which RouteMeta.build takes as priority and extra.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.velrelor.shanhai.MainActivity;
import com.velrelor.shanhai.OtherUserinfoActivity;
import com.velrelor.shanhai.QRCodeScanActivity;
import com.velrelor.shanhai.other.RealNameCameraActivity;
import com.velrelor.shanhai.web.WebContainerActivity;
import com.velrelor.shanhai.wxapi.WxMiniProgramActivity;

import java.util.Map;

public class ARouter$$Group$$app implements IRouteGroup {
  /**
   * loadInto only writes into the caller's map and returns nothing; it neither clears the atlas
   * nor checks for existing keys, so a path already present is replaced by Map.put.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The parameter map uses double-brace initialization, an anonymous HashMap subclass whose
    // instance block runs the puts; workId is code 3 here but 8 on /forum/forum_video, so a code
    // belongs to a route, not to a key.
    atlas.put("/app/main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/app/main", "app", new java.util.HashMap<String, Integer>(){{put("listId", 8); put("museumId", 8); put("tab", 3); put("materialMergeTag", 8); put("jump_tab", 3); put("museumTitle", 8); put("videoId", 8); put("periodMergeTag", 8); put("is3D", 8); put("channel_id", 3); put("favId", 3); put("workId", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/other_userinfo", RouteMeta.build(RouteType.ACTIVITY, OtherUserinfoActivity.class, "/app/other_userinfo", "app", new java.util.HashMap<String, Integer>(){{put("tab", 3); put("targetUid", 8); put("favId", 3); put("workId", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/real_name", RouteMeta.build(RouteType.ACTIVITY, RealNameCameraActivity.class, "/app/real_name", "app", new java.util.HashMap<String, Integer>(){{put("scene", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/scan", RouteMeta.build(RouteType.ACTIVITY, QRCodeScanActivity.class, "/app/scan", "app", new java.util.HashMap<String, Integer>(){{put("pageType", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/web", RouteMeta.build(RouteType.ACTIVITY, WebContainerActivity.class, "/app/web", "app", new java.util.HashMap<String, Integer>(){{put("url", 8); }}, -1, Integer.MIN_VALUE));
    // No extras are declared for this route, so null is passed instead of a parameter map.
    atlas.put("/app/weixin", RouteMeta.build(RouteType.ACTIVITY, WxMiniProgramActivity.class, "/app/weixin", "app", null, -1, Integer.MIN_VALUE));
  }
}
