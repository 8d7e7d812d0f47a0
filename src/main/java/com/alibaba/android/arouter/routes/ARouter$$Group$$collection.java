/*
 * Fills the atlas with the sixteen "collection" group routes, each an activity reached by a path
 * beginning /collection/. Every call to loadInto puts the same sixteen entries, and because
 * Map.put replaces an existing value, loading the group twice into one atlas still leaves one
 * entry per path. Routes with no declared extras pass null; the others pass an anonymous HashMap
 * naming each extra key and its numeric type code.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elvitia.activity.PlaylistDetailActivity;
import com.elvitia.activity.VideoPlaylistActivity;
import com.elvitia.detail.ui.AntiqueDetailActivity;
import com.elvitia.diy.AntiqueDiyActivity;
import com.elvitia.diy.DiyGeneratingActivity;
import com.elvitia.diy.DiySuccessActivity;
import com.elvitia.diy.SelectDiyPicActivity;
import com.elvitia.diy.detail.DiyDetailActivity;
import com.elvitia.kaca.KacaCameraActivity;
import com.elvitia.mylibrary.AllAntiqueActivity;
import com.elvitia.mylibrary.AntiqueTopicActivity;
import com.elvitia.mylibrary.DailyAntiqueInfoV2Activity;
import com.elvitia.mylibrary.DailyAntiqueListActivity;
import com.elvitia.mylibrary.HistoryTopicsActivity;
import com.elvitia.mylibrary.MuseumOrderActivity;
import com.elvitia.search.SearchActivity;

import java.util.Map;

public class ARouter$$Group$$collection implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Entries run alphabetically by path, but nothing depends on that order since each put uses
    // its own key.
    atlas.put("/collection/all_antique", RouteMeta.build(RouteType.ACTIVITY, AllAntiqueActivity.class, "/collection/all_antique", "collection", null, -1, Integer.MIN_VALUE));
    // Here id is recorded with code 8 while moduleId has code 3; antique_diy below records its id
    // with code 3, so the code for a key is set per route.
    atlas.put("/collection/antique_detail", RouteMeta.build(RouteType.ACTIVITY, AntiqueDetailActivity.class, "/collection/antique_detail", "collection", new java.util.HashMap<String, Integer>(){{put("comment", 8); put("id", 8); put("postId", 8); put("moduleId", 3); }}, -1, Integer.MIN_VALUE));
    // Six extras are declared; iterating the resulting map follows HashMap order, not the order of
    // these puts.
    atlas.put("/collection/antique_diy", RouteMeta.build(RouteType.ACTIVITY, AntiqueDiyActivity.class, "/collection/antique_diy", "collection", new java.util.HashMap<String, Integer>(){{put("createChannel", 3); put("businessId", 8); put("id", 3); put("aiScene", 3); put("prompt", 8); put("promptStyle", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/collection/antique_search", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/collection/antique_search", "collection", null, -1, Integer.MIN_VALUE));
    atlas.put("/collection/artifact_topic", RouteMeta.build(RouteType.ACTIVITY, AntiqueTopicActivity.class, "/collection/artifact_topic", "collection", new java.util.HashMap<String, Integer>(){{put("channelId", 3); }}, -1, Integer.MIN_VALUE));
    // A path need not match its class name: this path targets DailyAntiqueInfoV2Activity, and
    // /collection/top_playlist below targets VideoPlaylistActivity.
    atlas.put("/collection/daily_antique_info", RouteMeta.build(RouteType.ACTIVITY, DailyAntiqueInfoV2Activity.class, "/collection/daily_antique_info", "collection", new java.util.HashMap<String, Integer>(){{put("preview", 8); put("collectionDate", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/collection/daily_antique_list", RouteMeta.build(RouteType.ACTIVITY, DailyAntiqueListActivity.class, "/collection/daily_antique_list", "collection", null, -1, Integer.MIN_VALUE));
    atlas.put("/collection/diy_detail", RouteMeta.build(RouteType.ACTIVITY, DiyDetailActivity.class, "/collection/diy_detail", "collection", new java.util.HashMap<String, Integer>(){{put("isMe", 3); put("comment", 8); put("id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/collection/diy_generating", RouteMeta.build(RouteType.ACTIVITY, DiyGeneratingActivity.class, "/collection/diy_generating", "collection", null, -1, Integer.MIN_VALUE));
    atlas.put("/collection/diy_success", RouteMeta.build(RouteType.ACTIVITY, DiySuccessActivity.class, "/collection/diy_success", "collection", new java.util.HashMap<String, Integer>(){{put("isMe", 3); put("createChannel", 3); put("id", 8); put("aiScene", 3); }}, -1, Integer.MIN_VALUE));
    // history_topics and museum_order declare the same two keys, pageCode and channelId, both with
    // code 8, while artifact_topic above records channelId with code 3.
    atlas.put("/collection/history_topics", RouteMeta.build(RouteType.ACTIVITY, HistoryTopicsActivity.class, "/collection/history_topics", "collection", new java.util.HashMap<String, Integer>(){{put("pageCode", 8); put("channelId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/collection/kaca_camera", RouteMeta.build(RouteType.ACTIVITY, KacaCameraActivity.class, "/collection/kaca_camera", "collection", null, -1, Integer.MIN_VALUE));
    atlas.put("/collection/museum_order", RouteMeta.build(RouteType.ACTIVITY, MuseumOrderActivity.class, "/collection/museum_order", "collection", new java.util.HashMap<String, Integer>(){{put("pageCode", 8); put("channelId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/collection/playlist_detail", RouteMeta.build(RouteType.ACTIVITY, PlaylistDetailActivity.class, "/collection/playlist_detail", "collection", new java.util.HashMap<String, Integer>(){{put("id", 8); }}, -1, Integer.MIN_VALUE));
    // select_diy carries id with code 8, unlike antique_diy where id is code 3, though both give
    // createChannel code 3 and businessId code 8.
    atlas.put("/collection/select_diy", RouteMeta.build(RouteType.ACTIVITY, SelectDiyPicActivity.class, "/collection/select_diy", "collection", new java.util.HashMap<String, Integer>(){{put("img", 8); put("createChannel", 3); put("businessId", 8); put("id", 8); }}, -1, Integer.MIN_VALUE));
    // activityId here is the only extra in this group recorded with code 4.
    atlas.put("/collection/top_playlist", RouteMeta.build(RouteType.ACTIVITY, VideoPlaylistActivity.class, "/collection/top_playlist", "collection", new java.util.HashMap<String, Integer>(){{put("activityId", 4); }}, -1, Integer.MIN_VALUE));
  }
}
