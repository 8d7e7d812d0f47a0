/*
 * Route path strings for the app's screens, grouped by their first path segment, plus nested
 * interfaces naming the extras those routes pass. All members are interface constants, so they are
 * implicitly public static final, and the nested interfaces are public static. Several keys share
 * one string across groups, while similar-looking keys differ in spelling, so the sender and
 * receiver of an extra must use constants with the same value.
 */
package app.route2;

public interface Routes {

    /**
     * Each path starts with a slash followed by a group segment and a page segment;
     * antiqueSearchPublishPath is the only one with three segments.
     */
    String feedbackPath = "/me/feedback";

    // 关于我们
    String aboutUsPath = "/me/about_us";

    // 消息列表页
    String messagePath = "/me/message";

    // 消息设置页
    String messageSettingPath = "/me/message_setting";

    // 他人用户资料页
    String otherUserInfoPath = "/app/other_userinfo";

    // 选择Diy
    String selectDiyPath = "/collection/select_diy";

    // 发布页
    String publishPath = "/forum/publish";
    // 发布AI解说
    String publishIxtaViaPath = "/forum/publish_ai_explain";
    // AI解说内容编辑
    String ixtaViaContentEditPath = "/forum/ai_explain_content_edit";
    // 文物搜索页面发布帖子
    String antiqueSearchPublishPath = "/forum/publish/antique_search";
    // 草稿箱
    String publishDraftsPath = "/forum/publish_drafts";

    // 我的发布
    String myPublishPath = "/forum/my_publish";

    // 文物故事详情
    String antiqueStoryDetailPath = "/forum/antique_story_detail";
    // 查看图片详情
    String imageDetailPath = "/forum/image_detail";

    // 话题列表页
    String topicListPath = "/forum/topic_list";

    // 文物话题
    String artifactTopicPath = "/collection/artifact_topic";
    // 论坛视频
    String forumVideoPath = "/forum/forum_video";
    // 热榜
    String hotListPath = "/forum/hot_list";

    // 后门
    String backDoorPath = "/other/back_door";

    // 微信页面
    String weixinPath = "/app/weixin";

    // 实名认证
    String realNamePath = "/app/real_name";

    // 游戏入口
    String gameMainPath = "/game/main";

    // 每日一器列表
    String dailyAntiqueListPath = "/collection/daily_antique_list";
    // 每日一器
    String dailyAntiqueInfoPath = "/collection/daily_antique_info";

    // 博物馆排序页面
    String museumOrderPath = "/collection/museum_order";
    // 过往话题
    String historyTopicsPath = "/collection/history_topics";
    // app首页
    String appMainPath = "/app/main";
    // 文物榜单
    String topPlaylistPath = "/collection/top_playlist";
    // app扫描
    String appScanPath = "/app/scan";
    // 播放列表详情
    String playlistDetailPath = "/collection/playlist_detail";
    // 全部文物
    String allAntiquePath = "/collection/all_antique";
    // 视频播放器
    String videoPlayPath = "/forum/video_play";
    // 文物Diy
    String antiqueDiyPath = "/collection/antique_diy";

    // 视频附加信息
    String videoAdditionalPath = "/forum/video_additional";
    // Diy详情页
    String diyDetailPath = "/collection/diy_detail";
    // kaca相机
    String kacaCameraPath = "/collection/kaca_camera";
    // diy成功
    String diySuccessPath = "/collection/diy_success";
    // flutter kaca
    String flutterKacaPath = "/flutter/kaca";
    // diy生成中
    String diyGeneratingPath = "/collection/diy_generating";
    // nfc入口
    String nfcEntryPath = "/nfc/entry";
    // 文物详情
    String antiqueDetailPath = "/collection/antique_detail";
    // nfc列表
    String nfcListPath = "/nfc/list";
    // 文物搜索
    String antiqueSearchPath = "/collection/antique_search";
    // nfc预览
    String nfcPreviewPath = "/nfc/preview";
    // 网页展示
    String appWebPath = "/app/web";
    // 关注
    String interactFollowPath = "/interact/follow";

    /**
     * Login and phone binding sit in the base_core group, apart from the account screens under me
     * and main_me.
     */
    String loginPath = "/base_core/login";

    String phoneBindPath = "/base_core/phone_bind";
    // 图片浏览
    String imageBrowsePath = "/library/image_browse";

