package app.common;

import android.net.Uri;
import android.text.TextUtils;

public class DeepLinkRouter {

    public static final String schemeName = "dm";
    /**
     * The fallback returned for empty, foreign or unrecognised links, so resolve never returns
     * null.
     */
    public static final String blankUri = "dm://blank/blank/blank";

    public static final String searchHost = "search";
    public static final String webviewHost = "webview";
    public static final String relicHost = "relic";
    public static final String postHost = "post";
    public static final String aiRecreateEditHost = "ai_recreate_edit";
    public static final String aiRecreateListHost = "ai_recreate_list";
    public static final String aiRecreateResultHost = "ai_recreate_result";
    public static final String museumHost = "museum";
    public static final String interactionHost = "interaction";
    public static final String communityHost = "community";
    public static final String userCenterHost = "user_center";
    public static final String artifactLibraryHost = "artifactLibrary";
    public static final String otherUserCenterHost = "other_user_center";
    public static final String storeHost = "store";
    public static final String aiRecreateCollImagesPreviewHost = "ai_recreate_coll_images_preview";
    public static final String metaGameHost = "meta_game";
    public static final String dynamicDetailHost = "dynamic_detail";
    public static final String dynamicTopicHost = "dynamic_topic";
    public static final String artifactTopicHost = "artifact_topic";
    public static final String userVideoListHost = "user_video_list";
    public static final String feedbackHost = "feedback";
    public static final String jingweiRankHost = "jingwei_rank";
    public static final String weixinHost = "weixin";
    public static final String allMuseumsHost = "all_museums";

    public static final String allTopicsHost = "all_topics";

    public static final String tabKey = "tab";

    /**
     * 日历列表页、日历分享页
     */
    public static final String calendarListHost = "calendar_list";
    public static final String calendarShareHost = "calendar_share";

    /**
     * 歌单详情页、精选歌单页
     */
    public static final String playlistDetailHost = "playlist_detail";
    public static final String betterPlaylistHost = "better_playlist";

    /**
     * 提现设置页
     */
    public static final String takeCashSetHost = "take_cash_set";

    /**
     * 文物故事详情页
     */
    public static final String artifactStoryDetailHost = "artifact_story_detail";

    /**
     * 进入卡察相机
     */
    public static final String kachaCaptureHost = "kachaCapture";

    /**
     * Flutter 组件页
     */
    public static final String componentHost = "component";

    /**
     * 互动游戏
     */
    public static final String relaxHost = "relax";

    /**
     * 子 tab 参数 key
     */
    public static final String subSubTabKey = "sub_sub_tab";

    /**
     * 跳转目标参数 key
     */
    public static final String targetKey = "target";
    /**
     * 是否需要刷新的参数 key
     */
    public static final String needRefreshKey = "need_refresh";
    public static final String channelIdKey = "channel_id";
    /**
     * 作品id
     */
    public static final String workIdKey = "workId";
    public static final String favIdKey = "favId";

