/*
 * Turns a list of server modules, each with a moduleType and a raw Gson JsonElement of contents,
 * into typed beans for the home, mine and feed screens. resolveTypeToken and resolveClass map a
 * moduleType to a list element type or to a single-object class. parseList and parseObject hand
 * those to a fresh Gson instance, print any exception and return null instead. Most page-level
 * methods walk the modules in order, keep only the types they handle and append one entry per kept
 * module, so output order follows input order. The feed methods read one module's contents as a
 * feed page and wrap each item in a FeedDataBean tagged with a numeric type.
 */
package com.elvitia.basecore.model;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.reflect.TypeToken;
import com.elvitia.basecore.ui.feed.FeedDataBean;
import com.elvitia.basecore.ui.feed.FeedPlaylistDataBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ModuleParser {

    /**
     * 按 moduleType 取单个对象的解析类型，未知类型返回 null
     */
    public static <T> Class<T> resolveClass(int moduleType) {
        // Only types whose contents are a single JSON object get a class here. Several list-based
        // types, such as TYPE_PLAN_BTN or TYPE_ANIM_BANNER, return null, as does anything without
        // a case. parseHomeDatasWithExtras sends only the plan rank, author and playlist types
        // through parseObject, and all four have a class here.
        switch (moduleType) {
            case ModuleDataBean.TYPE_TOP_BANNER:
                // The cast to Class<T> is unchecked, so nothing checks that the caller's T matches
                // the class chosen here.
                return (Class<T>) TopBannerDataBean.class;
            case ModuleDataBean.TYPE_TILES:
            case ModuleDataBean.TYPE_BANNER:
            case ModuleDataBean.TYPE_PLACEHOLDER:
            case ModuleDataBean.TYPE_MINE_TITLE:
            case ModuleDataBean.TYPE_ORDER_TITLE:
                return (Class<T>) TilesDataBean.class;
            case ModuleDataBean.TYPE_TWO_PIC:
                return (Class<T>) TopImageBean.class;
            case ModuleDataBean.TYPE_PLAN_BTN:
                return null;
            case ModuleDataBean.TYPE_ANTIQUE_FEED:
            case ModuleDataBean.TYPE_ORDER_CONTENT:
            case ModuleDataBean.TYPE_FEEDS_TITLE:
                return (Class<T>) FeedTabDataBean.class;
            case ModuleDataBean.TYPE_ANTIQUE_STORY:
            case ModuleDataBean.TYPE_DIGITAL_PRODUCT:
            case ModuleDataBean.TYPE_DYNAMIC_PIC:
            case ModuleDataBean.TYPE_ANIM_BANNER_STORY:
            case ModuleDataBean.TYPE_HOME_SECOND_FLOOR:
            case ModuleDataBean.TYPE_PLAN_VIDEO:
            case ModuleDataBean.TYPE_ANTIQUE_STORY_FEED:
                return null;
            case ModuleDataBean.TYPE_PLAN_ANNOUNCEMENT:
            case ModuleDataBean.TYPE_ANIM_BANNER:
            case ModuleDataBean.TYPE_ANTIQUE_RECOMMEND:
            case ModuleDataBean.TYPE_MUSEUM_RECOMMEND:
                return null;
            case ModuleDataBean.TYPE_TOPIC:
            case ModuleDataBean.TYPE_TOPIC_DETAIL:
                return (Class<T>) ItemTopicBean.class;
            case ModuleDataBean.TYPE_VIDEO_RECOMMEND:
            case ModuleDataBean.TYPE_HOT_TOPIC:
            case ModuleDataBean.TYPE_NEAR_EXHIBITION:
            case ModuleDataBean.TYPE_ANTIQUE_TOPIC_NEW:
                return null;
            case ModuleDataBean.TYPE_PLAN_HOT_RANK:
            case ModuleDataBean.TYPE_PLAN_NEW_RANK:
                return (Class<T>) VideoActivityData.class;
            case ModuleDataBean.TYPE_PLAN_AUTHOR:
                return (Class<T>) DataPlanAuthor.class;
            case ModuleDataBean.TYPE_PLAN_PLAYLIST:
                return (Class<T>) ItemPlanPlaylist.class;
        }
        // Reached by any moduleType without a case, e.g. TYPE_READ_RECORD, which has a list type
        // in resolveTypeToken but no single-object class.
        return null;
    }

    /**
     * 按 moduleType 取列表的解析类型，未知类型返回 null
     */
    public static Type resolveTypeToken(int moduleType) {
        // Gson needs the full parameterized List<...> type to build beans; a bare List.class would
        // give untyped maps. Several types share an element class, e.g. TYPE_TOP_BANNER and
        // TYPE_DYNAMIC_PIC both yield List<TopBannerDataBean>. The four single-object plan types
        // have no case here and get null.
        switch (moduleType) {
            case ModuleDataBean.TYPE_TOP_BANNER:
            case ModuleDataBean.TYPE_DYNAMIC_PIC:
                // The anonymous TypeToken subclass keeps the generic element type at runtime,
                // which erasure would otherwise drop.
                return new TypeToken<List<TopBannerDataBean>>() {
                }.getType();
            case ModuleDataBean.TYPE_TILES:
            case ModuleDataBean.TYPE_BANNER:
            case ModuleDataBean.TYPE_MINE_TITLE:
            case ModuleDataBean.TYPE_SECOND_FLOOR:
            case ModuleDataBean.TYPE_HOME_SECOND_FLOOR:
            case ModuleDataBean.TYPE_RED_TOPIC:
            case ModuleDataBean.TYPE_HOME_RESOURCE_ONE:
                return new TypeToken<List<TilesDataBean>>() {
                }.getType();
            case ModuleDataBean.TYPE_PLACEHOLDER:
            case ModuleDataBean.TYPE_ORDER_TITLE:
                return new TypeToken<List<TilesDataBean>>() {}.getType();
            case ModuleDataBean.TYPE_TOPIC:
            case ModuleDataBean.TYPE_TOPIC_DETAIL:
                return new TypeToken<List<ItemTopicBean>>() {
                }.getType();
            case ModuleDataBean.TYPE_PLAN_ANNOUNCEMENT:
                return new TypeToken<List<ItemPlanAnnouncement>>() {
                }.getType();
            case ModuleDataBean.TYPE_TWO_PIC:
                return new TypeToken<List<TopImageBean>>() {
                }.getType();
            // TYPE_PLAN_BTN parses only as a list; resolveClass returns null for it.
            case ModuleDataBean.TYPE_PLAN_BTN:
                return new TypeToken<List<DataCompetitionBtn>>() {
                }.getType();
            case ModuleDataBean.TYPE_ANTIQUE_FEED:
            case ModuleDataBean.TYPE_PLAN_VIDEO:
            case ModuleDataBean.TYPE_ANTIQUE_STORY_FEED:
            case ModuleDataBean.TYPE_FEEDS_TITLE:
            case ModuleDataBean.TYPE_ORDER_CONTENT:
                return new TypeToken<List<FeedTabDataBean>>() {
                }.getType();
            case ModuleDataBean.TYPE_ANTIQUE_STORY:
                return new TypeToken<List<ItemAntiqueStory>>() {
                }.getType();
            case ModuleDataBean.TYPE_DIGITAL_PRODUCT:
                return new TypeToken<List<ItemDigitalProduct>>() {
                }.getType();
            case ModuleDataBean.TYPE_ANTIQUE_RECOMMEND:
                return new TypeToken<List<ItemAntiqueRecommend>>() {
                }.getType();
            case ModuleDataBean.TYPE_MUSEUM_RECOMMEND:
                return new TypeToken<List<ItemMuseumRecommend>>() {
                }.getType();
            case ModuleDataBean.TYPE_VIDEO_RECOMMEND:
                return new TypeToken<List<ItemVideoRecommend>>() {
                }.getType();
            case ModuleDataBean.TYPE_HOT_TOPIC:
                return new TypeToken<List<ItemHotTopic>>() {
                }.getType();
            case ModuleDataBean.TYPE_NEAR_EXHIBITION:
                return new TypeToken<List<ItemNearExhibition>>() {
                }.getType();
            case ModuleDataBean.TYPE_ANTIQUE_TOPIC_NEW:
                return new TypeToken<List<ItemAntiqueTopicNew>>() {
                }.getType();
            case ModuleDataBean.TYPE_READ_RECORD:
                return new TypeToken<List<ItemReadRecord>>() {
                }.getType();
            case ModuleDataBean.TYPE_ANIM_BANNER_STORY:
            case ModuleDataBean.TYPE_ANIM_BANNER:
                return new TypeToken<List<ItemAnimBannerBean>>() {
                }.getType();
        }
        return null;
    }

    /**
     * The element class comes only from resolveTypeToken, so the caller's T is an unchecked
     * promise: parseList(TYPE_TILES, ...) yields TilesDataBean elements whatever T is written. An
     * unknown type hands Gson a null type, and any exception is printed and turns into a null
     * list, so callers can get null as well as an empty list.
     */
    public static <T> List<T> parseList(int moduleType, JsonElement content) {
        List<T> list = null;
        try {
            // A new Gson is built on every call, so no adapter state is shared between parses.
            list = new Gson().fromJson(content, resolveTypeToken(moduleType));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Counterpart of parseList for contents that are one object. The class comes from resolveClass
     * and the (T) cast is unchecked, so a mismatch with the caller's T shows up only where the
     * value is used. Exceptions are printed and give null.
     */
    public static <T> T parseObject(int moduleType,JsonElement content){
        T t = null;
        try {
            t= (T)new Gson().fromJson(content,resolveClass(moduleType));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * 取第一个 moduleType = 11 的模块，没有则返回 null
     */
    public static ItemCardBean parseCardType11(List<ModuleDataBean> list) {
        // Scans in list order and returns at the first TYPE_SECOND_FLOOR module, so later ones are
        // ignored; an empty list or no match returns null.
        for (ModuleDataBean module : list) {
            if (module.getModuleType() == ModuleDataBean.TYPE_SECOND_FLOOR) {
                // TYPE_SECOND_FLOOR has a case in resolveTypeToken, so contents parse as
                // TilesDataBean elements; a parse failure leaves the sub contents null.
                List<TilesDataBean> tilesDataBeans = parseList(module.getModuleType(), module.getContents());
                ItemCardBean dataBean = new ItemCardBean();
                dataBean.setSubContents(tilesDataBeans);
                dataBean.setTitle(module.getExtra().getTitle());
                return dataBean;
            }
        }
        return null;
    }

    /**
     * 我的页面解析 保留所有modulType = 5
     */
    public static MeDataBean parseMeChannelsType5(List<ModuleDataBean> list) {
        List<ItemCardBean> categories = new ArrayList<>();
        MeDataBean meChannelBean = new MeDataBean();
        // Every TYPE_MINE_TITLE module becomes one card, in input order. With no match, the bean
        // still comes back, holding an empty channel list.
        for (ModuleDataBean module : list) {
            if (module.getModuleType() == ModuleDataBean.TYPE_MINE_TITLE) {
                List<TilesDataBean> tilesDataBeans = parseList(module.getModuleType(), module.getContents());
                ItemCardBean dataBean = new ItemCardBean();
                dataBean.setSubContents(tilesDataBeans);
                dataBean.setTitle(module.getExtra().getTitle());
                categories.add(dataBean);

                // These three fields are overwritten on each match, so the bean ends up with the
                // id, type and name of the last matching module; e.g. for matches with ids 7 then
                // 9, mModuleId is 9.
                meChannelBean.mModuleId = module.getModuleId();
                meChannelBean.mModuleType = module.getModuleType();
                meChannelBean.mModuleName = module.getModuleName();
            }
        }
        // Set after the loop, so the channel list holds every card, and it is set even when empty.
        meChannelBean.setChannel(categories);
        return meChannelBean;
    }

    /**
     * 我的页面解析 保留所有modulType = 2
     */
    public static MeDataBean parseMeChannelsType2(List<ModuleDataBean> list) {
        List<ItemCardBean> categories = new ArrayList<>();
        MeDataBean meChannelBean = new MeDataBean();
        // Same walk as parseMeChannelsType5, but it selects TYPE_TILES modules; the module fields
        // again come from the last match.
        for (ModuleDataBean module : list) {
            if (module.getModuleType() == ModuleDataBean.TYPE_TILES) {
                List<TilesDataBean> tilesDataBeans = parseList(module.getModuleType(), module.getContents());
                ItemCardBean dataBean = new ItemCardBean();
                dataBean.setSubContents(tilesDataBeans);
                dataBean.setTitle(module.getExtra().getTitle());
                categories.add(dataBean);

                meChannelBean.mModuleId = module.getModuleId();
                meChannelBean.mModuleType = module.getModuleType();
                meChannelBean.mModuleName = module.getModuleName();
            }
        }
        meChannelBean.setChannel(categories);
        return meChannelBean;
    }

    /**
     * 保留所有modulType = 5，不记录模块信息
     */
    public static MeDataBean parseMeChannelsSimple(List<ModuleDataBean> list) {
        List<ItemCardBean> categories = new ArrayList<>();
        MeDataBean meChannelBean = new MeDataBean();
        // Builds the same cards as parseMeChannelsType5 but leaves the bean's module id, type and
        // name fields at their defaults.
        for (ModuleDataBean module : list) {
            if (module.getModuleType() == ModuleDataBean.TYPE_MINE_TITLE) {
                List<TilesDataBean> tilesDataBeans = parseList(module.getModuleType(), module.getContents());
                ItemCardBean dataBean = new ItemCardBean();
                dataBean.setSubContents(tilesDataBeans);
                dataBean.setTitle(module.getExtra().getTitle());
                categories.add(dataBean);
            }
        }
        meChannelBean.setChannel(categories);
        return meChannelBean;
    }

    public static HomeFeedsBean parseFeeds(ModuleDataBean moduleDataBean) {
        HomeFeedsBean feedsBean = new HomeFeedsBean();
        // JSON null contents return a bean whose feeds and hasNext were never set, so callers see
        // the bean's defaults.
        if (moduleDataBean.getContents() instanceof JsonNull) {
            return feedsBean;
        }
        // Unlike parseList, this parse has no try/catch, so an exception from Gson reaches the
        // caller.
        List<FeedDataBean> feeds = new Gson().fromJson(moduleDataBean.getContents(), new TypeToken<List<FeedDataBean>>() {
        }.getType());
        feedsBean.setFeeds(feeds);
        // hasNext is copied from the module, not worked out from the size of the parsed list.
        feedsBean.setHasNext(moduleDataBean.isHasNext());
        return feedsBean;
    }

    /**
     * 列表项类型为 2
     */
    public static HomeFeedsBean parsePlaylistFeeds(ModuleDataBean moduleDataBean) {
        HomeFeedsBean feedsBean = new HomeFeedsBean();
        if (moduleDataBean.getContents() instanceof JsonNull) {
            return feedsBean;
        }
        List<FeedPlaylistDataBean> feedPlaylistDataBeans = new Gson().fromJson(moduleDataBean.getContents(), new TypeToken<List<FeedPlaylistDataBean>>() {
        }.getType());
        List<FeedDataBean> mergeBeans = new ArrayList<>();
        // Wraps each playlist item one to one, keeping source order. The type value tells which
        // inner bean is set: 2 here, 1 and 3 in the forum parsers.
        for (FeedPlaylistDataBean playlistBean : feedPlaylistDataBeans) {
            FeedDataBean dataBean = new FeedDataBean();
            dataBean.setFeedPlaylistDataBean(playlistBean);
            dataBean.setType(2);
            mergeBeans.add(dataBean);
        }
        feedsBean.setFeeds(mergeBeans);
        feedsBean.setHasNext(moduleDataBean.isHasNext());
        return feedsBean;
    }

    /**
     * 只处理 moduleType 2、3、10
     */
    public static HomeDataBean parseHomeDatas(List<ModuleDataBean> list) {
        HomeDataBean homeDataBean = new HomeDataBean();
        // Appends one HomeListData per handled module and drops all other types silently; e.g.
        // [TILES, TOP_BANNER, BANNER] yields two entries, TILES then BANNER.
        for (int i = 0; i < list.size(); i++) {

            ModuleDataBean moduleDataBean = list.get(i);

            int moduleType = moduleDataBean.getModuleType();
            switch (moduleType) {
                case ModuleDataBean.TYPE_ORDER_TITLE:
                    // This is the only case here that passes the channel id, through the
                    // constructor that takes it first.
                    homeDataBean.getDatas().add(new HomeListData(moduleDataBean.getChannelId(), moduleType, moduleDataBean.getModuleId(), parseList(moduleType, moduleDataBean.getContents())));
                    break;
                case ModuleDataBean.TYPE_TILES:
                    // This variable is declared in this case and reused by the BANNER case. That
                    // is legal because switch cases share one scope, and the BANNER case assigns
                    // it before use.
                    List<TilesDataBean> tilesDataBeansForLeftDouble = parseList(moduleType, moduleDataBean.getContents());
                    homeDataBean.getDatas().add(new HomeListData(moduleType, moduleDataBean.getModuleId(), tilesDataBeansForLeftDouble));
                    break;
                case ModuleDataBean.TYPE_BANNER:
                    tilesDataBeansForLeftDouble = parseList(moduleType, moduleDataBean.getContents());
                    // BANNER entries also carry the module name, which TILES entries do not.
                    homeDataBean.getDatas().add(new HomeListData(moduleType, moduleDataBean.getModuleId(), moduleDataBean.getModuleName(), tilesDataBeansForLeftDouble));
                    break;
                default:
                    break;
            }
        }
        return homeDataBean;
    }

    /**
     * 按 moduleType 解析首页模块，未列出的类型跳过
     */
    public static HomeDataBean parseHomeDatasWithExtras(List<ModuleDataBean> list) {
        HomeDataBean homeDataBean = new HomeDataBean();
        for (int i = 0; i < list.size(); i++) {
            ModuleDataBean moduleDataBean = list.get(i);
            int moduleType = moduleDataBean.getModuleType();
            // Cases are grouped by the HomeListData constructor they use: list with extra, list
            // only, list with channel id, or one object wrapped as a list. A type in no group,
            // e.g. TYPE_SECOND_FLOOR, adds nothing.
            switch (moduleType) {
                case ModuleDataBean.TYPE_TILES:
                case ModuleDataBean.TYPE_PLAN_ANNOUNCEMENT:
                case ModuleDataBean.TYPE_PLAN_BTN:
                case ModuleDataBean.TYPE_DIGITAL_PRODUCT:
                case ModuleDataBean.TYPE_HOME_SECOND_FLOOR:
                case ModuleDataBean.TYPE_ANTIQUE_RECOMMEND:
                case ModuleDataBean.TYPE_MUSEUM_RECOMMEND:
                case ModuleDataBean.TYPE_PLAN_VIDEO:
                case ModuleDataBean.TYPE_ANTIQUE_STORY:
                case ModuleDataBean.TYPE_VIDEO_RECOMMEND:
                case ModuleDataBean.TYPE_HOT_TOPIC:
                case ModuleDataBean.TYPE_NEAR_EXHIBITION:
                case ModuleDataBean.TYPE_ANTIQUE_TOPIC_NEW:
                case ModuleDataBean.TYPE_READ_RECORD:
                    // Every type in this group has a list type in resolveTypeToken, and the
                    // module's extra goes into the entry unchanged.
                    homeDataBean.getDatas().add(new HomeListData(moduleType, moduleDataBean.getModuleId(), parseList(moduleType, moduleDataBean.getContents()),moduleDataBean.getExtra()));
                    break;
                case ModuleDataBean.TYPE_BANNER:
                    List<TilesDataBean> tilesDataBeans = parseList(moduleType, moduleDataBean.getContents());
                    // The display value is stored only on the first tile; e.g. an extra with
                    // display 2 gives the first tile display 2. With a null or empty list nothing
                    // is set, but the entry is still added below with that list.
                    if (tilesDataBeans != null && !tilesDataBeans.isEmpty()) {
                        // 没有 extra 时默认 display 为 1
                        int display = 1;
                        if (moduleDataBean.getExtra() != null) {
                            display = moduleDataBean.getExtra().getDisplay();
                        }
                        tilesDataBeans.get(0).setDisplay(display);
                    }
                    homeDataBean.getDatas().add(new HomeListData(moduleType, moduleDataBean.getModuleId(), tilesDataBeans));
                    break;
                case ModuleDataBean.TYPE_HOME_RESOURCE_ONE:
                    // The module's extra is not passed for this type.
                    homeDataBean.getDatas().add(new HomeListData(moduleType, moduleDataBean.getModuleId(), parseList(moduleType, moduleDataBean.getContents())));
                    break;
                case ModuleDataBean.TYPE_TOPIC:
                case ModuleDataBean.TYPE_TOPIC_DETAIL:
                case ModuleDataBean.TYPE_PLACEHOLDER:
                case ModuleDataBean.TYPE_ANTIQUE_FEED:
                case ModuleDataBean.TYPE_ANTIQUE_STORY_FEED:
                    // Each feed-type module overwrites feedModuleType, so the last one in the list
                    // wins; e.g. [TOPIC, ANTIQUE_FEED] leaves TYPE_ANTIQUE_FEED.
                    homeDataBean.setFeedModuleType(moduleType);
                    homeDataBean.getDatas().add(new HomeListData(moduleDataBean.getChannelId(), moduleType, moduleDataBean.getModuleId(), parseList(moduleType, moduleDataBean.getContents())));
                    break;
                case ModuleDataBean.TYPE_ORDER_TITLE:
                case ModuleDataBean.TYPE_ORDER_CONTENT:
                    // Uses the same constructor as the feed group but leaves feedModuleType
                    // unchanged.
                    homeDataBean.getDatas().add(new HomeListData(moduleDataBean.getChannelId(), moduleType, moduleDataBean.getModuleId(), parseList(moduleType, moduleDataBean.getContents())));
                    break;
                case ModuleDataBean.TYPE_PLAN_HOT_RANK:
                case ModuleDataBean.TYPE_PLAN_AUTHOR:
                case ModuleDataBean.TYPE_PLAN_PLAYLIST:
                case ModuleDataBean.TYPE_PLAN_NEW_RANK:
                    // 内容为单个对象，包成只有一项的列表
                    List<InfHomeBean> infHomeBeans = new ArrayList<>();
                    // If parsing fails, parseObject returns null and the list still gets that one
                    // null element, so these entries always hold exactly one item.
                    infHomeBeans.add(parseObject(moduleType, moduleDataBean.getContents()));
                    homeDataBean.getDatas().add(new HomeListData(moduleType, moduleDataBean.getModuleId(), infHomeBeans, moduleDataBean.getExtra()));
                    break;
                case ModuleDataBean.TYPE_TOP_BANNER:
                case ModuleDataBean.TYPE_DYNAMIC_PIC:
                case ModuleDataBean.TYPE_ANIM_BANNER_STORY:
                case ModuleDataBean.TYPE_ANIM_BANNER:
                    // clearNavbar is read only when an extra exists, and the last such module
                    // wins; with none, the bean keeps its default.
                    if (moduleDataBean.getExtra() != null) {
                        homeDataBean.setClearNavbar(moduleDataBean.getExtra().getClearNavbar());
                    }
                    homeDataBean.getDatas().add(new HomeListData(moduleType, moduleDataBean.getModuleId(), parseList(moduleType, moduleDataBean.getContents()), moduleDataBean.getExtra()));
                    break;
                default:
                    break;
            }
        }
        return homeDataBean;
    }

    /**
     * 只处理 moduleType 3001 与 3101，3001 时记录 channelId
     */
    public static HomeDataBean parseHomeDatasType3001(List<ModuleDataBean> list) {
        HomeDataBean homeDataBean = new HomeDataBean();
        for (int i = 0; i < list.size(); i++) {
            ModuleDataBean moduleDataBean = list.get(i);
            int moduleType = moduleDataBean.getModuleType();
            switch (moduleType) {
                case ModuleDataBean.TYPE_RED_TOPIC:
                    // Each TYPE_RED_TOPIC module overwrites the channel id, so the last one wins;
                    // String.valueOf turns it into text.
                    homeDataBean.setChannelId(String.valueOf(moduleDataBean.getChannelId()));
                    List<TilesDataBean> tilesDataBeansForLeftDouble = parseList(moduleType, moduleDataBean.getContents());
                    homeDataBean.getDatas().add(new HomeListData(moduleType, moduleDataBean.getModuleId(), tilesDataBeansForLeftDouble));
                    break;
                case ModuleDataBean.TYPE_HOME_RESOURCE_ONE:
                    // Reuses the variable declared in the case above, as switch cases share one
                    // scope.
                    tilesDataBeansForLeftDouble = parseList(moduleType, moduleDataBean.getContents());
                    homeDataBean.getDatas().add(new HomeListData(moduleType, moduleDataBean.getModuleId(), tilesDataBeansForLeftDouble));
                    break;
                default:
                    break;
            }
        }
        return homeDataBean;
    }


    /**
     * 列表项类型为 1
     */
    public static HomeFeedsBean parseForumFeeds(ModuleDataBean moduleDataBean) {
        HomeFeedsBean feedsBean = new HomeFeedsBean();
        // Same flow as parsePlaylistFeeds, but the items are ForumFeedBean, and JSON null contents
        // again give an unset bean.
        if (moduleDataBean.getContents() instanceof JsonNull) {
            return feedsBean;
        }
        List<ForumFeedBean> feedBeans = new Gson().fromJson(moduleDataBean.getContents(), new TypeToken<List<ForumFeedBean>>() {
        }.getType());
        List<FeedDataBean> mergeBeans = new ArrayList<>();
        for (ForumFeedBean feed : feedBeans) {
            FeedDataBean dataBean = new FeedDataBean();
            dataBean.setForumFeedBean(feed);
            dataBean.setType(1);
            mergeBeans.add(dataBean);
        }
        feedsBean.setFeeds(mergeBeans);
        feedsBean.setHasNext(moduleDataBean.isHasNext());
        return feedsBean;
    }

    /**
     * 列表项类型为 3，并带上 extra 与 lastSeeId
     */
    public static HomeFeedsBean parseForumFeedsWithExtras(ModuleDataBean moduleDataBean) {
        HomeFeedsBean feedsBean = new HomeFeedsBean();
        if (moduleDataBean.getContents() instanceof JsonNull) {
            return feedsBean;
        }
        List<ForumFeedBean> feedBeans = new Gson().fromJson(moduleDataBean.getContents(), new TypeToken<List<ForumFeedBean>>() {
        }.getType());
        List<FeedDataBean> mergeBeans = new ArrayList<>();
        // Every item of the page is given the module's extra, and type 3 sets these apart from the
        // plain forum items built with type 1.
        for (ForumFeedBean feed : feedBeans) {
            FeedDataBean dataBean = new FeedDataBean();
            dataBean.setForumFeedBean(feed);
            dataBean.setType(3);
            dataBean.setExtras(moduleDataBean.getExtra());
            mergeBeans.add(dataBean);
        }
        feedsBean.setFeeds(mergeBeans);
        // Only this parser sets lastSeeId; the other feed parsers leave it at the bean's default.
        feedsBean.setLastSeeId(moduleDataBean.getLastSeeId());
        feedsBean.setHasNext(moduleDataBean.isHasNext());
        return feedsBean;
    }

}