    // 编辑头像
    String editAvatarPath = "/main_me/editAvatar";

    // 编辑昵称
    String editNamePath = "/main_me/editName";

    // 设置
    String settingPath = "/me/setting";
    // 开发者设置
    String developSetPath = "/me/develop_set";
    // 服务协议
    String serveAgreementPath = "/me/serve_agreement";
    // 个性化设置
    String personalSettingPath = "/me/personal_setting";
    // 关注与粉丝
    String followFansPath = "/me/follow_fans";
    // 简介设置
    String introSetPath = "/me/intro_set";
    // 手机号可见
    String mobileSeePath = "/me/mobile_see";
    // 我的账户
    String accountPath = "/me/account";
    // 提现设置
    String takeCashSetPath = "/me/take_cash_set";
    // 消息通知
    String messageNotificationPath = "/me/message_notification";
    // 账户安全
    String securitySettingPath = "/me/security_setting";

    /**
     * idKeyName, commentKeyName and postIdKeyName hold the same strings as IdKeys.idKey,
     * ForumKeys.commentKey and FeedKeys.postIdKey, so either constant reads the same extra.
     */
    interface ModuleKeys {
        String modeKey = "mode";

        String idKeyName = "id";

        String commentKeyName = "comment";

        String moduleIdKey = "moduleId";
        String postIdKeyName = "postId";
    }

    /**
     * Single key for passing a web address as an extra.
     */
    interface WebKeys {
        String webUrlKey = "web_url";
    }

    /**
     * topicIdKeyName is "topic_id" while TopicKeys.topicIdKey is "topicId"; they name different
     * extras and are not interchangeable.
     */
    interface ForumKeys {
        String topicIdKeyName = "topic_id";
        String singleIdKey = "singleId";
        String threadIdKey = "threadId";
        String commentKey = "comment";

        String forumDetailInfoKey = "forum_detail_info";
    }

    interface TopicKeys {
        String topicIdKey = "topicId";

        String topicNameKey = "topicName";
    }

    // 草稿 / 发布
    interface TopicDraftKeys {
        String draftBeanKey = "draftBean";

        String topicTagKey = "topicTag";
    }

    /**
     * This group uses snake case throughout, while others mix styles, so copy the exact constant
     * instead of retyping a key name.
     */
    interface ImageListKeys {
        String urlListKey = "url_list";
        String currentUrlKey = "current_url";
        String isShowWatermarkKey = "is_show_watermark";

        String needDownLoadKey = "need_down_load";
    }

    interface UserKeys {
        String targetUidKey = "targetUid";
    }

    /**
     * postIdKey equals ModuleKeys.postIdKeyName, while feedIdKey and targetFeedIdKey are separate
     * extras.
     */
    interface FeedKeys {
        String feedIdKey = "feedId";
        String postIdKey = "postId";
        String collectionIdKey = "collectionId";

        String targetFeedIdKey = "targetFeedId";

        String startPosKey = "startPos";
    }

    /**
     * idKey has the same value as ModuleKeys.idKeyName.
     */
    interface IdKeys {
        String idKey = "id";
        String isMeKey = "isMe";
    }

    interface TokenKeys {
        String tempTokenKey = "tempToken";
    }

    /**
     * activityIdKeyName is "activityId" but PublishKeys.activityIdKey is "activity_id", so the two
     * groups do not share this extra.
     */
    interface ActivityKeys {
        String isSingleKey = "isSingle";

        String activityIdKeyName = "activityId";
    }

    interface PublishKeys {
        String publishModeKey = "publish_mode";
        String activityIdKey = "activity_id";
        String activityNameKey = "activity_name";
    }

    interface CollectionKeys {
        String previewKey = "preview";
        String collectionDateKey = "collectionDate";
    }

    interface PrintKeys {
        String imageKey = "image";
        String cropImageKey = "cropImage";
        String useTypeKey = "useType";
        String printBeanKey = "printBean";
    }

    interface ScanKeys {
        String scanUrlKey = "scanUrl";
        String pageTypeKey = "pageType";
    }

    interface ArtifactKeys {
        String listIdKey = "listId";
        String museumTitleKey = "museumTitle";
        String museumIdKey = "museumId";
        String is3DKey = "is3D";
        String periodMergeTagKey = "periodMergeTag";
        String materialMergeTagKey = "materialMergeTag";
    }
}