    public static Uri resolve(String routerUrl) {
        if (TextUtils.isEmpty(routerUrl)) {
            // Null and empty strings both take this branch.
            return Uri.parse(blankUri);
        }
        Uri sourceUri = Uri.parse(routerUrl);
        String host = sourceUri.getHost();
        // The scheme must equal dm exactly, compared case-sensitively. Web links, and opaque forms
        // such as dm:foo whose getHost is null, go to blankUri.
        if (!TextUtils.equals(sourceUri.getScheme(), schemeName) || TextUtils.isEmpty(host)) {
            return Uri.parse(blankUri);
        }
        // Each branch below assigns newUri exactly once, either to a route or to blankUri.
        Uri newUri;
        // Hosts are matched exactly and in order. The five main-tab hosts share /app/main and
        // differ only in jump_tab: museum 0, community 1, artifactLibrary 2, store 3, user_center
        // 4. appendQueryParameter adds jump_tab after the source's own parameters rather than
        // replacing them.
        if (TextUtils.equals(host, searchHost)) {
            //全局搜索页
            newUri = sourceUri.buildUpon().path("/collection/antique_search").build();
        } else if (TextUtils.equals(host, webviewHost)) {
            //任意h5页
            newUri = sourceUri.buildUpon().path("/app/web").build();
        } else if (TextUtils.equals(host, relicHost)) {
            //藏品详情页
            newUri = sourceUri.buildUpon().path("/collection/antique_detail").build();
        } else if (TextUtils.equals(host, aiRecreateEditHost)) {
            //AI再造首页
            newUri = sourceUri.buildUpon().path("/collection/antique_diy").build();
        } else if (TextUtils.equals(host, aiRecreateListHost)) {
            //我的再造
            newUri = sourceUri.buildUpon().path("/collection/diy_detail").build();
        } else if (TextUtils.equals(host, museumHost)) {
            //博物馆模块
            newUri = sourceUri.buildUpon().path("/app/main").appendQueryParameter("jump_tab", "0").build();
        } else if (TextUtils.equals(host, storeHost)) {
            //博物馆周边
            newUri = sourceUri.buildUpon().path("/app/main").appendQueryParameter("jump_tab", "3").build();
        } else if (TextUtils.equals(host, artifactLibraryHost)) {
            //藏品库
            newUri = sourceUri.buildUpon().path("/app/main").appendQueryParameter("jump_tab", "2").build();
        } else if (TextUtils.equals(host, communityHost)) {
            //社区
            newUri = sourceUri.buildUpon().path("/app/main").appendQueryParameter("jump_tab", "1").build();
        } else if (TextUtils.equals(host, userCenterHost)) {
            //我的模块
            newUri = sourceUri.buildUpon().path("/app/main").appendQueryParameter("jump_tab", "4").build();
        } else if (TextUtils.equals(host, aiRecreateCollImagesPreviewHost)) {
            //AI再造模版选择
            newUri = sourceUri.buildUpon().path("/collection/select_diy").build();
        } else if (TextUtils.equals(host, aiRecreateResultHost)) {
            //成图预览页
            newUri = sourceUri.buildUpon().path("/collection/diy_success").build();
        } else if (TextUtils.equals(host, dynamicDetailHost)) {
            //跳转图文详情
            newUri = sourceUri.buildUpon().path("/forum/image_detail").build();
        } else if (TextUtils.equals(host, artifactTopicHost)) {
            //跳转藏品话题
            newUri = sourceUri.buildUpon().path("/collection/artifact_topic").build();
        } else if (TextUtils.equals(host, feedbackHost)) {
            //跳转反馈页
            newUri = sourceUri.buildUpon().path("/me/feedback").build();
        } else if (TextUtils.equals(host, postHost)) {
            //跳转发帖页
            newUri = sourceUri.buildUpon().path("/forum/publish").build();
        } else if (TextUtils.equals(host, userVideoListHost)) {
            //跳转社区视频流
            newUri = sourceUri.buildUpon().path("/forum/forum_video").build();
        } else if (TextUtils.equals(host, jingweiRankHost)) {
            //社区热榜页面
            newUri = sourceUri.buildUpon().path("/forum/hot_list").build();
        } else if (TextUtils.equals(host, otherUserCenterHost)) {
            //跳转其他人主页
            newUri = sourceUri.buildUpon().path("/app/other_userinfo").build();
        } else if (TextUtils.equals(host, weixinHost)) {
            //微信
            newUri = sourceUri.buildUpon().path("/app/weixin").build();
        } else if (TextUtils.equals(host, metaGameHost)) {
            //游戏首页
            newUri = sourceUri.buildUpon().path("/game/main").build();
        } else if (TextUtils.equals(host, allMuseumsHost)) {
            //所有馆聚合页,博物馆预约列表
            newUri = sourceUri.buildUpon().path("/collection/museum_order").build();
        } else if (TextUtils.equals(host, allTopicsHost)) {
            //所有话题聚合页
            newUri = sourceUri.buildUpon().path("/collection/history_topics").build();
        } else if (TextUtils.equals(host, calendarListHost))/*日历列表页*/ {
            newUri = sourceUri.buildUpon().path("/collection/daily_antique_list").build();
        } else if (TextUtils.equals(host, calendarShareHost))/*日历页*/ {
            newUri = sourceUri.buildUpon().path("/collection/daily_antique_info").build();
        } else if (TextUtils.equals(host, playlistDetailHost))/*歌单详情*/ {
            newUri = sourceUri.buildUpon().path("/collection/playlist_detail").build();
        } else if (TextUtils.equals(host, betterPlaylistHost))/*精选歌单*/ {
            newUri = sourceUri.buildUpon().path("/collection/top_playlist").build();
        } else if (TextUtils.equals(host, takeCashSetHost))/*提现设置页*/ {
            newUri = sourceUri.buildUpon().path("/me/take_cash_set").build();
        }  else if (TextUtils.equals(host, dynamicTopicHost))/*动态话题聚合页*/ {
            newUri = sourceUri.buildUpon().path("/forum/topic_list").build();
        } else if (TextUtils.equals(host, artifactStoryDetailHost))/*文物故事详情*/ {
            newUri = sourceUri.buildUpon().path("/forum/antique_story_detail").build();
        } else if (TextUtils.equals(host, kachaCaptureHost))/*进入卡察相机*/ {
            // The camera host and the component host below both lead to kaca routes, but under
            // different path roots, /collection and /flutter.
            newUri = sourceUri.buildUpon().path("/collection/kaca_camera").build();
        } else if (TextUtils.equals(host, componentHost))/*Flutter 组件页*/ {
            newUri = sourceUri.buildUpon().path("/flutter/kaca").build();
        } else if (TextUtils.equals(host, relaxHost))/*互动游戏*/ {
            newUri = sourceUri.buildUpon().path("/interact/follow").build();
        }
        else {
            // Any host without a branch, including interactionHost, which has a constant here,
            // ends here, and its query is dropped along with it.
            newUri = Uri.parse(blankUri);
        }
        return newUri;
    }

}
