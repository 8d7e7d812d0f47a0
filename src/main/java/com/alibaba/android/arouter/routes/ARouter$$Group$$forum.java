/*
 * Populates the atlas with the thirteen "forum" group activity routes. Each put keys the map by
 * the same string it passes as the RouteMeta path, and the group argument is always "forum",
 * matching the first path segment. Routes with no declared extras pass null for the parameter map;
 * the rest list each extra key with the numeric type code that route records.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elvitia.main_forum.activity.hot.HotListActivity;
import com.elvitia.main_forum.activity.search.PublishSearchActivity;
import com.elvitia.main_forum.explain.IxtaViaContentEditActivity;
import com.elvitia.main_forum.explain.IxtaViaPublishActivity;
import com.elvitia.main_forum.image.ForumDraftsActivity;
import com.elvitia.main_forum.image.ForumImgDetailActivity;
import com.elvitia.main_forum.image.ForumTopicActivity;
import com.elvitia.main_forum.image.MyPublishActivity;
import com.elvitia.main_forum.image.PublishActivity;
import com.elvitia.main_forum.story.AntiqueStoryActivity;
import com.elvitia.main_forum.video.ui.ForumPlayerActivity;
import com.elvitia.main_forum.video.ui.VideoAdditionalActivity;
import com.elvitia.main_forum.video.ui.VideoPlayActivity;

import java.util.Map;

public class ARouter$$Group$$forum implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/forum/ai_explain_content_edit", RouteMeta.build(RouteType.ACTIVITY, IxtaViaContentEditActivity.class, "/forum/ai_explain_content_edit", "forum", null, -1, Integer.MIN_VALUE));
    atlas.put("/forum/antique_story_detail", RouteMeta.build(RouteType.ACTIVITY, AntiqueStoryActivity.class, "/forum/antique_story_detail", "forum", new java.util.HashMap<String, Integer>(){{put("threadId", 8); }}, -1, Integer.MIN_VALUE));
    // Eleven extras are declared; activityId, termId, feedId, targetFeedId and targetUid use code
    // 4, whereas targetUid is code 8 on /app/other_userinfo and workId here is 8 against 3 on the
    // app routes.
    atlas.put("/forum/forum_video", RouteMeta.build(RouteType.ACTIVITY, ForumPlayerActivity.class, "/forum/forum_video", "forum", new java.util.HashMap<String, Integer>(){{put("playlistId", 8); put("activityId", 4); put("termId", 4); put("feedId", 4); put("targetFeedId", 4); put("comment", 8); put("postId", 8); put("targetUid", 4); put("collectionId", 8); put("startPos", 3); put("workId", 8); }}, -1, Integer.MIN_VALUE));
    // activityId is recorded with code 8 here but 4 on /forum/forum_video, so its code is decided
    // per route.
    atlas.put("/forum/hot_list", RouteMeta.build(RouteType.ACTIVITY, HotListActivity.class, "/forum/hot_list", "forum", new java.util.HashMap<String, Integer>(){{put("activityId", 8); put("isSingle", 3); }}, -1, Integer.MIN_VALUE));
    // forum_detail_info uses code 9, the same code given to draftBean, url_list and data elsewhere
    // in these groups.
    atlas.put("/forum/image_detail", RouteMeta.build(RouteType.ACTIVITY, ForumImgDetailActivity.class, "/forum/image_detail", "forum", new java.util.HashMap<String, Integer>(){{put("threadId", 8); put("forum_detail_info", 9); put("comment", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/forum/my_publish", RouteMeta.build(RouteType.ACTIVITY, MyPublishActivity.class, "/forum/my_publish", "forum", null, -1, Integer.MIN_VALUE));
    // publish and publish_ai_explain both declare draftBean with code 9; publish adds activity,
    // topic and mode keys coded 8 or 3.
    atlas.put("/forum/publish", RouteMeta.build(RouteType.ACTIVITY, PublishActivity.class, "/forum/publish", "forum", new java.util.HashMap<String, Integer>(){{put("activityId", 8); put("activityTitle", 8); put("isTickUseAI", 3); put("topicTag", 8); put("publish_mode", 3); put("draftBean", 9); put("isSupplyText", 3); }}, -1, Integer.MIN_VALUE));
    // The path has a third segment, but the group passed is still "forum", matching its first
    // segment, so this entry loads with the other forum routes.
    atlas.put("/forum/publish/antique_search", RouteMeta.build(RouteType.ACTIVITY, PublishSearchActivity.class, "/forum/publish/antique_search", "forum", null, -1, Integer.MIN_VALUE));
    atlas.put("/forum/publish_ai_explain", RouteMeta.build(RouteType.ACTIVITY, IxtaViaPublishActivity.class, "/forum/publish_ai_explain", "forum", new java.util.HashMap<String, Integer>(){{put("antiqueId", 8); put("antiqueName", 8); put("draftBean", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/forum/publish_drafts", RouteMeta.build(RouteType.ACTIVITY, ForumDraftsActivity.class, "/forum/publish_drafts", "forum", null, -1, Integer.MIN_VALUE));
    atlas.put("/forum/topic_list", RouteMeta.build(RouteType.ACTIVITY, ForumTopicActivity.class, "/forum/topic_list", "forum", new java.util.HashMap<String, Integer>(){{put("topicId", 8); put("topicName", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/forum/video_additional", RouteMeta.build(RouteType.ACTIVITY, VideoAdditionalActivity.class, "/forum/video_additional", "forum", null, -1, Integer.MIN_VALUE));
    // data and url are the only extras; data shares code 9 with forum_detail_info and draftBean
    // above.
    atlas.put("/forum/video_play", RouteMeta.build(RouteType.ACTIVITY, VideoPlayActivity.class, "/forum/video_play", "forum", new java.util.HashMap<String, Integer>(){{put("data", 9); put("url", 8); }}, -1, Integer.MIN_VALUE));
  }
}
